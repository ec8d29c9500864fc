/*
 * Declares ViewHelper, a class with no fields or methods.
 */
package com.calnelia.dcpro.view.ui;

public class ViewHelper {
}
