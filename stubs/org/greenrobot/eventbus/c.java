// Stand-in for EventBus (shrunk name c): register (o) finds @l_2 methods by reflection, unregister drops them, post (k) delivers by event type and thread mode.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c {
    private static final c DEFAULT = new c();

    private record Subscription(Object subscriber, Method method, q threadMode) {}

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static c c() {
        return DEFAULT;
    }

    public synchronized void o(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
        }
        for (Method method : subscriber.getClass().getMethods()) {
            l_2 subscribe = method.getAnnotation(l_2.class);
            if (subscribe != null && method.getParameterTypes().length == 1) {
                subscriptions.add(new Subscription(subscriber, method, subscribe.threadMode()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.removeIf(s -> s.subscriber == subscriber);
    }

    public void k(final Object event) {
        List<Subscription> matching = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.method.getParameterTypes()[0].isInstance(event)) {
                    matching.add(s);
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : matching) {
            Runnable delivery = () -> invoke(s.subscriber, s.method, event);
            switch (s.threadMode) {
                case MAIN:
                case MAIN_ORDERED:
                    if (onMain) delivery.run(); else main.post(delivery);
                    break;
                case BACKGROUND:
                    if (onMain) background.execute(delivery); else delivery.run();
                    break;
                case ASYNC:
                    background.execute(delivery);
                    break;
                default:
                    delivery.run();
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e("EventBus", "Could not deliver " + event.getClass() + " to " + method, e);
        }
    }
}
