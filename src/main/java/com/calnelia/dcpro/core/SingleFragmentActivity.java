/*
 * Hosts a single Fragment whose class name arrives as an intent extra, so one activity can show
 * many screens. The static start helpers put the class name and the caller's Bundle into an
 * Intent, and initView later builds the fragment from that name, passing every intent extra as its
 * arguments. Activity results are sent to every fragment and, recursively, to their child
 * fragments. Back presses are routed to the fragment itself for five fragment types.
 */
package com.calnelia.dcpro.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.base.BaseLazyFragment;
import com.calnelia.dcpro.view.impl.circle.crowd.FragmentCrowdMaterial;
import com.calnelia.dcpro.view.impl.circle.friend.CircleCompileFragment;
import com.calnelia.dcpro.view.impl.circle.friend.CircleMessageDetailFragment2;
import com.calnelia.dcpro.view.impl.circle.friend.CircleMessageFragment;
import com.calnelia.dcpro.view.impl.me.certification.FragmentIdSuccess;

import dc.framework.logging.Logger;

import java.util.List;

/**
 * 公用界面activity调试接口，fragment通过bundle传参,确保所有参数都用Key传递，
 */
public class SingleFragmentActivity extends BaseActivity {
    public static final String EXTRA_ACT_TITLE = "ACT_TITLE";
    /**
     * initView reads this key; if it is missing, no fragment is created and the container stays
     * empty.
     */
    public static final String EXTRA_CLZ_NAME = "CLZ_NAME";
    public static final String EXTRA_IS_SHOW_IMG = "IS_SHOW_IMG";
    public static final String EXTRA_SHOW_IMG_TYPE = "SHOW_IMG_TYPE";
    public static final String EXTRA_MENU = "MENU";
    public static final String EXTRA_NOTIFU_TYPE = "NOTIFU_TYPE";

    /**
     * Assigned only in initView; it stays null when no class name was passed, and onBackPressed
     * then falls through to the default behaviour.
     */
    protected Fragment fragment;
    private static String pendingTitle;

    private static final String TAG = SingleFragmentActivity.class.getSimpleName();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected int setToolBarLayoutId() {
        return -1;
    }


    @Override
    protected void initView() {
        if (getIntent() != null) {
            String mPendingTitle = getIntent().getStringExtra(EXTRA_ACT_TITLE);

            final String clzName = getIntent().getStringExtra(EXTRA_CLZ_NAME);
            if (clzName != null) {
                // This cannot be null here, since clzName was itself read from these extras; the
                // bundle also carries CLZ_NAME and any keys the caller supplied.
                final Bundle b = getIntent().getExtras();
                if (mPendingTitle != null) {
                    b.putString(EXTRA_ACT_TITLE, mPendingTitle);
                }

                // Fragment.instantiate creates the class by reflection through its public
                // no-argument constructor, and throws if the name does not resolve to such a
                // fragment.
                fragment = Fragment.instantiate(this, clzName, b);
                // The class name doubles as the fragment's tag; commit() is asynchronous, so the
                // fragment is attached only after this method returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, clzName).commit();
            }
        }

    }


    /**
     * 跳转SingleFragmentActivity
     *
     * @param actClzName fragment的类名
     * @param extras     fragment的入参
     */
    public static void start(Activity from, String actClzName, Bundle extras) {
        from.startActivity(buildIntent(from, actClzName, extras));
    }

    /**
     * 跳转SingleFragmentActivity
     *
     * @param actClzName fragment的类名
     * @param extras     fragment的入参
     */
    public static void start(Context from, String actClzName, Bundle extras) {
        from.startActivity(buildIntent(from, actClzName, extras));
    }


    public static void startWithOptions(Activity from, String actClzName, Bundle extras, Bundle options) {
        // ActivityCompat applies the options, such as a transition, only on platform levels that
        // support them and ignores them on older ones.
        android.support.v4.app.ActivityCompat.startActivity(from, buildIntent(from, actClzName, extras), options);
    }

    public static void startForResultWithOptions(Activity from, String actClzName, Bundle extras, Bundle options, int requestCode) {
        android.support.v4.app.ActivityCompat.startActivityForResult(from, buildIntent(from, actClzName, extras), requestCode, options);
    }

    /**
     * 跳转SingleFragmentActivity
     *
     * @param actClzName fragment的类名
     * @param extras     fragment的入参
     */
    public static void startForResult(Activity from, String actClzName, Bundle extras, int requestCode) {
        from.startActivityForResult(buildIntent(from, actClzName, extras), requestCode);
    }

    @NonNull
    private static Intent buildIntent(Activity from, String actClzName, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(from, SingleFragmentActivity.class);
        intent.putExtra(EXTRA_CLZ_NAME, actClzName);

        if (b != null) {
            // The caller's keys are copied after the class name, so a CLZ_NAME entry inside the
            // bundle would replace actClzName.
            intent.putExtras(b);
        }
        return intent;
    }

    @NonNull
    private static Intent buildIntent(Context from, String actClzName, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(from, SingleFragmentActivity.class);
        // Starting an activity from a non-Activity Context, such as an application context, needs
        // NEW_TASK; the Activity overload leaves it out so the screen opens in the caller's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_CLZ_NAME, actClzName);

        if (b != null) {
            intent.putExtras(b);
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG,"onActivityResult");
        FragmentManager fg = getSupportFragmentManager();
        for (int i = 0; i < fg.getFragments().size(); i++) {
            Fragment f = fg.getFragments().get(i);
            // The support FragmentManager's list may hold null slots for removed fragments, so
            // these are skipped.
            if (f != null) {
                dispatchActivityResult(f, requestCode, resultCode, data);
            }
        }
    }

    private void dispatchActivityResult(Fragment f, int requestCode, int resultCode, Intent pendingData) {
        f.onActivityResult(requestCode, resultCode, pendingData);
        // The fragment is handled first and then its children depth-first; a null child list is
        // tolerated.
        List<Fragment> fgList = f.getChildFragmentManager().getFragments();
        if (fgList != null) {
            for (Fragment childFg : fgList) {
                if (childFg != null) {
                    dispatchActivityResult(childFg, requestCode, resultCode, pendingData);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The cast assumes every listed type extends BaseLazyFragment. For these fragments the
        // activity does not call super, so the fragment decides whether the screen closes.
        if (fragment instanceof CircleCompileFragment
                || fragment instanceof FragmentCrowdMaterial
                || fragment instanceof CircleMessageFragment
                || fragment instanceof CircleMessageDetailFragment2
                || fragment instanceof FragmentIdSuccess) {
            ((BaseLazyFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
