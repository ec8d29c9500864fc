/*
 * Declares an empty class with no fields or methods.
 */
package com.calnelia.dcpro.adapter.circle;

public class CircleAdapterBase {

}
