// Working replacement for the xBus event bus library (com.mcxiaoke.bus), written from the app's calls.
// register() finds the public one-argument methods marked @BusReceiver on the target's class and its
// superclasses; post() hands the event to every registered receiver whose parameter type accepts it
// (supertypes and interfaces match), on the main thread: directly when posted from it, else through a
// main-thread Handler. A receiver's exception is logged, never thrown back at the poster.
package com.mcxiaoke.bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mcxiaoke.bus.annotation.BusReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Bus {
    private static final String TAG = "Bus";
    private static volatile Bus sDefault;

    /** Registered targets and their receiver methods, in registration order. */
    private final Map<Object, List<Method>> mReceivers = new ConcurrentHashMap<>();
    private final List<Object> mOrder = new ArrayList<>();
    private volatile Handler mMainHandler;

    public static Bus getDefault() {
        if (sDefault == null) {
            synchronized (Bus.class) {
                if (sDefault == null) {
                    sDefault = new Bus();
                }
            }
        }
        return sDefault;
    }

    public void register(Object target) {
        if (target == null || mReceivers.containsKey(target)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(BusReceiver.class) || !Modifier.isPublic(m.getModifiers())
                        || Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 1) {
                    continue;
                }
                // An overriding method in a subclass hides the one it overrides.
                String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                if (seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                m.setAccessible(true);
                methods.add(m);
            }
        }
        synchronized (mOrder) {
            if (mReceivers.containsKey(target)) {
                return;
            }
            mReceivers.put(target, methods);
            mOrder.add(target);
        }
    }

    public void unregister(Object target) {
        if (target == null) {
            return;
        }
        synchronized (mOrder) {
            mReceivers.remove(target);
            mOrder.remove(target);
        }
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private void deliver(Object event) {
        List<Object> targets;
        synchronized (mOrder) {
            targets = new ArrayList<>(mOrder);
        }
        for (Object target : targets) {
            List<Method> methods = mReceivers.get(target);
            if (methods == null) {
                continue; // unregistered by an earlier receiver of this event
            }
            for (Method m : methods) {
                if (!m.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    m.invoke(target, event);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "receiver " + m + " failed", e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "receiver " + m + " not called", e);
                }
            }
        }
    }
}
