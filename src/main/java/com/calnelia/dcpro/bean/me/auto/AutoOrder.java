/*
 * Holds grab status counts and a list of per-goods entries with price and remaining count, as
 * public fields only.
 */
package com.calnelia.dcpro.bean.me.auto;

import java.util.List;

public class AutoOrder {

    public long leftTime;
    public String status;
    public int hasGrapCount;
    public int grabSuccessCount;
    public List<GrabConfigGoodsDTO> grabConfigGoodsDTOList;

    public static class GrabConfigGoodsDTO {

        public double grabPrice;
        public String commodityName;
        public int leftGrabNum;
    }
}
