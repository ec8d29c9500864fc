/*
 * Holds the order status codes as string constants and turns a code into the text shown for it.
 * The lookup is a switch that needs an exact, case-sensitive match with one of these constants.
 */
package com.calnelia.dcpro.banner;

import dc.framework.logging.Logger;

public class OrderStatus {
    public static final String WAIT_EXPRESS="WAIT_EXPRESS";
    public static final String HAVE_GRAB="HAVE_GRAB";
    public static final String SUCCESS="SUCCESS";
    public static final String PART_RETURN_ORDER="PART_RETURN_ORDER";
    public static final String RETURN_ORDER="RETURN_ORDER";
    public static final String CANCEL="CANCEL";
    public static final String GRAB_FAIL="GRAB_FAIL";
    public static final String WAIT_RECEIPT="WAIT_RECEIPT";

    // Maps an order status code to its display text; unknown or null codes give "".
    public static String getStatusText(String status) {
        String mText = "";
        try {
            // A null status makes the string switch throw NullPointerException, which the catch
            // logs and turns into "". A code such as "cancel" matches no case and leaves the
            // initial "" in place.
            switch (status) {

                case WAIT_EXPRESS:
                    mText = "待发货";
                break;
                case SUCCESS:
                    mText = "成功";
                break;
                case HAVE_GRAB:
                    mText = "已抢单";
                break;
                case GRAB_FAIL:
                    mText = "抢单失败";
                break;
                case CANCEL:
                    mText = "订单取消";
                break;
                case RETURN_ORDER:
                    mText = "退单";
                break;
                case PART_RETURN_ORDER:
                    mText = "部分退单";
                break;
                case WAIT_RECEIPT:
                    mText = "待收货";
                break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e2(e.toString());
            mText = "";
        }
        return mText;
    }
}
