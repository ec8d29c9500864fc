/*
 * Binds crop records (CropBean.RecordListBean) into item_crop rows for the crop management list:
 * the name, an image, and whether the crop is user-defined or system-provided. The delete button
 * is registered as a child click, so the owner's OnItemChildClickListener handles removal.
 */
package com.calnelia.dcpro.adapter.me.farmer;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.CropBean;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.StringUtils;

import java.util.List;

/**
 * @Description: 作物管理页面
 */

public class CropManageAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCrop(helper, (CropBean.RecordListBean) item);

    }

    public CropManageAdapter(@Nullable List data) {
        super(R.layout.item_crop, data);
    }

    protected void bindCrop(BaseViewHolder helper, CropBean.RecordListBean record) {
        helper.setText(R.id.tv_crop_name, record.getCropName());

        // With no image URL, the launcher icon is shown so the row always gets some picture.
        if (StringUtils.isEmpty(record.getCropImg())) {
            helper.setImageResource(R.id.iv_crop, R.drawable.ic_launcher);
        } else {
            ImageLoader.getInstance().loadContext(mContext, record.getCropImg(), (ImageView) helper.getView(R.id.iv_crop));
        }
        // Type "1" marks a custom crop and "2" a built-in one; other values leave tv_self as it
        // was, and a null type throws NullPointerException from the string switch.
        switch (record.getType()) {
            case "1":
                helper.setText(R.id.tv_self,R.string.self_custom_text);
                break;
            case "2":
                helper.setText(R.id.tv_self,R.string.system_include_text);
                break;
        }
        // The click on tv_delete reaches whichever OnItemChildClickListener is set on this
        // adapter, along with this row's position.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
