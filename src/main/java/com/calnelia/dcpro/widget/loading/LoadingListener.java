package com.calnelia.dcpro.widget.loading;

/**
 * Callbacks of the Loading view. Every method is empty here, so a screen overrides only the ones
 * it needs. Several names stand for the same moment, and Loading calls all of them:
 * retry (the error view was tapped): onErrorClick, then onRetry and onReload;
 * success (content shown): onSuccess, onLoadSuccess, onLoaded, then onHide;
 * failure (error shown): onError, onLoadFailed, onFailed, onFailure, then onShow;
 * empty (empty view shown): onEmpty, then onShow; the empty view tapped: onEmptyClick;
 * loading shown: onShow. onLogin is for screens that send the user to log in; no state of the
 * view calls it.
 */
public abstract class LoadingListener {

    public void onRetry() {
    }

    public void onReload() {
    }

    public void onSuccess() {
    }

    public void onLoadSuccess() {
    }

    public void onLoaded() {
    }

    public void onError() {
    }

    public void onLoadFailed() {
    }

    public void onFailed() {
    }

    public void onFailure() {
    }

    public void onEmpty() {
    }

    public void onEmptyClick() {
    }

    public void onErrorClick() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onLogin() {
    }
}
