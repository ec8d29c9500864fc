/*
 * Declares no fields or methods, so its instances hold no data at all.
 */
package com.calnelia.dcpro.bean;

public class EmptyBean {
}
