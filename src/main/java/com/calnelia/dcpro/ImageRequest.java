package com.calnelia.dcpro;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.j;

import com.b.a.e_2;
import com.b.a.j_2;
import com.b.a.l;
import com.b.a.m;
import com.b.a.n;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters go through {@link RequestOptions}: the current options
 * are changed in place when they already are {@link RequestOptions}, otherwise they are copied
 * into a new {@link RequestOptions} first.
 *
 * @param <TranscodeType> the type the request is transcoded to
 */
public class ImageRequest<TranscodeType> extends l<TranscodeType> implements Cloneable {
    @Override
    public l a(float sizeMultiplier) {
        // Forwards to the named method, which calls super.a rather than this.a; if it called
        // this.a, the call would come back here and recurse without end.
        return thumbnail(sizeMultiplier);
    }

    @Override
    public l a(Uri uri) {
        return load(uri);
    }

    @Override
    public l a(com.b.a.h.e listener) {
        return listener(listener);
    }

    @Override
    public l a(com.b.a.h.f options) {
        return apply(options);
    }

    @Override
    public l a(l thumbnailRequest) {
        return thumbnail(thumbnailRequest);
    }

    @Override
    public l a(n transitionOptions) {
        return transition(transitionOptions);
    }

    @Override
    public l a(File file) {
        return load(file);
    }

    @Override
    public l a(Integer integer) {
        return load(integer);
    }

    @Override
    public l a(Object model) {
        return load(model);
    }

    @Override
    public l a(String string) {
        return load(string);
    }

    @Override
    @Deprecated
    public l a(URL url) {
        return load(url);
    }

    @Override
    public l a(byte[] bytes) {
        return load(bytes);
    }

    @Override
    @j
    public l b() {
        // Goes through cloneRequest, which calls super.b rather than this.b, so the two methods
        // never call each other.
        return cloneRequest();
    }

    @Override
    @j
    public Object clone() throws CloneNotSupportedException {
        // cloneRequest declares no checked exception, so the CloneNotSupportedException in the
        // signature can never come from this body.
        return cloneRequest();
    }

    @Override
    @j
    protected l e() {
        return asFile();
    }

