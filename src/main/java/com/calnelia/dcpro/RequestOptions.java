package com.calnelia.dcpro;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.j;

import com.b.a.d.n;
import com.b.a.j_2;

/**
 * Typed options. Each setter returns RequestOptions, so chained calls keep this type and need no
 * cast at the call site. The base-class overrides route into these setters, and the setters reach
 * the base class through super, so the two never call each other.
 */
public final class RequestOptions extends com.b.a.h.f implements Cloneable {
	/**
	 * Shared instances, built on first use by the matching no-argument factory below. Each stays
	 * null until that factory runs once.
	 */
	private static RequestOptions fitCenterOptions;
	private static RequestOptions circleCropOptions;
	private static RequestOptions dontAnimateOptions;
	private static RequestOptions optionalFitCenterOptions;
	private static RequestOptions noTransformOptions;
	private static RequestOptions autoCloneOptions;
	// Overrides of the base options class that delegate to the typed variants below.
	@j
	@Override
	public com.b.a.h.f a(Resources.Theme theme) {
		// theme() calls super.a directly. If it called this.a instead, this override would send it
		// back to theme() and the two would recurse until the stack overflows. Every override in
		// this group depends on the same rule.
		return theme(theme);
	}
	@j
	@Override
	public com.b.a.h.f a(com.b.a.h.f other) {
		return apply(other);
	}
	@j
	@Override
	public com.b.a.h.f a(Class resourceClass, n transformation) {
		return optionalTransform(resourceClass, transformation);
	}
	@j
	@Override
	public com.b.a.h.f a(n[] transformations) {
		return transforms(transformations);
	}
	@j
	@Override
	public com.b.a.h.f b(float sizeMultiplier) {
		return sizeMultiplier(sizeMultiplier);
	}
	@j
	@Override
	public com.b.a.h.f b(int width, int height) {
		return override(width, height);
	}
	@j
	@Override
	public com.b.a.h.f b(long frameTimeMicros) {
		return frame(frameTimeMicros);
	}
	@j
	@Override
	public com.b.a.h.f b(Bitmap.CompressFormat format) {
		return encodeFormat(format);
	}
	@j
	@Override
	public com.b.a.h.f b(com.b.a.d.b.h diskCacheStrategy) {
		return diskCacheStrategy(diskCacheStrategy);
	}
	@j
	@Override
	public com.b.a.h.f b(com.b.a.d.b_2 format) {
		return decodeFormat(format);
	}
	@j
	@Override
	public com.b.a.h.f b(com.b.a.d.d.a.n strategy) {
		return downsample(strategy);
	}
	@j
	@Override
	public com.b.a.h.f b(com.b.a.d.h encoder) {
		return encoder(encoder);
	}
	@j
	@Override
	public com.b.a.h.f b(com.b.a.d.j key, Object value) {
		return set(key, value);
	}
	@j
	@Override
	public com.b.a.h.f b(n transformation) {
		return transform(transformation);
	}
	@j
	@Override
	public com.b.a.h.f b(j_2 priority) {
		return priority(priority);
	}
	@j
	@Override
	public com.b.a.h.f b(Class clazz) {
		return decodeType(clazz);
	}
	@j
	@Override
	public com.b.a.h.f b(Class resourceClass, n transformation) {
		return transform(resourceClass, transformation);
	}
	@j
	@Override
	public com.b.a.h.f b(boolean isSkipMemoryCache) {
		return skipMemoryCache(isSkipMemoryCache);
	}
	@j
	@Override
	public com.b.a.h.f c(Drawable drawable) {
		return placeholder(drawable);
	}
	@j
	@Override
	public com.b.a.h.f c(n transformation) {
		return optionalTransform(transformation);
	}
	@j
	@Override
	public com.b.a.h.f c(boolean onlyRetrieveFromCache) {
		return onlyRetrieveFromCache(onlyRetrieveFromCache);
	}
	/**
	 * clone() and g() both end in cloneOptions(), so both ways of copying give the same result.
	 */
	@j
	@Override
	public Object clone() throws CloneNotSupportedException {
		return cloneOptions();
	}
	@j
	@Override
	public com.b.a.h.f d(Drawable drawable) {
		return fallback(drawable);
	}
	@j
	@Override
	public com.b.a.h.f d(boolean useAnimationPool) {
		return useAnimationPool(useAnimationPool);
	}
	@j
	@Override
	public com.b.a.h.f e(Drawable drawable) {
		return error(drawable);
	}
	@j
	@Override
	public com.b.a.h.f f(int placeholderId) {
		return placeholderRes(placeholderId);
	}
	@j
	@Override
	public com.b.a.h.f g() {
		return cloneOptions();
	}
	@j
	@Override
	public com.b.a.h.f g(int fallbackId) {
		return fallbackRes(fallbackId);
	}
	@j
	@Override
	public com.b.a.h.f h(int resourceId) {
		return errorRes(resourceId);
	}
	@j
	@Override
	public com.b.a.h.f i(int size) {
		return overrideSize(size);
	}
	@j
	@Override
	public com.b.a.h.f j(int timeout) {
		return timeout(timeout);
	}
	@j
	@Override
	public com.b.a.h.f k() {
		return optionalCenterCrop();
	}
	@j
	@Override
	public com.b.a.h.f k(int maxAttempts) {
		return retry(maxAttempts);
	}
	@j
	@Override
	public com.b.a.h.f l() {
		return centerCrop();
	}
	@j
	@Override
	public com.b.a.h.f m() {
		return dontAnimate();
	}
	@j
	@Override
	public com.b.a.h.f n() {
		return optionalCenterInside();
	}
	@j
	@Override
	public com.b.a.h.f o() {
		return fitCenter();
	}
	@j
	@Override
	public com.b.a.h.f p() {
		return centerInside();
	}
	@j
	@Override
	public com.b.a.h.f q() {
		return circleCrop();
	}
	@j
	@Override
	public com.b.a.h.f r() {
		return optionalCircleCrop();
	}
	@j
	@Override
	public com.b.a.h.f s() {
		return optionalFitCenter();
	}
	@j
	@Override
	public com.b.a.h.f t() {
		return noTransform();
	}
	@j
	@Override
	public com.b.a.h.f u() {
		return autoClone();
	}
	@Override
	public com.b.a.h.f v() {
		return lock();
	}
	@Override
	public com.b.a.h.f w() {
		return lockCopy();
	}
	/**
	 * Each parameterised factory starts from a new instance, so the options it returns share no
	 * state with other calls.
	 */
	@j
	public static RequestOptions sizeMultiplierOf(float sizeMultiplier) {
		return new RequestOptions().sizeMultiplier(sizeMultiplier);
	}
	@j
	public static RequestOptions diskCacheStrategyOf(com.b.a.d.b.h strategy) {
		return new RequestOptions().diskCacheStrategy(strategy);
	}
	@j
	public static RequestOptions priorityOf(j_2 priority) {
		return new RequestOptions().priority(priority);
	}
	@j
	public static RequestOptions placeholderOf(Drawable drawable) {
		return new RequestOptions().placeholder(drawable);
	}
	@j
	public static RequestOptions placeholderResOf(int placeholderId) {
		return new RequestOptions().placeholderRes(placeholderId);
	}
	@j
	public static RequestOptions errorOf(Drawable drawable) {
		return new RequestOptions().error(drawable);
	}
	@j
	public static RequestOptions errorResOf(int resourceId) {
		return new RequestOptions().errorRes(resourceId);
	}
	@j
	public static RequestOptions useAnimationPoolOf(boolean useAnimationPool) {
		return new RequestOptions().useAnimationPool(useAnimationPool);
	}
	@j
	public static RequestOptions overrideOf(int width, int height) {
		return new RequestOptions().override(width, height);
	}
	@j
	public static RequestOptions overrideSizeOf(int size) {
		return new RequestOptions().overrideSize(size);
	}
	@j
	public static RequestOptions encoderOf(com.b.a.d.h encoder) {
		return new RequestOptions().encoder(encoder);
	}
	@j
	public static RequestOptions fitCenterOptions() {
		// Built once, then every later call returns the same object. Callers share it and get no
		// private copy, so setting options on the result affects every other user.
		if (fitCenterOptions == null) {
			fitCenterOptions = new RequestOptions().fitCenter().lockCopy();
		}
		return fitCenterOptions;
	}
	@j
	public static RequestOptions circleCropOptions() {
		// Same build-once pattern as fitCenterOptions(): one instance is shared by all callers.
		if (circleCropOptions == null) {
			circleCropOptions = new RequestOptions().circleCrop().lockCopy();
		}
		return circleCropOptions;
	}
	@j
	public static RequestOptions dontAnimateOptions() {
		if (dontAnimateOptions == null) {
			dontAnimateOptions = new RequestOptions().dontAnimate().lockCopy();
		}
		return dontAnimateOptions;
	}
	@j
	public static RequestOptions optionalFitCenterOptions() {
		if (optionalFitCenterOptions == null) {
			optionalFitCenterOptions = new RequestOptions().optionalFitCenter().lockCopy();
		}
		return optionalFitCenterOptions;
	}
	@j
	public static RequestOptions transformOf(n<Bitmap> transform) {
		return new RequestOptions().transform(transform);
	}
	@j
	public static RequestOptions noTransformOptions() {
		if (noTransformOptions == null) {
			noTransformOptions = new RequestOptions().noTransform().lockCopy();
		}
		return noTransformOptions;
	}
	@j
	public static <T> RequestOptions optionOf(com.b.a.d.j<T> option, T value) {
		return new RequestOptions().set(option, value);
	}
	@j
	public static RequestOptions decodeTypeOf(Class<?> clazz) {
		return new RequestOptions().decodeType(clazz);
	}
	@j
	public static RequestOptions formatOf(com.b.a.d.b_2 format) {
		return new RequestOptions().decodeFormat(format);
	}
	@j
	public static RequestOptions timeoutOf(long timeout) {
		return new RequestOptions().frame(timeout);
	}
	@j
	public static RequestOptions downsampleOf(com.b.a.d.d.a.n downsampleStrategy) {
		return new RequestOptions().downsample(downsampleStrategy);
	}
	@j
	public static RequestOptions retryOf(int degradeCode) {
		return new RequestOptions().retry(degradeCode);
	}
	@j
	public static RequestOptions timeoutResOf(int timeout) {
		return new RequestOptions().timeout(timeout);
	}
	@j
	public static RequestOptions encodeFormatOf(Bitmap.CompressFormat format) {
		return new RequestOptions().encodeFormat(format);
	}
	/**
	 * Same build-once pattern. The cached value is the result of lockCopy(), not the instance
	 * autoClone() was called on.
	 */
	@j
	public static RequestOptions autoCloneOptions() {
		if (autoCloneOptions == null) {
			autoCloneOptions = new RequestOptions().autoClone().lockCopy();
		}
		return autoCloneOptions;
	}
	/**
	 * Every typed setter below forwards to the base method and casts the result. The cast holds
	 * only while that method returns an instance of this class; otherwise it throws
	 * ClassCastException. Each must call super, never the same-named method on this, or it loops
	 * through the overrides above.
	 */
	@j
	public final RequestOptions sizeMultiplier(float sizeMultiplier) {
		return (RequestOptions) super.b(sizeMultiplier);
	}
	@j
	public final RequestOptions skipMemoryCache(boolean isSkipMemoryCache) {
		return (RequestOptions) super.b(isSkipMemoryCache);
	}
	@j
	public final RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (RequestOptions) super.c(onlyRetrieveFromCache);
	}
	@j
	public final RequestOptions diskCacheStrategy(com.b.a.d.b.h diskCacheStrategy) {
		return (RequestOptions) super.b(diskCacheStrategy);
	}
	@j
	public final RequestOptions priority(j_2 priority) {
		return (RequestOptions) super.b(priority);
	}
	@j
	public final RequestOptions placeholder(Drawable drawable) {
		return (RequestOptions) super.c(drawable);
	}
	@j
	public final RequestOptions placeholderRes(int placeholderId) {
		return (RequestOptions) super.f(placeholderId);
	}
	@j
	public final RequestOptions fallback(Drawable drawable) {
		return (RequestOptions) super.d(drawable);
	}
	@j
	public final RequestOptions fallbackRes(int fallbackId) {
		return (RequestOptions) super.g(fallbackId);
	}
	@j
	public final RequestOptions error(Drawable drawable) {
		return (RequestOptions) super.e(drawable);
	}
	@j
	public final RequestOptions errorRes(int resourceId) {
		return (RequestOptions) super.h(resourceId);
	}
	@j
	public final RequestOptions theme(Resources.Theme theme) {
		return (RequestOptions) super.a(theme);
	}
	@j
	public final RequestOptions useAnimationPool(boolean useAnimationPool) {
		return (RequestOptions) super.d(useAnimationPool);
	}
	@j
	public final RequestOptions override(int width, int height) {
		return (RequestOptions) super.b(width, height);
	}
	@j
	public final RequestOptions overrideSize(int size) {
		return (RequestOptions) super.i(size);
	}
	@j
	public final RequestOptions encoder(com.b.a.d.h encoder) {
		return (RequestOptions) super.b(encoder);
	}
	/**
	 * Reached from both clone() and g(), so changing it changes both copy paths.
	 */
	@j
	public final RequestOptions cloneOptions() {
		return (RequestOptions) super.g();
	}
	@j
	public final <T> RequestOptions set(com.b.a.d.j<T> key, T value) {
		return (RequestOptions) super.b(key, value);
	}
	@j
	public final RequestOptions decodeType(Class<?> clazz) {
		return (RequestOptions) super.b(clazz);
	}
	@j
	public final RequestOptions encodeFormat(Bitmap.CompressFormat format) {
		return (RequestOptions) super.b(format);
	}
	@j
	public final RequestOptions timeout(int timeout) {
		return (RequestOptions) super.j(timeout);
	}
	@j
	public final RequestOptions frame(long frameTimeMicros) {
		return (RequestOptions) super.b(frameTimeMicros);
	}
	@j
	public final RequestOptions decodeFormat(com.b.a.d.b_2 format) {
		return (RequestOptions) super.b(format);
	}
	@j
	public final RequestOptions optionalCenterCrop() {
		return (RequestOptions) super.k();
	}
	@j
	public final RequestOptions downsample(com.b.a.d.d.a.n strategy) {
		return (RequestOptions) super.b(strategy);
	}
	@j
	public final RequestOptions retry(int maxAttempts) {
		return (RequestOptions) super.k(maxAttempts);
	}
	@j
	public final RequestOptions centerCrop() {
		return (RequestOptions) super.l();
	}
	@j
	public final RequestOptions dontAnimate() {
		return (RequestOptions) super.m();
	}
	@j
	public final RequestOptions optionalCenterInside() {
		return (RequestOptions) super.n();
	}
	@j
	public final RequestOptions fitCenter() {
		return (RequestOptions) super.o();
	}
	@j
	public final RequestOptions centerInside() {
		return (RequestOptions) super.p();
	}
	@j
	public final RequestOptions circleCrop() {
		return (RequestOptions) super.q();
	}
	@j
	public final RequestOptions optionalCircleCrop() {
		return (RequestOptions) super.r();
	}
	@j
	public final RequestOptions optionalFitCenter() {
		return (RequestOptions) super.s();
	}
	@j
	public final RequestOptions transform(n<Bitmap> transformation) {
		return (RequestOptions) super.b(transformation);
	}
	@j
	@SafeVarargs
	public final RequestOptions transforms(n<Bitmap>... transformations) {
		return (RequestOptions) super.a(transformations);
	}
	@j
	public final RequestOptions optionalTransform(n<Bitmap> transformation) {
		return (RequestOptions) super.c(transformation);
	}
	@j
	public final <T> RequestOptions optionalTransform(Class<T> resourceClass, n<T> transformation) {
		return (RequestOptions) super.a(resourceClass, transformation);
	}
	@j
	public final <T> RequestOptions transform(Class<T> resourceClass, n<T> transformation) {
		return (RequestOptions) super.b(resourceClass, transformation);
	}
	@j
	public final RequestOptions noTransform() {
		return (RequestOptions) super.t();
	}
	@j
	public final RequestOptions autoClone() {
		return (RequestOptions) super.u();
	}
	/**
	 * Must stay a super call. a(other) on this resolves to the override above, which calls back
	 * into apply and never returns.
	 */
	@j
	public final RequestOptions apply(com.b.a.h.f other) {
		return (RequestOptions) super.a(other);
	}
	public final RequestOptions lock() {
		return (RequestOptions) super.v();
	}
	/**
	 * The cached factories above store this method's result, so whatever it returns is what every
	 * caller of those factories shares.
	 */
	public final RequestOptions lockCopy() {
		return (RequestOptions) super.w();
	}
}
