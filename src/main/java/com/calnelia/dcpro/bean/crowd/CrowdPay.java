/*
 * Reply to a crowdfunding payment: a business id plus a message code and text.
 */
package com.calnelia.dcpro.bean.crowd;

public class CrowdPay {

    public String busId;//返回业务id
    public PayJsonBean payJson;


    public static class PayJsonBean {

        public String msgCode;
        public String msgContent;
    }
}
