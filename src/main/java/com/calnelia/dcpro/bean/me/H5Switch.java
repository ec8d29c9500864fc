/*
 * Holds a single url string as a public field, with no logic.
 */
package com.calnelia.dcpro.bean.me;

public class H5Switch {

    public String url;
}
