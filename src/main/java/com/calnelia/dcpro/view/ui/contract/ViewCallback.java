/*
 * Declares ViewCallback, an interface that declares no methods.
 */
package com.calnelia.dcpro.view.ui.contract;

public interface ViewCallback {
}
