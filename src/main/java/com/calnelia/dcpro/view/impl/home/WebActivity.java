/*
 * Hosts a web page. It reads url and title from the launching intent, sets up a WebView with
 * JavaScript, DOM storage and app cache, and loads the url when it is non-empty. WebClient keeps
 * navigation inside this WebView and shows or hides the progress bar; ChromeClient copies the page
 * title to the toolbar and progress into the bar. Back steps through WebView history before
 * closing, and a share menu appears only when the title extra equals farming_show_text.
 */
package com.calnelia.dcpro.view.impl.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseActivity;
import com.calnelia.dcpro.bean.show.ShowingShareBean;
import com.calnelia.dcpro.share.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dc.framework.http.LoadingSubscriber;
import dc.framework.utils.StringUtils;
import dc.framework.utils.SysUtils;

public class WebActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The address from the url extra; share() may also take a business id from its tail.
     */
    private String url;
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private WebClient webClient;
    private ChromeClient chromeClient;

    private String where;

    private String title;


    @BindView(R.id.menu) //菜单
            TextView mMenu;


    /**
     * Stored in initView so that setupMenu and share can read extras later.
     */
    private Intent intent;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setToolBarLayoutId() {
        return 0;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.ac_web;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        //获取传递过来的URL
        intent = getIntent();
        url = intent.getStringExtra("url");
        // The intent must already be assigned here, because setupMenu reads the title extra from
        // it.
        setupMenu();
        where = intent.getStringExtra("where");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适应webview的大小
        mWebView.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        mWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setDomStorageEnabled(true);//设置可以使用 localStorage
        mWebView.getSettings().setAppCacheEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the check; false lets
        // media start without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (SysUtils.isAfter21()){
            mWebView.getSettings().setMixedContentMode(mWebView.getSettings().getMixedContentMode());
        }
        webClient = new WebClient();
        mWebView.setWebViewClient(webClient);
        // Exposes this activity to page scripts under the name android, so they can call its
        // @JavascriptInterface methods, here onBackPressed.
        mWebView.addJavascriptInterface(this,"android");//把 JavaScript 中的以 android 作为标识的函数方法映射到
        chromeClient = new ChromeClient();
        mWebView.setWebChromeClient(chromeClient);

        if(!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }

    }

    /**
     * The menu is made visible and clickable only when a title extra exists and equals the
     * farming_show_text string.
     */
    private void setupMenu (){
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
            if (!StringUtils.isEmpty(title) && title.equals(getString(R.string.farming_show_text))){
                mMenu.setVisibility(View.VISIBLE);
                mMenu.setText(R.string.share_text);
                mMenu.setOnClickListener(this);
            }
        }
    }



    /**
     * Page scripts can call this too, and such calls arrive off the UI thread, so the work is
     * posted to the WebView. With history it goes back one page; otherwise it destroys the WebView
     * and finishes.
     */
    @JavascriptInterface
    @Override
    public void onBackPressed() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mWebView.destroy();
                    finish();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu:
                if (!StringUtils.isEmpty(title) && title.equals(getString(R.string.farming_show_text))) {
                    share();
                }
                break;
        }

    }

    private String businessId;
    /**
     * Uses the businessId extra when present; otherwise it takes the text after the last "id=" in
     * url, so a url ending in "?id=42" yields "42".
     */
    private void share(){
       if (intent.hasExtra("businessId")){
           businessId = intent.getStringExtra("businessId");
       }else{
           businessId = url.substring(url.lastIndexOf("id=") + 3, url.length());
       }

        // The JPush registration id is sent with the share request together with the business id.
        String jpushId = JPushInterface.getRegistrationID(this);
        ShareUtil.getInstance().fetchShareInfo("share_farmShowDetail",businessId, jpushId, new LoadingSubscriber(this) {

            @Override
            protected void _onNext(Object o) {

                // Only a ShowingShareBean result starts sharing; the bean's title, content, url
                // and picture go to ShareUtil.share.
                if(o instanceof ShowingShareBean){
                    ShowingShareBean bean = (ShowingShareBean)o;
                    //这里返回分享的内容所需字段
                    ShareUtil.getInstance().share(WebActivity.this, bean.getTitle(), bean.getContent(), bean.getUrl(), bean.getPic(), null);

                }

            }
        });
    }

    private ShareUtil.ShareListener shareListener = new ShareUtil.ShareListener() {
        @Override
        public void onStart2(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult2(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError2(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    //自定义 WebChromeClient
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
            mToolBarTitle.setText(title);

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);

        }
    }

    //自定义 WebViewClient
    public class WebClient extends WebViewClient{
        /**
         * Loading the url here and returning true keeps every link inside this WebView rather than
         * handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mWebView.loadUrl(url);//使用当前WebView处理跳转
            return true;//true表示此事件在此处被处理，不需要再广播
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar becomes visible at each page start and is hidden again in onPageFinished;
            // ChromeClient fills it in between.
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The toolbar back arrow goes through onBackPressed, so it follows WebView history in the same
     * way as the system back key.
     */
    @Override
    protected void initToolBar(Toolbar toolbar) {
        super.initToolBar(toolbar);
        //设置返回图片或其他
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    //自定义沉浸式状态栏的颜色
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Puts only a url extra, so the share menu stays hidden.
     */
    public static void startWithUrl(Context context,String url){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
     /**
      * Adds a title extra; passing the farming_show_text string makes the share menu appear.
      */
     public static void startWithUrlAndTitle(Context context,String url,String title){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }



}
