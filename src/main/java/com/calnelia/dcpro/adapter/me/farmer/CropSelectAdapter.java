/*
 * Uses the same item_crop layout and type labels as the management list, but for picking a crop.
 * No delete child click is registered, and a missing image clears the ImageView instead of showing
 * a default icon.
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
 * @Description: 作物选择列表
 */

public class CropSelectAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSelectCrop(helper, (CropBean.RecordListBean) item);

    }

    public CropSelectAdapter(@Nullable List data) {
        super(R.layout.item_crop, data);
    }

    protected void bindSelectCrop(BaseViewHolder helper, CropBean.RecordListBean record) {
        helper.setText(R.id.tv_crop_name, record.getCropName());
        // Loads through ImageLoader with mContext when a URL exists; otherwise a null drawable
        // empties the view, so a recycled row shows no earlier picture.
        if (!StringUtils.isEmpty(record.getCropImg())) {
            ImageLoader.getInstance().loadContext(mContext, record.getCropImg(), (ImageView) helper.getView(R.id.iv_crop));


        } else {
            ((ImageView) helper.getView(R.id.iv_crop)).setImageDrawable(null);
        }
        // "1" labels the crop custom and "2" system-included; any other value leaves tv_self
        // unchanged, and a null type throws NullPointerException.
        switch (record.getType()) {
            case "1":
                helper.setText(R.id.tv_self,R.string.self_custom_text);
                break;
            case "2":
                helper.setText(R.id.tv_self,R.string.system_include_text);
                break;
        }
    }
}
