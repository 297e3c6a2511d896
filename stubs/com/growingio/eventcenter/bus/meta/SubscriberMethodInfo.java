// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. Named by the subscriber indexes in com/growingio/apt.
package com.growingio.eventcenter.bus.meta;

import com.growingio.eventcenter.bus.ThreadMode;

/** One handler of a subscriber: method name, event type, thread, priority, sticky flag, owner. */
public class SubscriberMethodInfo {

    final String methodName;
    final Class<?> eventType;
    final ThreadMode threadMode;
    final int priority;
    final boolean sticky;
    final String ownerClass;

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode,
                                int priority, boolean sticky, String ownerClass) {
        this.methodName = methodName;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
        this.ownerClass = ownerClass;
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode,
                                int priority, boolean sticky) {
        this(methodName, eventType, threadMode, priority, sticky, null);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode,
                                String ownerClass) {
        this(methodName, eventType, threadMode, 0, false, ownerClass);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode) {
        this(methodName, eventType, threadMode, 0, false, null);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType, String ownerClass) {
        this(methodName, eventType, ThreadMode.POSTING, 0, false, ownerClass);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType) {
        this(methodName, eventType, ThreadMode.POSTING, 0, false, null);
    }
}
