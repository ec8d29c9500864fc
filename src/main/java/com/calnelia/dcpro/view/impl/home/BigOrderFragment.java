/*
 * Lazy-loading fragment whose only behaviour is handing its layout resource to the base class.
 */
package com.calnelia.dcpro.view.impl.home;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseLazyFragment;

public class BigOrderFragment extends BaseLazyFragment {
    @Override
    protected int setLayoutId() {

        return R.layout.fm_big_order;
    }


}
