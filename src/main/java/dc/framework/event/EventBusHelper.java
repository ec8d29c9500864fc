/*
 * Static shortcut that forwards each event to EventBus.post unchanged.
 */
package dc.framework.event;

/**
 * 发送事件的帮助类，与 {@link EventBus#post(Object)} 投递到同一个总线
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void post(Object event) {
        EventBus.post(event);
    }
}
