package com.calnelia.dcpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.ae;
import android.support.annotation.as;
import android.support.v4.b.o;
import android.support.v4.b.p;
import android.view.View;

import com.b.a.e_2;

import java.io.File;

/**
 * Static entry points only; the private constructor blocks instances.
 */
public final class GlideHelper {
	private GlideHelper() {
	}
	@ae
	public static File getPhotoCacheDir(Context context) {
		return e_2.a(context);
	}
	@ae
	public static File getPhotoCacheDir(Context context, String cacheName) {
		return e_2.a(context, cacheName);
	}
	public static e_2 getGlide(Context context) {
		return e_2.b(context);
	}
	/**
	 * Replaces the instance that getGlide returns, so later calls see the one passed here.
	 */
	@SuppressLint("VisibleForTests")
	@as
	public static void setGlide(e_2 glide) {
		e_2.a(glide);
	}
	@SuppressLint("VisibleForTests")
	@as
	public static void tearDown() {
		e_2.a();
	}
	/**
	 * Each with(...) casts the returned object to ImageRequestManager. If the call returns any
	 * other type, this throws ClassCastException.
	 */
	public static ImageRequestManager with(Context context) {
		return (ImageRequestManager) com.b.a.e_2.c(context);
	}
	public static ImageRequestManager with(Activity activity) {
		return (ImageRequestManager) com.b.a.e_2.a(activity);
	}
	public static ImageRequestManager with(p activity) {
		return (ImageRequestManager) com.b.a.e_2.a(activity);
	}
	public static ImageRequestManager with(Fragment fragment) {
		return (ImageRequestManager) com.b.a.e_2.a(fragment);
	}
	public static ImageRequestManager with(o fragment) {
		return (ImageRequestManager) com.b.a.e_2.a(fragment);
	}
	public static ImageRequestManager with(View view) {
		return (ImageRequestManager) com.b.a.e_2.a(view);
	}
}
