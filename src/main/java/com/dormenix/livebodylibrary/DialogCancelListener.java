/*
 * Handles cancellation of the timeout dialog: it dismisses the dialog, then finishes the activity
 * with RESULT_CANCELED and no result intent.
 */
package com.dormenix.livebodylibrary;

import android.app.Activity;

import com.dormenix.livebodylibrary.dialog.DialogCallback;
import com.dormenix.livebodylibrary.dialog.TimeoutDialog;

class DialogCancelListener implements DialogCallback {

    final DormeNixLivebodyActivity activity;

    final TimeoutDialog dialog;

    DialogCancelListener(
            final DormeNixLivebodyActivity activity, final TimeoutDialog dialog
    ) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
