/*
 * Registers which methods of the core collection classes handle which event types, so an event bus
 * can look them up by subscriber class through SubscriberInfoIndex. A static initializer fills one
 * shared map keyed by class, and getSubscriberInfo only reads it. Handlers that are static methods
 * are listed under StaticSubscriberCenter, and do$Static$Action calls them by a string key. Only
 * putIndex writes the map, and it runs only from the initializer, so the map is complete before
 * any lookup.
 */
package com.growingio.apt;

import com.growingio.android.sdk.base.event.ActivityLifecycleEvent;
import com.growingio.android.sdk.base.event.InitializeSDKEvent;
import com.growingio.android.sdk.base.event.RefreshPageEvent;
import com.growingio.android.sdk.base.event.ScreenStatusEvent;
import com.growingio.android.sdk.base.event.ValidUrlEvent;
import com.growingio.android.sdk.base.event.net.NetWorkChangedEvent;
import com.growingio.android.sdk.collection.CoreAppState;
import com.growingio.android.sdk.collection.CoreInitialize;
import com.growingio.android.sdk.collection.MessageProcessor;
import com.growingio.android.sdk.deeplink.DeeplinkManager;
import com.growingio.eventcenter.bus.ThreadMode;
import com.growingio.eventcenter.bus.meta.SimpleSubscriberInfo;
import com.growingio.eventcenter.bus.meta.StaticSubscriberCenter;
import com.growingio.eventcenter.bus.meta.SubscriberInfo;
import com.growingio.eventcenter.bus.meta.SubscriberInfoIndex;
import com.growingio.eventcenter.bus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

public class VdsBaseLibrary$GIOComponent implements SubscriberInfoIndex {

    /**
     * Keyed by subscriber class in a HashMap, so a second putIndex for the same class replaces the
     * first entry instead of merging the method lists.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();
        putIndex(new SimpleSubscriberInfo(CoreAppState.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onActivityLifeCycleChange", ActivityLifecycleEvent.class),
            new SubscriberMethodInfo("onNetworkChanged", NetWorkChangedEvent.class),
            new SubscriberMethodInfo("onScreenStatusChanged", ScreenStatusEvent.class),
        }));
        putIndex(new SimpleSubscriberInfo(DeeplinkManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onActivityLifecycle", ActivityLifecycleEvent.class),
            new SubscriberMethodInfo("onValidSchemaUrlIntent", ValidUrlEvent.class),
        }));
        putIndex(new SimpleSubscriberInfo(MessageProcessor.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("refreshPageIfNeed", RefreshPageEvent.class, ThreadMode.MAIN, 1000, false),
        }));

        // The trailing string names the class that owns the static method, and the same class name
        // appears inside the matching case key of do$Static$Action.
        putIndex(new SimpleSubscriberInfo(StaticSubscriberCenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("initialize", InitializeSDKEvent.class, ThreadMode.POSTING, 2000, false, "com.growingio.android.sdk.collection.CoreInitialize"),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact Class key, so an unregistered class gets null, and so does a subclass
        // of a registered one.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

    /**
     * The key has the form shown in the case label: '#', class name, '#', method name, '(' and
     * parameter type. A null key throws NullPointerException from the switch, and an event that is
     * not an InitializeSDKEvent throws ClassCastException.
     */
    public static void do$Static$Action(String methodKey, Object event){
        switch (methodKey) {
            case "#com.growingio.android.sdk.collection.CoreInitialize#initialize(com.growingio.android.sdk.base.event.InitializeSDKEvent":
                CoreInitialize.initialize(((InitializeSDKEvent) event));
                break;
            default:
                // An unknown key is only reported on standard output, and the caller gets no
                // exception.
                System.out.println("No such method to delegate");
                break;
        }
    }
}
