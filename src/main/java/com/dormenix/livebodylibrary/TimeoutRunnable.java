/*
 * Runs on the handler's thread and delivers the timeout to the activity as result code 3.
 */
package com.dormenix.livebodylibrary;

class TimeoutRunnable implements Runnable {

    /** 超时。 timeout */
    final TimeoutTask timeoutTask;

    TimeoutRunnable(TimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {
        timeoutTask.activity.handleResult(3);
    }


}
