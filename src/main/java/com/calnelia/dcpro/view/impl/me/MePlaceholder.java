/*
 * Declares an empty public class with no fields, methods or constructor logic.
 */
package com.calnelia.dcpro.view.impl.me;

public class MePlaceholder {
}
