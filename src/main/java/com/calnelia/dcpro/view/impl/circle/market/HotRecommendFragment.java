/*
 * Third page of GoodsInfoActivity's tab pager; it only supplies the fragment_hot_recommend layout
 * to BaseLazyFragment.
 */
package com.calnelia.dcpro.view.impl.circle.market;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseLazyFragment;

/**
 * 热门推荐
 */
public class HotRecommendFragment extends BaseLazyFragment {


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hot_recommend;
    }
}
