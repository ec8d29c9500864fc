/*
 * Wraps Glide's RequestBuilder so that option changes made through this type end up in the
 * package's own RequestOptions class, and every call in a chain keeps the ImageRequest type. Each
 * option setter reads getMutableOptions from the superclass, checks its class, and writes the
 * setter's result back into the inherited requestOptions field. Builder methods without logic of
 * their own call super and cast the returned builder to ImageRequest, which holds when super
 * returns this same builder. ImageRequestManager creates requests through the package-private
 * constructor taking a Glide and a RequestManager, and asFile derives a File-typed request for
 * download-only use.
 */
package com.calnelia.dcpro;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters go through {@link RequestOptions}: the current options
 * are changed in place when they already are {@link RequestOptions}, otherwise they are copied
 * into a new {@link RequestOptions} first.
 *
 * @param <TranscodeType> the type the request is transcoded to
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Delegates to cloneRequest, so both ways of cloning give the same ImageRequest-typed copy and
     * share one cast.
     */
    @Override
    @CheckResult
    public ImageRequest<TranscodeType> clone() {
        // cloneRequest declares no checked exception, so this override declares none either, like
        // the clone() it overrides.
        return cloneRequest();
    }

    /**
     * Superclass hook for download-only requests. Overriding it with asFile makes such requests
     * ImageRequest instances with the File transcode type, not plain RequestBuilders.
     */
    @Override
    @CheckResult
    protected RequestBuilder getDownloadOnlyRequest() {
        return asFile();
    }

    /**
     * Package-private, so only code in com.calnelia.dcpro can create requests this way.
     */
    ImageRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        // The transcode class passed here may differ from other's. This is how asFile turns a
        // request of any type into a File request built from it.
        super(transcodeClass, other);
    }

    /**
     * ImageRequestManager.as calls this with its own glide field and itself, which ties the
     * request to the manager that made it.
     */
    ImageRequest(Glide context, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(context, requestManager, transcodeClass);
    }

    /**
     * Protected gives access to this package and to subclasses. The result is already typed
     * ImageRequest<File>, so the override above returns it without a cast.
     */
    @CheckResult
    protected ImageRequest<File> asFile() {
        // apply here resolves to this class's apply override, which returns ImageRequest, so the
        // chain keeps the ImageRequest<File> type. DOWNLOAD_ONLY_OPTIONS is inherited from the
        // superclass and goes on top of what the new request was built from.
        return new ImageRequest<>(File.class, this)
                .apply(DOWNLOAD_ONLY_OPTIONS);
    }


    /**
     * Every option setter below follows the same shape. If the check matches, the setter runs on
     * the existing options. Otherwise, a new RequestOptions first applies requestOptions, and
     * the setter runs after that, so the value passed here is the last one set. All setters return
     * this, so the calls chain on the same request instead of on copies.
     */
    public ImageRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The instanceof test names the package's RequestOptions, not Glide's, so a plain Glide
        // options object fails it and takes the else branch. For example, if requestOptions is a
        // plain Glide object with a placeholder set, sizeMultiplier(0.5f) ends with a new package
        // RequestOptions. That object first takes the placeholder through apply and then 0.5 from
        // the setter.
        if (getMutableOptions() instanceof RequestOptions) {
            // Whatever the setter returns, the same object or another one, is stored back in
            // requestOptions, so after the call the field always holds the setter's result.
            requestOptions = ((RequestOptions) getMutableOptions()).sizeMultiplier(sizeMultiplier);
        } else {
            // apply(requestOptions) must come first. In the reverse order, copying it could
            // overwrite the value just set.
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .sizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    public ImageRequest<TranscodeType> setCacheable(boolean cacheable) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).skipMemoryCache(cacheable);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .skipMemoryCache(cacheable);
        }
        return this;
    }

    public ImageRequest<TranscodeType> setSkipMemory(boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    /**
     * DiskCacheStrategy is written fully qualified because it is not imported. The strategy object
     * is passed through as given.
     */
    public ImageRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .diskCacheStrategy(strategy);
        }
        return this;
    }

    /**
     * Priority is Glide's imported type, and the value reaches RequestOptions.priority unchanged.
     */
    public ImageRequest<TranscodeType> priority(Priority priority) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).priority(priority);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .priority(priority);
        }
        return this;
    }

    public ImageRequest<TranscodeType> placeholder(Drawable drawable) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .placeholder(drawable);
        }
        return this;
    }

    /**
     * Takes a resource id and calls placeholderRes. The placeholder method above is the Drawable
     * form, and the two reach different RequestOptions methods.
     */
    public ImageRequest<TranscodeType> placeholderId(int placeholderId) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).placeholderRes(placeholderId);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .placeholderRes(placeholderId);
        }
        return this;
    }

    public ImageRequest<TranscodeType> fallback(Drawable drawable) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).fallback(drawable);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .fallback(drawable);
        }
        return this;
    }

    /**
     * Resource-id form that calls fallbackRes. The fallback method above takes a Drawable instead.
     */
    public ImageRequest<TranscodeType> fallbackId(int fallbackId) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).fallbackRes(fallbackId);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .fallbackRes(fallbackId);
        }
        return this;
    }

    public ImageRequest<TranscodeType> error(Drawable drawable) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).error(drawable);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .error(drawable);
        }
        return this;
    }

    /**
     * Resource-id form that calls errorRes. The error method above takes a Drawable instead.
     */
    public ImageRequest<TranscodeType> errorId(int errorId) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).errorRes(errorId);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .errorRes(errorId);
        }
        return this;
    }

    public ImageRequest<TranscodeType> theme(Resources.Theme theme) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).theme(theme);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .theme(theme);
        }
        return this;
    }

    /**
     * Makes the same onlyRetrieveFromCache call as setSkipMemory, so the two methods set the same
     * option.
     */
    public ImageRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }


    /**
     * Calls override with width first and height second. Swapping the arguments here would swap
     * the target size.
     */
    public ImageRequest<TranscodeType> overrideSize(int width, int height) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .override(width, height);
        }
        return this;
    }

    /**
     * The int reaches RequestOptions.timeout unchanged. This method applies no unit or bound of
     * its own.
     */
    public ImageRequest<TranscodeType> timeout(int timeout) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).timeout(timeout);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .timeout(timeout);
        }
        return this;
    }

    /**
     * Takes a Glide Key and passes it through RequestOptions.signature like any other option.
     */
    public ImageRequest<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).signature(signature);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .signature(signature);
        }
        return this;
    }

    /**
     * T ties the value to the option, so passing a String with an Option<Integer> fails to compile
     * instead of failing at run time. The pair is stored through RequestOptions.set.
     */
    public <T> ImageRequest<TranscodeType> setOption(com.bumptech.glide.load.Option<T> option, T value) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).set(option, value);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .set(option, value);
        }
        return this;
    }

    /**
     * Calls decodeType. The wildcard Class<?> accepts any class and has no compile-time link to
     * TranscodeType.
     */
    public ImageRequest<TranscodeType> resourceClass(Class<?> resourceClass) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).decodeType(resourceClass);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .decodeType(resourceClass);
        }
        return this;
    }

    public ImageRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).encodeFormat(format);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .encodeFormat(format);
        }
        return this;
    }

    /**
     * encodeFormat and encodeQuality are separate calls that each change one setting. The quality
     * int is passed as given, with no range check here.
     */
    public ImageRequest<TranscodeType> encodeQuality(int quality) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).encodeQuality(quality);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .encodeQuality(quality);
        }
        return this;
    }

    /**
     * frameTimeMicros goes to frame as a long, with no conversion here.
     */
    public ImageRequest<TranscodeType> frameTime(long frameTimeMicros) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).frame(frameTimeMicros);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .frame(frameTimeMicros);
        }
        return this;
    }

    public ImageRequest<TranscodeType> decodeFormat(com.bumptech.glide.load.DecodeFormat format) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).decodeFormat(format);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .decodeFormat(format);
        }
        return this;
    }

    /**
     * centerCrop, fitCenter, centerInside and circleCrop each call the RequestOptions method of
     * the same name, with no arguments.
     */
    public ImageRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .centerCrop();
        }
        return this;
    }

    public ImageRequest<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).downsample(downsampleStrategy);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .downsample(downsampleStrategy);
        }
        return this;
    }

    public ImageRequest<TranscodeType> retryCount(int retryCount) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).retry(retryCount);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .retry(retryCount);
        }
        return this;
    }

    public ImageRequest<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .fitCenter();
        }
        return this;
    }

    public ImageRequest<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .centerInside();
        }
        return this;
    }

    public ImageRequest<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .circleCrop();
        }
        return this;
    }

    public ImageRequest<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .dontAnimate();
        }
        return this;
    }

    /**
     * Calls noTransform, so this name differs from the RequestOptions method it reaches.
     */
    public ImageRequest<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).noTransform();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .noTransform();
        }
        return this;
    }

    /**
     * The optional methods call the RequestOptions methods of the same names. They are separate
     * from centerCrop and its siblings above, which call the non-optional forms.
     */
    public ImageRequest<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .optionalCenterCrop();
        }
        return this;
    }

    public ImageRequest<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).optionalCenterInside();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .optionalCenterInside();
        }
        return this;
    }

    public ImageRequest<TranscodeType> optionalCircleCrop() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).optionalCircleCrop();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .optionalCircleCrop();
        }
        return this;
    }

    /**
     * Calls RequestOptions.transform with a single Bitmap transformation.
     */
    public ImageRequest<TranscodeType> transformBitmap(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .transform(transformation);
        }
        return this;
    }

    /**
     * Calls optionalTransform. For RequestOptions.transform with a Bitmap transformation, use
     * transformBitmap above.
     */
    public ImageRequest<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).optionalTransform(transformation);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .optionalTransform(transformation);
        }
        return this;
    }

    public ImageRequest<TranscodeType> transforms(com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).transforms(transformations);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .transforms(transformations);
        }
        return this;
    }

    /**
     * T pairs decodeClass with the transformation, so Bitmap.class can only go with a
     * Transformation<Bitmap>. The pair is passed to optionalTransform.
     */
    public <T> ImageRequest<TranscodeType> optionalTransformFor(Class<T> decodeClass,
                                                                com.bumptech.glide.load.Transformation<T> transformation) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).optionalTransform(decodeClass, transformation);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .optionalTransform(decodeClass, transformation);
        }
        return this;
    }

    /**
     * Same pairing as optionalTransformFor, but passed to transform(Class, Transformation).
     */
    public <T> ImageRequest<TranscodeType> transformFor(Class<T> decodeClass,
                                                        com.bumptech.glide.load.Transformation<T> transformation) {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).transform(decodeClass, transformation);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .transform(decodeClass, transformation);
        }
        return this;
    }

    public ImageRequest<TranscodeType> disallowHardwareConfig() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).disallowHardwareConfig();
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .disallowHardwareConfig();
        }
        return this;
    }

    /**
     * No-argument form that always passes true to skipMemoryCache.
     */
    public ImageRequest<TranscodeType> skipMemoryCache() {
        if (getMutableOptions() instanceof RequestOptions) {
            requestOptions = ((RequestOptions) getMutableOptions()).skipMemoryCache(true);
        } else {
            requestOptions = new RequestOptions()
                    .apply(requestOptions)
                    .skipMemoryCache(true);
        }
        return this;
    }

    /**
     * Takes Glide's RequestOptions, written fully qualified because the unqualified name in this
     * package means the package's own class. The cast holds when super.apply returns this builder.
     */
    public ImageRequest<TranscodeType> apply(com.bumptech.glide.request.RequestOptions requestOptions) {
        return (ImageRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * The second type argument is ? super TranscodeType. For example, DrawableTransitionOptions,
     * which targets Drawable, fits an ImageRequest<GifDrawable> as well as an
     * ImageRequest<Drawable>.
     */
    public ImageRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * The listener's type must match TranscodeType exactly, unlike the wildcard in transition
     * above.
     */
    public ImageRequest<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ImageRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Accepts any RequestBuilder of the same transcode type, including ones that are not
     * ImageRequests.
     */
    public ImageRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * The float goes to super.thumbnail. It is separate from the sizeMultiplier option set above.
     */
    public ImageRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Each load overload calls the matching super.load overload, chosen at compile time by the
     * argument's static type. Passing a String as Object goes to the Object form.
     */
    public ImageRequest<TranscodeType> load(Object model) {
        // With a null argument the overloads here are ambiguous and the call does not compile.
        // Casting to Object, as in load((Object) null), selects this one.
        return (ImageRequest<TranscodeType>) super.load(model);
    }

    public ImageRequest<TranscodeType> load(String string) {
        return (ImageRequest<TranscodeType>) super.load(string);
    }

    public ImageRequest<TranscodeType> load(Uri uri) {
        return (ImageRequest<TranscodeType>) super.load(uri);
    }

    public ImageRequest<TranscodeType> load(File file) {
        return (ImageRequest<TranscodeType>) super.load(file);
    }

    /**
     * An int argument reaches this overload, because no overload takes int. With boxing, both
     * Integer and Object apply, and Integer is the more specific. For example, load(5) calls
     * load(Integer).
     */
    public ImageRequest<TranscodeType> load(Integer resourceId) {
        return (ImageRequest<TranscodeType>) super.load(resourceId);
    }

    @Deprecated
    public ImageRequest<TranscodeType> load(URL url) {
        return (ImageRequest<TranscodeType>) super.load(url);
    }

    public ImageRequest<TranscodeType> load(byte[] model) {
        return (ImageRequest<TranscodeType>) super.load(model);
    }

    /**
     * The cast to ImageRequest holds when super.clone keeps the runtime class, as Object.clone
     * does. The copy is a separate builder, so setters called on it return the copy, not this.
     */
    @CheckResult
    public ImageRequest<TranscodeType> cloneRequest() {
        return (ImageRequest<TranscodeType>) super.clone();
    }
}
