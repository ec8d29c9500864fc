/*
 * Callback with a plain run and a run that carries a string.
 */
package com.calnelia.dcpro.task;

public interface TaskCallback {
    void run();
    void runWith(String info);
}
