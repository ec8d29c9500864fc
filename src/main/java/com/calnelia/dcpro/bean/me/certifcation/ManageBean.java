/*
 * Pairs two strings, range and rangeName, as public fields.
 */
package com.calnelia.dcpro.bean.me.certifcation;

public class ManageBean {
    public String rangeName;
    public String range;
}
