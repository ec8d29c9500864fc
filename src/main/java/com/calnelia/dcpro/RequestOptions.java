/*
 * Extends Glide's request options so that setters return this subclass, which keeps chained calls
 * typed. Typed instance setters call the matching super method and cast its result. A group of
 * base overrides forwards to those typed setters, which must reach the base through super so that
 * no call loops back into an override. Static *Of factories build a fresh instance on each call.
 * The *Options() methods each build one instance lazily, pass it through lockCopy and keep it in a
 * static field for reuse.
 */
package com.calnelia.dcpro;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Priority;

public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
	/**
	 * Lazily filled caches, one per shared preset; each stays null until its accessor first runs,
	 * then keeps the instance built there.
	 */
	private static RequestOptions fitCenterOptions;
	private static RequestOptions circleCropOptions;
	private static RequestOptions dontAnimateOptions;
	private static RequestOptions optionalFitCenterOptions;
	private static RequestOptions noTransformOptions;
	private static RequestOptions autoCloneOptions;
	// Overrides of the base options class that delegate to the typed variants below.
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
		// Lands in decodeFormat, which calls super.format; if decodeFormat called format instead,
		// the two methods would recurse until the stack overflowed.
		return decodeFormat(format);
	}
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions signature(com.bumptech.glide.load.Key encoder) {
		// Same pattern: encoder calls super.signature, so this override never re-enters itself.
		return encoder(encoder);
	}
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions decode(Class clazz) {
		// decodeType reaches the base through super.decode, which breaks the cycle.
		return decodeType(clazz);
	}
	/**
	 * clone() only calls cloneOptions(), so both ways of copying give the same result.
	 */
	@CheckResult
	@Override
	public RequestOptions clone() {
		return cloneOptions();
	}
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions placeholder(int placeholderId) {
		// Only the int overload is redirected here; placeholder(Drawable) is the final typed
		// method further down.
		return placeholderRes(placeholderId);
	}
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions fallback(int fallbackId) {
		return fallbackRes(fallbackId);
	}
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions error(int resourceId) {
		return errorRes(resourceId);
	}
	/**
	 * Covers only the single-size overload; override(width, height) is a separate typed method.
	 */
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions override(int size) {
		return overrideSize(size);
	}
	@CheckResult
	@Override
	public com.bumptech.glide.request.RequestOptions dontTransform() {
		// noTransform calls super.dontTransform, so this override and noTransform never call each
		// other in a loop.
		return noTransform();
	}
	@CheckResult
	public static RequestOptions sizeMultiplierOf(float sizeMultiplier) {
		// Each *Of factory starts from a new instance, so the result belongs to the caller and can
		// be changed further without touching options held by others.
		return new RequestOptions().sizeMultiplier(sizeMultiplier);
	}
	@CheckResult
	public static RequestOptions diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
		return new RequestOptions().diskCacheStrategy(strategy);
	}
	@CheckResult
	public static RequestOptions priorityOf(Priority priority) {
		return new RequestOptions().priority(priority);
	}
	@CheckResult
	public static RequestOptions placeholderOf(Drawable drawable) {
		return new RequestOptions().placeholder(drawable);
	}
	@CheckResult
	public static RequestOptions placeholderResOf(int placeholderId) {
		return new RequestOptions().placeholderRes(placeholderId);
	}
	@CheckResult
	public static RequestOptions errorOf(Drawable drawable) {
		return new RequestOptions().error(drawable);
	}
	@CheckResult
	public static RequestOptions errorResOf(int resourceId) {
		return new RequestOptions().errorRes(resourceId);
	}
	@CheckResult
	public static RequestOptions useAnimationPoolOf(boolean useAnimationPool) {
		return new RequestOptions().useAnimationPool(useAnimationPool);
	}
	@CheckResult
	public static RequestOptions overrideOf(int width, int height) {
		// For example, overrideOf(100, 200) returns a new instance with width 100 and height 200.
		return new RequestOptions().override(width, height);
	}
	@CheckResult
	public static RequestOptions overrideSizeOf(int size) {
		return new RequestOptions().overrideSize(size);
	}
	@CheckResult
	public static RequestOptions encoderOf(com.bumptech.glide.load.Key encoder) {
		return new RequestOptions().encoder(encoder);
	}
	@CheckResult
	public static RequestOptions fitCenterOptions() {
		if (fitCenterOptions == null) {
			// Built only on the first call; every later call returns this same instance, so all
			// callers share it. lockCopy returns super.autoClone(), so under Glide's autoClone
			// behaviour a setter called later on the shared instance acts on a copy.
			fitCenterOptions = new RequestOptions().fitCenter().lockCopy();
		}
		return fitCenterOptions;
	}
	@CheckResult
	public static RequestOptions circleCropOptions() {
		if (circleCropOptions == null) {
			// Same lazy pattern as fitCenterOptions, with circleCrop applied before the lockCopy
			// step.
			circleCropOptions = new RequestOptions().circleCrop().lockCopy();
		}
		return circleCropOptions;
	}
	@CheckResult
	public static RequestOptions dontAnimateOptions() {
		if (dontAnimateOptions == null) {
			// Same lazy, shared pattern, with animation turned off via dontAnimate.
			dontAnimateOptions = new RequestOptions().dontAnimate().lockCopy();
		}
		return dontAnimateOptions;
	}
	@CheckResult
	public static RequestOptions optionalFitCenterOptions() {
		if (optionalFitCenterOptions == null) {
			// Same lazy, shared pattern, using the optional fit-center variant.
			optionalFitCenterOptions = new RequestOptions().optionalFitCenter().lockCopy();
		}
		return optionalFitCenterOptions;
	}
	@CheckResult
	public static RequestOptions transformOf(Transformation<Bitmap> transform) {
		return new RequestOptions().transform(transform);
	}
	@CheckResult
	public static RequestOptions noTransformOptions() {
		if (noTransformOptions == null) {
			// Same lazy, shared pattern; noTransform goes through super.dontTransform.
			noTransformOptions = new RequestOptions().noTransform().lockCopy();
		}
		return noTransformOptions;
	}
	@CheckResult
	public static <T> RequestOptions optionOf(com.bumptech.glide.load.Option<T> option, T value) {
		return new RequestOptions().set(option, value);
	}
	@CheckResult
	public static RequestOptions decodeTypeOf(Class<?> clazz) {
		return new RequestOptions().decodeType(clazz);
	}
	@CheckResult
	public static RequestOptions formatOf(com.bumptech.glide.load.DecodeFormat format) {
		return new RequestOptions().decodeFormat(format);
	}
	@CheckResult
	public static RequestOptions timeoutOf(long timeout) {
		// The long is narrowed by a plain int cast that keeps its low 32 bits: 5000L stays 5000,
		// but 3000000000L becomes -1294967296.
		return new RequestOptions().timeout((int) timeout);
	}
	@CheckResult
	public static RequestOptions downsampleOf(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
		return new RequestOptions().downsample(downsampleStrategy);
	}
	@CheckResult
	public static RequestOptions retryOf(int degradeCode) {
		return new RequestOptions().retry(degradeCode);
	}
	@CheckResult
	public static RequestOptions timeoutResOf(int timeout) {
		return new RequestOptions().timeout(timeout);
	}
	@CheckResult
	public static RequestOptions encodeFormatOf(Bitmap.CompressFormat format) {
		return new RequestOptions().encodeFormat(format);
	}
	@CheckResult
	public static RequestOptions autoCloneOptions() {
		if (autoCloneOptions == null) {
			// Same lazy, shared pattern; autoClone is applied and then lockCopy applies autoClone
			// again to the result.
			autoCloneOptions = new RequestOptions().autoClone().lockCopy();
		}
		return autoCloneOptions;
	}
	@CheckResult
	public final RequestOptions sizeMultiplier(float sizeMultiplier) {
		// Each typed setter calls its super method and casts the result; the cast holds only while
		// the base returns an object whose runtime class is this subclass, such as this instance
		// itself.
		return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
	}
	@CheckResult
	public final RequestOptions skipMemoryCache(boolean isSkipMemoryCache) {
		return (RequestOptions) super.skipMemoryCache(isSkipMemoryCache);
	}
	@CheckResult
	public final RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (RequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
	}
	@CheckResult
	public final RequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
		return (RequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}
	@CheckResult
	public final RequestOptions priority(Priority priority) {
		return (RequestOptions) super.priority(priority);
	}
	@CheckResult
	public final RequestOptions placeholder(Drawable drawable) {
		return (RequestOptions) super.placeholder(drawable);
	}
	@CheckResult
	public final RequestOptions placeholderRes(int placeholderId) {
		// placeholderRes, fallbackRes and errorRes reach the int overloads through super rather
		// than this, because this.placeholder(int) and its peers are overridden above to call back
		// into these methods.
		return (RequestOptions) super.placeholder(placeholderId);
	}
	@CheckResult
	public final RequestOptions fallback(Drawable drawable) {
		return (RequestOptions) super.fallback(drawable);
	}
	@CheckResult
	public final RequestOptions fallbackRes(int fallbackId) {
		return (RequestOptions) super.fallback(fallbackId);
	}
	@CheckResult
	public final RequestOptions error(Drawable drawable) {
		return (RequestOptions) super.error(drawable);
	}
	@CheckResult
	public final RequestOptions errorRes(int resourceId) {
		return (RequestOptions) super.error(resourceId);
	}
	@CheckResult
	public final RequestOptions theme(Resources.Theme theme) {
		return (RequestOptions) super.theme(theme);
	}
	@CheckResult
	public final RequestOptions useAnimationPool(boolean useAnimationPool) {
		return (RequestOptions) super.skipMemoryCache(useAnimationPool);
	}
	@CheckResult
	public final RequestOptions override(int width, int height) {
		return (RequestOptions) super.override(width, height);
	}
	@CheckResult
	public final RequestOptions overrideSize(int size) {
		// Uses super.override(int) for the same reason: this.override(int) forwards back to
		// overrideSize.
		return (RequestOptions) super.override(size);
	}
	@CheckResult
	public final RequestOptions encoder(com.bumptech.glide.load.Key encoder) {
		// super.signature is needed because this.signature is overridden above to call encoder.
		return (RequestOptions) super.signature(encoder);
	}
	/**
	 * Also reached from clone(), so changing it changes both copy paths.
	 */
	@CheckResult
	public final RequestOptions cloneOptions() {
		return (RequestOptions) super.clone();
	}
	@CheckResult
	public final <T> RequestOptions set(com.bumptech.glide.load.Option<T> key, T value) {
		return (RequestOptions) super.set(key, value);
	}
	@CheckResult
	public final RequestOptions decodeType(Class<?> clazz) {
		// super.decode is needed because decode is overridden above to forward here.
		return (RequestOptions) super.decode(clazz);
	}
	@CheckResult
	public final RequestOptions encodeFormat(Bitmap.CompressFormat format) {
		return (RequestOptions) super.encodeFormat(format);
	}
	@CheckResult
	public final RequestOptions timeout(int timeout) {
		return (RequestOptions) super.timeout(timeout);
	}
	@CheckResult
	public final RequestOptions frame(long frameTimeMicros) {
		return (RequestOptions) super.frame(frameTimeMicros);
	}
	@CheckResult
	public final RequestOptions decodeFormat(com.bumptech.glide.load.DecodeFormat format) {
		// super.format is needed because format is overridden above to forward here.
		return (RequestOptions) super.format(format);
	}
	@CheckResult
	public final RequestOptions optionalCenterCrop() {
		return (RequestOptions) super.optionalCenterCrop();
	}
	@CheckResult
	public final RequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
		return (RequestOptions) super.downsample(strategy);
	}
	@CheckResult
	public final RequestOptions retry(int maxAttempts) {
		return (RequestOptions) super.timeout(maxAttempts);
	}
	@CheckResult
	public final RequestOptions centerCrop() {
		return (RequestOptions) super.centerCrop();
	}
	@CheckResult
	public final RequestOptions dontAnimate() {
		return (RequestOptions) super.dontAnimate();
	}
	@CheckResult
	public final RequestOptions optionalCenterInside() {
		return (RequestOptions) super.optionalCenterInside();
	}
	@CheckResult
	public final RequestOptions fitCenter() {
		return (RequestOptions) super.fitCenter();
	}
	@CheckResult
	public final RequestOptions centerInside() {
		return (RequestOptions) super.centerInside();
	}
	@CheckResult
	public final RequestOptions circleCrop() {
		return (RequestOptions) super.circleCrop();
	}
	@CheckResult
	public final RequestOptions optionalCircleCrop() {
		return (RequestOptions) super.optionalCircleCrop();
	}
	@CheckResult
	public final RequestOptions optionalFitCenter() {
		return (RequestOptions) super.optionalFitCenter();
	}
	@CheckResult
	public final RequestOptions transform(Transformation<Bitmap> transformation) {
		return (RequestOptions) super.transform(transformation);
	}
	@CheckResult
	@SafeVarargs
	public final RequestOptions transforms(Transformation<Bitmap>... transformations) {
		// @SafeVarargs is permitted because the method is final; the array is only handed on to
		// the super method.
		return (RequestOptions) super.transforms(transformations);
	}
	@CheckResult
	public final RequestOptions optionalTransform(Transformation<Bitmap> transformation) {
		return (RequestOptions) super.optionalTransform(transformation);
	}
	@CheckResult
	public final <T> RequestOptions optionalTransform(Class<T> resourceClass, Transformation<T> transformation) {
		return (RequestOptions) super.optionalTransform(resourceClass, transformation);
	}
	@CheckResult
	public final <T> RequestOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
		return (RequestOptions) super.transform(resourceClass, transformation);
	}
	@CheckResult
	public final RequestOptions noTransform() {
		// super.dontTransform is needed because dontTransform is overridden above to forward here.
		return (RequestOptions) super.dontTransform();
	}
	@CheckResult
	public final RequestOptions autoClone() {
		return (RequestOptions) super.autoClone();
	}
	/**
	 * Must stay a super call. apply(other) on this resolves to this method itself, which then
	 * never returns.
	 */
	@CheckResult
	public final RequestOptions apply(com.bumptech.glide.request.RequestOptions other) {
		return (RequestOptions) super.apply(other);
	}
	public final RequestOptions lock() {
		// Returns the base lock result, cast to this subclass.
		return (RequestOptions) super.lock();
	}
	public final RequestOptions lockCopy() {
		// Gives the same result as autoClone() above; the cached presets are built through this
		// method.
		return (RequestOptions) super.autoClone();
	}
}
