/*
 * Contract exposing the host Activity, implemented by both base classes.
 */
package com.calnelia.dcpro.base;

import android.app.Activity;

public interface BaseView {
    Activity getActivity();

}
