/*
 * Holds one permission name string, inside a nested class whose only member it is.
 */
package com.calnelia.dcpro;

public final class AppPermissions {

    public static final class JPush {

        public static final String JPUSH_MESSAGE = "com.calnelia.dcpro.permission.JPUSH_MESSAGE";

    }

}
