/*
 * First page of GoodsInfoActivity's tab pager; it only supplies the fragment_goods_detail layout
 * to BaseLazyFragment.
 */
package com.calnelia.dcpro.view.impl.circle.market;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseLazyFragment;

/**
 * 商品详情
 */
public class GoodsDetailFragment extends BaseLazyFragment {


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_detail;
    }
}
