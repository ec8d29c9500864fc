package dc.framework.event;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 事件总线：greenrobot EventBus 默认实例的静态入口。事件按类型投递给订阅了该类型（或其父类型）的
 * {@link Subscribe} 方法。
 */
public final class EventBus {

    private EventBus() {
    }

    /**
     * Registers the subscriber's {@link Subscribe} methods. An object without any (most activities
     * and fragments) has nothing to receive and is left out, instead of failing as greenrobot
     * does; registering twice is harmless.
     */
    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (subscriber == null || bus.isRegistered(subscriber) || !hasSubscriberMethod(subscriber.getClass())) {
            return;
        }
        bus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    private static boolean hasSubscriberMethod(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            Method[] methods;
            try {
                methods = c.getDeclaredMethods();
            } catch (LinkageError e) {
                // A method signature names a class that cannot be loaded: the public methods,
                // the only ones greenrobot can call anyway, are still readable.
                methods = c.getMethods();
            }
            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
