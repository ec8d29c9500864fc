/*
 * Pairs two bank name strings in public fields, with no logic.
 */
package com.calnelia.dcpro.bean.me;

public class Bank {

    public String bankChineseName;
    public String bankEnglishName;
}
