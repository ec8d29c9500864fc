/*
 * Single shared manager that turns TaskCallback calls into events on the framework EventBus.
 * runWith posts a login-expired event carrying the given text, and run posts a FramerEvent. start
 * and stop only defer to the base manager.
 */
package com.calnelia.dcpro.task;

import dc.framework.event.BaseManager;
import dc.framework.event.EventBus;
import dc.framework.event.TokenEvents;
import dc.framework.event.bus.FramerEvent;

public class TaskManager extends BaseManager implements TaskCallback{

    private static TaskManager instance;

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Creates the instance lazily, checking again under the class lock so that two threads racing
     * past the first check build only one.
     */
    public static TaskManager getInstance() {
        if(instance == null) {
            synchronized (TaskManager.class) {
                if(instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    private TaskManager() {

    }

    @Override
    public void runWith(String info) {
        EventBus.post(new TokenEvents.LoginExpiredEvent(info));
    }

    @Override
    public void run() {
        EventBus.post(new FramerEvent());
    }
}
