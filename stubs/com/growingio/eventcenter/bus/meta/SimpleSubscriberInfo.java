// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. Named by the subscriber indexes in com/growingio/apt.
package com.growingio.eventcenter.bus.meta;

public class SimpleSubscriberInfo implements SubscriberInfo {

    private final Class<?> subscriberClass;
    private final boolean shouldCheckSuperclass;
    private final SubscriberMethodInfo[] methodInfos;

    public SimpleSubscriberInfo(Class<?> subscriberClass, boolean shouldCheckSuperclass,
                                SubscriberMethodInfo[] methodInfos) {
        this.subscriberClass = subscriberClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
        this.methodInfos = methodInfos;
    }

    @Override
    public Class<?> getSubscriberClass() {
        return subscriberClass;
    }
}
