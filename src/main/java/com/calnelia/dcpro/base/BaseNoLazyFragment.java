/*
 * Fragment base that loads its data as soon as the view exists.
 */
package com.calnelia.dcpro.base;

/**
 * 非懒加载，加入Rxbus
 */

public abstract class BaseNoLazyFragment extends BaseLazyFragment {

    @Override
    protected boolean isLazyLoad() {
        return false;
    }



}
