/*
 * Marks the end of the warm-up period by setting the activity's volatile detectEnabled flag from
 * the timer thread, which lets onPreviewFrame start detection.
 */
package com.dormenix.livebodylibrary;

import java.util.TimerTask;

/** 预览准备好了 */
class PreviewReadyTask extends TimerTask {

    /** 预览准备好了 */
    final DormeNixLivebodyActivity activity;

    PreviewReadyTask(DormeNixLivebodyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detectEnabled = true;
    }
}
