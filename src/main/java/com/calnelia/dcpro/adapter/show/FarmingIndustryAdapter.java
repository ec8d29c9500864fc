/*
 * Shows farming-industry entries as rows that can be dragged: a rounded preview of the first
 * image, the image count and a description. The library's untyped convert casts each item and
 * hands it to the typed overload, which sets every view on each bind.
 */
package com.calnelia.dcpro.adapter.show;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.page.FarmingIndustryBean;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FarmingIndustryAdapter extends BaseItemDraggableAdapter {

    public FarmingIndustryAdapter(@Nullable List data) {
        super(R.layout.item_farming_industry, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast picks the FarmingIndustryBean overload. An item of any other type throws
        // ClassCastException.
        convert(helper, (FarmingIndustryBean) item);
    }

    protected void convert(BaseViewHolder helper, FarmingIndustryBean item) {
        ArrayList<FarmingIndustryBean.FarmingImgUrl> imgList = item.getImgList();
        // A preview is used only when the list is non-null, not empty, and the first URL is not
        // empty. Otherwise the image is cleared and a hint-colour background is set, so a reused
        // holder does not keep an old picture.
        if (imgList != null && imgList.size() != 0 && !StringUtils.isEmpty(imgList.get(0).getImgUrl())) {
            ImageLoader.getInstance().loadRoundedContext(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv_photo), 6);
        } else {
            ((ImageView) helper.getView(R.id.iv_photo)).setImageDrawable(null);
            helper.setBackgroundColor(R.id.iv_photo, mContext.getResources().getColor(R.color.input_hint_color));
        }
        // A null list shows "0"; a list of three images shows "3".
        helper.setText(R.id.tv_num, imgList != null ? imgList.size() + "" : "0");
        // An empty description sets null, which leaves the text view blank.
        helper.setText(R.id.tv_evaluate, StringUtils.isEmpty(item.getDesc()) ? null : item.getDesc());
    }

}
