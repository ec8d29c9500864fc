/*
 * Declares an empty class with no fields or methods.
 */
package com.calnelia.dcpro.view.impl.circle;

public class PlaceholderHolder {
}
