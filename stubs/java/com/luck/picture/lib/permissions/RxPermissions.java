// Stand-in for PictureSelector 2.x's RxPermissions (com.luck.picture.lib.permissions, not served by any
// registry): request(permissions) is a real RxJava 2 Observable that emits once whether all the permissions are
// granted. Permissions the app already holds (ContextCompat.checkSelfPermission) give true at once; otherwise the
// system is asked through a headless fragment and its answer is emitted. Under Robolectric the request shows up as
// the activity's last requested permission and is answered with activity.onRequestPermissionsResult(...).
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                if (isGranted(permissions)) {
                    return Observable.just(true);
                }
                // Before Android 6 a permission missing now cannot be granted by asking; an activity
                // without fragment support has no place for the asking fragment.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(mActivity instanceof FragmentActivity)) {
                    return Observable.just(false);
                }
                return getFragment((FragmentActivity) mActivity).request(permissions);
            }
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            try {
                fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                // The manager is running a transaction right now; the fragment asks once it is added.
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }
}
