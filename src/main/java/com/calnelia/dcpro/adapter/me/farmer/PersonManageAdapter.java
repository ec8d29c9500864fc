package com.calnelia.dcpro.adapter.me.farmer;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.FarmPersonInfoBean;

import java.util.List;

/**
 * @Description: 人员管理
 */

public class PersonManageAdapter extends BaseQuickAdapter {
    /**
     * Rows use item_person_manage. Every item must be a FarmPersonInfoBean.RecordListBean, or the
     * cast here throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPerson(helper, (FarmPersonInfoBean.RecordListBean) item);

    }

    public PersonManageAdapter(@Nullable List data) {
        super(R.layout.item_person_manage, data);
    }

    protected void bindPerson(BaseViewHolder helper, FarmPersonInfoBean.RecordListBean person) {


    }
}
