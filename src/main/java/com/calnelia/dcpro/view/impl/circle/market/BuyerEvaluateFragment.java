/*
 * Second page of GoodsInfoActivity's tab pager; it only supplies the fragment_buyer_evaluate
 * layout to BaseLazyFragment.
 */
package com.calnelia.dcpro.view.impl.circle.market;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseLazyFragment;

/**
 * 买家评价
 */
public class BuyerEvaluateFragment extends BaseLazyFragment {


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_buyer_evaluate;
    }
}
