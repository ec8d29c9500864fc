/*
 * Subscribes the subclass to the event bus on init; register and unregister can be called again
 * without harm.
 */
package dc.framework.event;

/**
 * 事件服务基类：init 后在事件总线上接收子类 {@link org.greenrobot.eventbus.Subscribe} 方法订阅的事件
 */
public abstract class BaseEventService {

    public void init() {
        register();
    }

    public void register() {
        EventBus.register(this);
    }

    public void unregister() {
        EventBus.unregister(this);
    }
}
