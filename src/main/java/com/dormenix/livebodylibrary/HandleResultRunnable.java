package com.dormenix.livebodylibrary;

class HandleResultRunnable implements Runnable {

    /** 检测线程 */
    final DetectRunnable detectRunnable;

    // 0 失败； 1 成功
    private final int total;

    HandleResultRunnable(DetectRunnable detectRunnable, int total) {
        this.detectRunnable = detectRunnable;
        this.total = total;
    }

    @Override
    public void run() {
        // Posted through the activity's handler, so the result is handled on the UI thread.
        detectRunnable.activity.handleResult(total);
    }
}
