/*
 * Keeps the manager registered on the event bus while it is started; the started flag makes
 * repeated start or stop calls do nothing.
 */
package dc.framework.event;

/**
 * 管理器基类：init 即 start；运行期间在事件总线上接收子类订阅的事件
 */
public abstract class BaseManager {

    private boolean started;

    public void init() {
        start();
    }

    public void start() {
        if (!started) {
            started = true;
            EventBus.register(this);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            EventBus.unregister(this);
        }
    }
}
