/*
 * Fires on the timer's thread after the activity's delay and only posts a TimeoutRunnable to the
 * activity's handler.
 */
package com.dormenix.livebodylibrary;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

    /** 超时。 timeout */
    final DormeNixLivebodyActivity activity;

    TimeoutTask(DormeNixLivebodyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new TimeoutRunnable(this));
    }
}
