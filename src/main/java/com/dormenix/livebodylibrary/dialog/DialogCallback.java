package com.dormenix.livebodylibrary.dialog;

/**
 * 超时对话框的回调
 */
public interface DialogCallback {

    /** The user closed the timeout dialog. */
    void onCancel();
}
