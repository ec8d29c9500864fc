/*
 * Supplies a fragment that only inflates the fm_project_bottom layout and turns off the base
 * class's immersion bar handling.
 */
package com.calnelia.dcpro.view.impl.me.project;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.base.BaseNoLazyFragment;

public class ProjectBottomFragment extends BaseNoLazyFragment {

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_project_bottom;
    }
}
