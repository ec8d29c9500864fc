/*
 * Makes a Glide RequestManager hand out ImageRequest builders and keep its default options as the
 * package's RequestOptions type. The as method builds an ImageRequest directly. The other as, load
 * and download methods call the superclass and cast its result, which succeeds only when the
 * superclass builds its requests through the overridden as.
 */
package com.calnelia.dcpro;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Request manager that hands out {@link ImageRequest}s and keeps its default options as
 * {@link RequestOptions}.
 */
public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide context,
                               com.bumptech.glide.manager.Lifecycle treeNode, com.bumptech.glide.manager.RequestManagerTreeNode lifecycle) {
        // The arguments go to the superclass in the order received: treeNode, a Lifecycle, then
        // lifecycle, a RequestManagerTreeNode.
        super(context, treeNode, lifecycle);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions defaultOptions) {
        // Plain Glide options are applied onto a new package RequestOptions, so the stored
        // defaults always pass an instanceof test for the package type.
        if (defaultOptions instanceof RequestOptions) {
            super.setRequestOptions(defaultOptions);
        } else {
            super.setRequestOptions(new RequestOptions().apply(defaultOptions));
        }
    }

    public <ResourceType> ImageRequest<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new ImageRequest<>(glide, this, resourceClass);
    }

    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    public ImageRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.asDrawable();
    }

    public ImageRequest<Drawable> load(Object model) {
        return (ImageRequest<Drawable>) super.load(model);
    }

    public ImageRequest<File> asFile() {
        return (ImageRequest<File>) super.asFile();
    }

    public ImageRequest<File> download(Object model) {
        return (ImageRequest<File>) super.download(model);
    }

    public ImageRequest<File> downloadOnly() {
        return (ImageRequest<File>) super.downloadOnly();
    }
}
