/*
 * Binds message notice records to the item_msg_inform row, filling title, formatted date and
 * content and registering the card container for child clicks.
 */
package com.calnelia.dcpro.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.me.information.MsgInformBean;

import dc.framework.utils.DateHelper;
import dc.framework.utils.StringUtils;

import java.util.List;

public class MsgInformAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MsgInformBean.RecordListBean) item);
    }

    public MsgInformAdapter(@Nullable List data) {
        super(R.layout.item_msg_inform, data);
    }

    protected void bindItem(BaseViewHolder holder, MsgInformBean.RecordListBean item) {
        // An empty title, formatted date or content is replaced by null before setText; the date
        // is formatted twice, once for the check and once for display.
        holder.setText(R.id.tv_state, StringUtils.isEmpty(item.getTitle()) ? null : item.getTitle())
                .setText(R.id.tv_date, StringUtils.isEmpty(DateHelper.formatDataToYMDMS(item.getDate())) ? null
                        : DateHelper.formatDataToYMDMS(item.getDate()))
                .setText(R.id.tv_content, StringUtils.isEmpty(item.getContent()) ? null : item.getContent());
        // Taps on the card go to the adapter's item-child-click listener rather than the
        // whole-item click.
        holder.addOnClickListener(R.id.card_container);

    }
}
