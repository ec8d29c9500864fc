/*
 * Fills farming-show cards: the show image, or a default banner when there is none, then the name,
 * description, lunar day and year, weather and date. Each text is set to null when it is empty, so
 * a reused card is blanked, not left with old text. The library calls the untyped convert, which
 * casts the item and hands it to the typed overload.
 */
package com.calnelia.dcpro.adapter.show;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.farm.FarmingShowHomeBean;
import com.calnelia.dcpro.image.ImageLoader;

import dc.framework.utils.StringUtils;

import java.util.List;

/**
 * 农事秀
 */

public class FarmingShowAdapter extends BaseQuickAdapter {

    public FarmingShowAdapter(@Nullable List data) {
        super(R.layout.item_farming_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be FarmingShowHomeBean.RecordListBean; any other type fails the cast.
        convert(helper, (FarmingShowHomeBean.RecordListBean) item);
    }

    protected void convert(BaseViewHolder helper, FarmingShowHomeBean.RecordListBean item) {
        // Registering btn_preview passes its taps to the adapter's child-click listener, not to
        // the item click listener.
        helper.addOnClickListener(R.id.btn_preview);
        String imgUrl = item.getShowImg();
        // An empty URL shows the bundled default banner and skips the network load.
        if (StringUtils.isEmpty(imgUrl)) helper.setImageResource(R.id.iv_show_img, R.drawable.bg_default_banner);
        else
            ImageLoader.getInstance().loadRoundedContext(mContext, imgUrl, (ImageView) helper.getView(R.id.iv_show_img), 6);
        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getShowName()) ? null : item.getShowName());
        helper.setText(R.id.tv_desc, StringUtils.isEmpty(item.getShowDesc()) ? null : item.getShowDesc());
        helper.setText(R.id.tv_lunar_day, StringUtils.isEmpty(item.getLunarDay()) ? null : item.getLunarDay());
        helper.setText(R.id.tv_lunar_year, StringUtils.isEmpty(item.getLunarYear()) ? null : item.getLunarYear());
        helper.setText(R.id.tv_weather, StringUtils.isEmpty(item.getWeather()) ? null : item.getWeather());
        helper.setText(R.id.tv_date, StringUtils.isEmpty(item.getDate()) ? null : item.getDate());
    }

}
