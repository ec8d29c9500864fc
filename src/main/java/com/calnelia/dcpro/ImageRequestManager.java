package com.calnelia.dcpro;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ad;

import com.b.a.e_2;
import com.b.a.l;
import com.b.a.m;

import java.io.File;

/**
 * Request manager that hands out {@link ImageRequest}s and keeps its default options as
 * {@link RequestOptions}.
 */
public class ImageRequestManager extends m {
    @Override
    public l a(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    public l a(Object o) {
        return load(o);
    }

    @Override
    public l b(Object o) {
        return download(o);
    }

    @Override
    public l g() {
        return asBitmap();
    }

    @Override
    public l h() {
        return asGif();
    }

    @Override
    public l i() {
        return asDrawable();
    }

    @Override
    public l j() {
        return asFile();
    }

    @Override
    public l k() {
        return downloadOnly();
    }

    public ImageRequestManager(e_2 context,
                               com.b.a.e.h treeNode, com.b.a.e.m lifecycle) {
        super(context, treeNode, lifecycle);
    }

    @Override
    protected void a(@ad com.b.a.h.f defaultOptions) {
        // Only a non-RequestOptions value gets wrapped, so super always receives a RequestOptions.
        // A value that already is one is passed on as is, not copied.
        if (defaultOptions instanceof RequestOptions) {
            super.a(defaultOptions);
        } else {
            super.a(new RequestOptions().apply(defaultOptions));
        }
    }

    /**
     * Builds the request directly instead of through super, so the result is an ImageRequest for
     * any resource class.
     */
    public <ResourceType> ImageRequest<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new ImageRequest<>(a, this, resourceClass);
    }

    public ImageRequest<Bitmap> asBitmap() {
        // The cast checks only the erased class. The Bitmap type argument is not checked at
        // runtime.
        return (ImageRequest<Bitmap>) super.g();
    }

    public ImageRequest<com.b.a.d.d.e.c_2> asGif() {
        return (ImageRequest<com.b.a.d.d.e.c_2>) super.h();
    }

    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.i();
    }

    public ImageRequest<Drawable> load(Object model) {
        return (ImageRequest<Drawable>) super.a(model);
    }

    public ImageRequest<File> asFile() {
        return (ImageRequest<File>) super.j();
    }

    public ImageRequest<File> download(Object model) {
        return (ImageRequest<File>) super.b(model);
    }

    public ImageRequest<File> downloadOnly() {
        return (ImageRequest<File>) super.k();
    }
}
