/*
 * Shows a non-cancelable alert that face detection timed out. Its single button hands control to
 * the registered DialogCallback, or dismisses the dialog itself when no callback is set. The
 * callback is read when the button is pressed, so it can be set at any time before that.
 */
package com.dormenix.livebodylibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 检测超时对话框
 */
public class TimeoutDialog extends DialogFragment {

    private DialogCallback dialogCallback;

    public TimeoutDialog() {
        // Preview and timer are already stopped when it shows, so the only way on is its button.
        setCancelable(false);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("检测超时")
                .setMessage("未能在规定时间内完成人脸检测，请稍后重试.")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a callback, closing the dialog is left to the callback's onCancel.
                        if (dialogCallback != null) {
                            dialogCallback.onCancel();
                        } else {
                            dismiss();
                        }
                    }
                })
                .create();
    }
}
