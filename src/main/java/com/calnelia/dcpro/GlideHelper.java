/*
 * Static entry points that pass straight through to Glide: photo cache directories, the shared
 * Glide instance, test-only install and teardown of that instance, and request managers for a
 * context, activity, fragment or view. Each with overload forwards to the matching Glide.with
 * overload and casts the result to ImageRequestManager, so callers get that type without casting
 * themselves.
 */
package com.calnelia.dcpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideHelper {
	/**
	 * The private constructor keeps the class from being instantiated, since every member is
	 * static.
	 */
	private GlideHelper() {
	}
	/**
	 * Marked Nullable, so callers must check the returned directory before using it.
	 */
	@Nullable
	public static File getPhotoCacheDir(Context context) {
		return Glide.getPhotoCacheDir(context);
	}
	@Nullable
	public static File getPhotoCacheDir(Context context, String cacheName) {
		return Glide.getPhotoCacheDir(context, cacheName);
	}
	public static Glide getGlide(Context context) {
		return Glide.get(context);
	}
	@SuppressLint("VisibleForTests")
	@VisibleForTesting
	public static void setGlide(Glide glide) {
		// Swaps in the given instance as Glide's shared one; a test that calls this should call
		// tearDown afterwards so its instance does not remain for later code.
		Glide.init(glide);
	}
	@SuppressLint("VisibleForTests")
	@VisibleForTesting
	public static void tearDown() {
		Glide.tearDown();
	}
	public static ImageRequestManager with(Context context) {
		// The cast throws ClassCastException if the manager Glide returns is not an
		// ImageRequestManager; all six with overloads share this rule.
		return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
	}
	public static ImageRequestManager with(Activity activity) {
		return (ImageRequestManager) com.bumptech.glide.Glide.with(activity);
	}
	public static ImageRequestManager with(FragmentActivity activity) {
		return (ImageRequestManager) com.bumptech.glide.Glide.with(activity);
	}
	public static ImageRequestManager with(Fragment fragment) {
		return (ImageRequestManager) com.bumptech.glide.Glide.with(fragment);
	}
	public static ImageRequestManager with(android.support.v4.app.Fragment fragment) {
		return (ImageRequestManager) com.bumptech.glide.Glide.with(fragment);
	}
	public static ImageRequestManager with(View view) {
		return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
	}
}
