/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.calnelia.dcpro.bean.circle;

public class CircleMarker {
}
