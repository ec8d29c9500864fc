/*
 * Holds two public strings, msgCode and msgContent, with no logic or checks.
 */
package com.calnelia.dcpro.bean.capital;

public class Recharge {

    public String msgCode;
    public String msgContent;
}
