/*
 * List adapter whose rows inflate item_recommend_goods. For each row, convert casts the item to
 * SerializableCircleBean and passes it to loadGoodsImage, which loads one fixed image address into
 * the row's iv_goods view through the shared ImageLoader.
 */
package com.calnelia.dcpro.view.impl.circle.market;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.SerializableCircleBean;
import com.calnelia.dcpro.image.ImageLoader;

import java.util.List;

public class AgricMarketAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a SerializableCircleBean fails here with ClassCastException.
        SerializableCircleBean bean = (SerializableCircleBean) item;
        loadGoodsImage(helper,bean);
    }

    public AgricMarketAdapter(@Nullable List data) {
        super(R.layout.item_recommend_goods, data);
    }

    public AgricMarketAdapter() {
        super(R.layout.item_recommend_goods,null);
    }

    /**
     * Uses the adapter's mContext; the address is the same for every row, whatever the item holds.
     */
    protected void loadGoodsImage(BaseViewHolder helper, SerializableCircleBean item) {
        ImageLoader
                .getInstance()
                .loadContext(mContext,"https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=3389841335,56408134&fm=58",(ImageView) helper.getView(R.id.iv_goods));
    }

}
