/*
 * Base fragment that, by default, defers initData and the immersion bar until the view exists and
 * the fragment is visible to the user. Visibility comes from setUserVisibleHint, which can arrive
 * before or after onViewCreated; two flags let the first load run once, whichever happens last.
 * Subclasses can return false from isLazyLoad to load at once instead. Like BaseActivity, each
 * instance tracks subscriptions for cleanup and reruns initData on RefreshTokenEvent, but only
 * while it is attached and not hidden.
 */
package com.calnelia.dcpro.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calnelia.dcpro.jpush.RefreshTokenEvent;
import com.gyf.barlibrary.ImmersionBar;

import rx.Subscription;

import dc.framework.event.EventBus;
import dc.framework.http.RxBus;
import dc.framework.utils.KeyboardUtils;
import dc.framework.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 懒加载，加入Rxbus
 */

public abstract class BaseLazyFragment extends Fragment implements BaseView {
    /**
     * Set in onAttach, so it is null before attach and findActivityViewById cannot be used then.
     */
    protected Activity mActivity;
    /**
     * Subclasses add subscriptions here; onDestroy unsubscribes each one that is still active.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();
    protected View mRootView;
    //标志位，标志已经初始化完成
    protected boolean mIsPrepare;
    //是否沉浸状态栏
    protected boolean mIsImmersion;
    //是否可见状态
    protected boolean mIsVisible;

    //构建方法
    protected abstract int setLayoutId();

    /**
     * Defaults to true; BaseNoLazyFragment returns false.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    protected boolean isImmersionBarEnabled(){
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the registration outlives any
        // one view instance.
        EventBus.register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the view inflated in onCreateView.
        ButterKnife.bind(this, mRootView);
        initView();
        initToolBar();
        // mIsPrepare marks that the view is ready; initData runs here only if the fragment is
        // already visible, and otherwise waits for setUserVisibleHint(true).
        if (isLazyLoad()) {
            mIsPrepare = true;
            mIsImmersion = true;
            onLazyLoad();
        } else {
            // Non-lazy path: data and immersion bar are set up right away, whatever the
            // visibility.
            initData();
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
        setListener();
        // Called on each view creation; doRxTokenEvent first drops any earlier subscription, so a
        // recreated view never holds two.
        doRxTokenEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        for (Subscription subscription : mSubscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        if(tokenSubscribe!=null&&!tokenSubscribe.isUnsubscribed())
            tokenSubscribe.unsubscribe();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For example, a pager may call this with false at creation and with true when the page is
        // selected; only the true call can trigger onLazyLoad.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        onLazyLoad();
    }

    private void onLazyLoad() {
        // Clearing mIsPrepare makes initData run once per view creation: a visible fragment whose
        // view is not ready yet waits for onViewCreated, and a ready one waits for visibility.
        if(mIsVisible && mIsPrepare) {
            mIsPrepare = false;
            initData();
        }
        // Called every time the fragment becomes visible after preparation, but initImmersionBar
        // builds the bar only on the first call.
        if(mIsVisible && mIsImmersion && isImmersionBarEnabled()){
            initImmersionBar();
        }

    }

    protected void onInvisible() {
    }

    protected ImmersionBar mImmersionBar;

    protected void initImmersionBar() {
        // The null check stops the bar being rebuilt on each visibility change; onHiddenChanged
        // reapplies the existing bar instead.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);

           mImmersionBar.navigationBarWithKitkatEnable(false).init();
        }
    }

    protected void initData() { }

    protected void initView() {}

    protected void initToolBar() {}

    protected void setListener() { }

    /**
     * Unchecked cast: the caller's target type must match the real view, or a ClassCastException
     * is thrown at the call site.
     */
    protected <T extends View> T findActivityViewById(@IdRes int id) {
        return (T) mActivity.findViewById(id);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // In show and hide transactions the fragment is shown again without being recreated, so
        // the existing bar is reapplied.
        if (hidden == false) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }

    protected void toast( String text) {

        ToastUtils.showToast(getActivity(), text, Toast.LENGTH_SHORT);
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    public void onBackPressed(){
        getActivity().finish();
    }

    /**
     * Starts from the host activity, so the result arrives in the activity's onActivityResult, not
     * in this fragment's.
     */
    public void showActivity(Class<? extends BaseActivity> clz, Serializable serializable,int requestId ) {
        Intent intent = new Intent(this.getActivity(), clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", serializable);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, requestId);

    }

    public void showActivity(Class<? extends BaseActivity> clz, Serializable serializable) {
        Intent intent = new Intent(this.getActivity(), clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", serializable);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }

    public void showActivity(Class<? extends BaseActivity> clz) {
        showActivity(clz, null);
    }

    /**
     * 请只在最外层 调用
     * 设置点击空白键盘的收起
     * @param view
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // EditText is not a ViewGroup, so recursion stops at text fields and they keep the
            // keyboard open.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        KeyboardUtils.closeInputMethod(activity);
    }

    private Subscription tokenSubscribe;

    private void doRxTokenEvent() {
        // Removes the subscription from an earlier view creation before adding a new one.
        if (tokenSubscribe != null && !tokenSubscribe.isUnsubscribed()) {
            tokenSubscribe.unsubscribe();
        }
        tokenSubscribe = RxBus.getDefault().toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshTokenEvent) {
                            // A hidden, detached or activity-less fragment skips the reload and
                            // gets no later catch-up.
                            if (!isHidden() && isAdded() &&
                                    getActivity()!= null) {
                                initData();
                            }
                        }
                    }
                });
    }
}
