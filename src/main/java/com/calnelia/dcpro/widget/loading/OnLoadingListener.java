package com.calnelia.dcpro.widget.loading;

/**
 * The Loading view's callbacks under their other name; see LoadingListener.
 */
public abstract class OnLoadingListener extends LoadingListener {
}
