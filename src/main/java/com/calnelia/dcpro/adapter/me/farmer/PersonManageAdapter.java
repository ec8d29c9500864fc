/*
 * Binds farm staff records into item_person_manage rows with a circular avatar, the person's name
 * and a remark. Items are cast to FarmPersonInfoBean.RecordListBean, and no child clicks are
 * registered.
 */
package com.calnelia.dcpro.adapter.me.farmer;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.FarmPersonInfoBean;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.StringUtils;

import java.util.List;

/**
 * @Description: 人员管理
 */

public class PersonManageAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPerson(helper, (FarmPersonInfoBean.RecordListBean) item);

    }

    public PersonManageAdapter(@Nullable List data) {
        super(R.layout.item_person_manage, data);
    }

    protected void bindPerson(BaseViewHolder helper, FarmPersonInfoBean.RecordListBean person) {
        // Without an avatar URL, the default header drawable is shown; otherwise
        // ImageLoader.loadCircle loads the image cropped to a circle.
        if (StringUtils.isEmpty(person.getPeopleImg())) {
            helper.setImageResource(R.id.iv_person, R.drawable.bg_default_header);
        } else {
            ImageLoader.getInstance().loadCircle(mContext, person.getPeopleImg(), (ImageView) helper.getView(R.id.iv_person));
        }
        // A null or empty name or remark becomes an empty string, so every row always writes both
        // text views.
        helper.setText(R.id.tv_person_name, StringUtils.isEmpty(person.getPeopleName()) ? "" : person.getPeopleName())
                .setText(R.id.tv_person_remark, StringUtils.isEmpty(person.getRemark()) ? "" : person.getRemark());
    }
}