    /**
     * Package-private, so only code in com.calnelia.dcpro can create requests this way.
     */
    ImageRequest(Class<TranscodeType> transcodeClass, l<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Used by ImageRequestManager.as; package-private like the other constructor.
     */
    ImageRequest(e_2 context, m requestManager, Class<TranscodeType> transcodeClass) {
        super(context, requestManager, transcodeClass);
    }

    /**
     * Returns a new File request built from this one rather than this, so callers must keep the
     * returned reference.
     */
    @j
    protected ImageRequest<File> asFile() {
        return new ImageRequest<>(File.class, this)
                .apply(a);
    }


    /**
     * Every option setter below follows the same shape. If the check matches, the setter runs on
     * the existing options. Otherwise, a new RequestOptions first takes in b through apply, and
     * the setter runs after that, so the value passed here is the last one set. All setters return
     * this, so the calls chain on the same request instead of on copies.
     */
    public ImageRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).sizeMultiplier(sizeMultiplier);
        } else {
            // apply(b) must come before the setter. In the reverse order, copying b could
            // overwrite the value just set.
            b = new RequestOptions()
                    .apply(b)
                    .sizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    public ImageRequest<TranscodeType> setCacheable(boolean cacheable) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).skipMemoryCache(cacheable);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .skipMemoryCache(cacheable);
        }
        return this;
    }

    public ImageRequest<TranscodeType> setSkipMemory(boolean onlyRetrieveFromCache) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    public ImageRequest<TranscodeType> diskCacheStrategy(com.b.a.d.b.h strategy) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).diskCacheStrategy(strategy);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .diskCacheStrategy(strategy);
        }
        return this;
    }

    public ImageRequest<TranscodeType> priority(j_2 priority) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).priority(priority);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .priority(priority);
        }
        return this;
    }

    /**
     * The Drawable form; placeholderId sets the placeholder by resource id instead.
     */
    public ImageRequest<TranscodeType> placeholder(Drawable drawable) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).placeholder(drawable);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .placeholder(drawable);
        }
        return this;
    }

    /**
     * The argument is passed through as a resource id and is not checked here.
     */
    public ImageRequest<TranscodeType> placeholderId(int placeholderId) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).placeholderRes(placeholderId);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .placeholderRes(placeholderId);
        }
        return this;
    }

    public ImageRequest<TranscodeType> fallback(Drawable drawable) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).fallback(drawable);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .fallback(drawable);
        }
        return this;
    }

    /**
     * Like placeholderId, the int is passed through as a resource id.
     */
    public ImageRequest<TranscodeType> fallbackId(int fallbackId) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).fallbackRes(fallbackId);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .fallbackRes(fallbackId);
        }
        return this;
    }

    public ImageRequest<TranscodeType> error(Drawable drawable) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).error(drawable);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .error(drawable);
        }
        return this;
    }

    /**
     * Like placeholderId, the int is passed through as a resource id.
     */
    public ImageRequest<TranscodeType> errorId(int errorId) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).errorRes(errorId);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .errorRes(errorId);
        }
        return this;
    }

    public ImageRequest<TranscodeType> theme(Resources.Theme theme) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).theme(theme);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .theme(theme);
        }
        return this;
    }

    public ImageRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).useAnimationPool(onlyRetrieveFromCache);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .useAnimationPool(onlyRetrieveFromCache);
        }
        return this;
    }


    /**
     * Width comes first, then height, in the same order as override.
     */
    public ImageRequest<TranscodeType> overrideSize(int width, int height) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).override(width, height);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .override(width, height);
        }
        return this;
    }

    public ImageRequest<TranscodeType> timeout(int size) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).overrideSize(size);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .overrideSize(size);
        }
        return this;
    }

    /**
     * Passed through unchanged. Requests with different signature objects are told apart by that
     * object alone.
     */
    public ImageRequest<TranscodeType> signature(com.b.a.d.h signature) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).signature(signature);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .signature(signature);
        }
        return this;
    }

    /**
     * T ties the option to its value, so a value of the wrong type fails at compile time, not at
     * load time.
     */
    public <T> ImageRequest<TranscodeType> setOption(com.b.a.d.j<T> option, T value) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).set(option, value);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .set(option, value);
        }
        return this;
    }

    /**
     * The class is handed to decodeType as given. Passing Object.class, for example, does not
     * narrow decoding to any one type.
     */
    public ImageRequest<TranscodeType> resourceClass(Class<?> resourceClass) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).decodeType(resourceClass);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .decodeType(resourceClass);
        }
        return this;
    }

    public ImageRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).encodeFormat(format);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .encodeFormat(format);
        }
        return this;
    }

    public ImageRequest<TranscodeType> encodeQuality(int quality) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).timeout(quality);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .timeout(quality);
        }
        return this;
    }

    /**
     * The value is in microseconds, as the parameter name says. One second is passed as 1000000L,
     * not 1000.
     */
    public ImageRequest<TranscodeType> frameTime(long frameTimeMicros) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).frame(frameTimeMicros);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .frame(frameTimeMicros);
        }
        return this;
    }

    public ImageRequest<TranscodeType> decodeFormat(com.b.a.d.b_2 format) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).decodeFormat(format);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .decodeFormat(format);
        }
        return this;
    }

    public ImageRequest<TranscodeType> centerCrop() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).dontTransform();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .dontTransform();
        }
        return this;
    }

    public ImageRequest<TranscodeType> downsample(com.b.a.d.d.a.n downsampleStrategy) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).downsample(downsampleStrategy);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .downsample(downsampleStrategy);
        }
        return this;
    }

    public ImageRequest<TranscodeType> retryCount(int retryCount) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).retry(retryCount);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .retry(retryCount);
        }
        return this;
    }

    public ImageRequest<TranscodeType> fitCenter() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).centerCrop();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .centerCrop();
        }
        return this;
    }

    public ImageRequest<TranscodeType> centerInside() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).centerInside();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .centerInside();
        }
        return this;
    }

    public ImageRequest<TranscodeType> circleCrop() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).fitCenter();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .fitCenter();
        }
        return this;
    }

    public ImageRequest<TranscodeType> dontAnimate() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).circleCrop();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .circleCrop();
        }
        return this;
    }

    public ImageRequest<TranscodeType> dontTransform() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).dontAnimate();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .dontAnimate();
        }
        return this;
    }

    public ImageRequest<TranscodeType> optionalCenterCrop() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).noTransform();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .noTransform();
        }
        return this;
    }

    public ImageRequest<TranscodeType> optionalCenterInside() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).optionalCenterCrop();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .optionalCenterCrop();
        }
        return this;
    }

    public ImageRequest<TranscodeType> optionalCircleCrop() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).optionalCenterInside();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .optionalCenterInside();
        }
        return this;
    }

    public ImageRequest<TranscodeType> transformBitmap(com.b.a.d.n<Bitmap> transformation) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).transform(transformation);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .transform(transformation);
        }
        return this;
    }

    public ImageRequest<TranscodeType> transform(com.b.a.d.n<Bitmap> transformation) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).optionalTransform(transformation);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .optionalTransform(transformation);
        }
        return this;
    }

    /**
     * The varargs array goes through as is. Calling with no arguments passes an empty array, not
     * null.
     */
    public ImageRequest<TranscodeType> transforms(com.b.a.d.n<Bitmap>... transformations) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).transforms(transformations);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .transforms(transformations);
        }
        return this;
    }

    /**
     * decodeClass and transformation share T, so a transformation for one type cannot be paired
     * with a different decode class.
     */
    public <T> ImageRequest<TranscodeType> optionalTransformFor(Class<T> decodeClass,
                                                                com.b.a.d.n<T> transformation) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).addTransform(decodeClass, transformation);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .addTransform(decodeClass, transformation);
        }
        return this;
    }

    /**
     * The same type pairing as optionalTransformFor, but this one goes to setTransform rather than
     * addTransform.
     */
    public <T> ImageRequest<TranscodeType> transformFor(Class<T> decodeClass,
                                                        com.b.a.d.n<T> transformation) {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).setTransform(decodeClass, transformation);
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .setTransform(decodeClass, transformation);
        }
        return this;
    }

    public ImageRequest<TranscodeType> disallowHardwareConfig() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).noTransformCopy();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .noTransformCopy();
        }
        return this;
    }

    public ImageRequest<TranscodeType> skipMemoryCache() {
        if (a() instanceof RequestOptions) {
            b = ((RequestOptions) a()).autoClone();
        } else {
            b = new RequestOptions()
                    .apply(b)
                    .autoClone();
        }
        return this;
    }

    public ImageRequest<TranscodeType> apply(com.b.a.h.f requestOptions) {
        // The cast checks only the erased class at runtime. The TranscodeType argument is not
        // checked at all.
        return (ImageRequest<TranscodeType>) super.a(requestOptions);
    }

    public ImageRequest<TranscodeType> transition(n<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequest<TranscodeType>) super.a(transitionOptions);
    }

    public ImageRequest<TranscodeType> listener(com.b.a.h.e<TranscodeType> requestListener) {
        return (ImageRequest<TranscodeType>) super.a(requestListener);
    }

    public ImageRequest<TranscodeType> thumbnail(l<TranscodeType> thumbnailRequest) {
        return (ImageRequest<TranscodeType>) super.a(thumbnailRequest);
    }

    public ImageRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequest<TranscodeType>) super.a(sizeMultiplier);
    }

    /**
     * Each load overload calls the matching super.a overload, chosen at compile time by the
     * argument's static type. Passing a String as Object goes to the Object form.
     */
    public ImageRequest<TranscodeType> load(Object model) {
        return (ImageRequest<TranscodeType>) super.a(model);
    }

    public ImageRequest<TranscodeType> load(String string) {
        return (ImageRequest<TranscodeType>) super.a(string);
    }

    public ImageRequest<TranscodeType> load(Uri uri) {
        return (ImageRequest<TranscodeType>) super.a(uri);
    }

    public ImageRequest<TranscodeType> load(File file) {
        return (ImageRequest<TranscodeType>) super.a(file);
    }

    public ImageRequest<TranscodeType> load(Integer resourceId) {
        return (ImageRequest<TranscodeType>) super.a(resourceId);
    }

    @Deprecated
    public ImageRequest<TranscodeType> load(URL url) {
        // Kept deprecated here so callers of the URL form still see the warning.
        return (ImageRequest<TranscodeType>) super.a(url);
    }

    public ImageRequest<TranscodeType> load(byte[] model) {
        return (ImageRequest<TranscodeType>) super.a(model);
    }

    @j
    public ImageRequest<TranscodeType> cloneRequest() {
        // Like the load methods, the cast checks only that the copy is an ImageRequest.
        return (ImageRequest<TranscodeType>) super.b();
    }
}
