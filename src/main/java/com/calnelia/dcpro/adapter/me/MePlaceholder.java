/*
 * Empty public class in this package, with no members or behavior.
 */
package com.calnelia.dcpro.adapter.me;

public class MePlaceholder {
}
