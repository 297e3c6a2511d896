/*
 * Registers which methods of the automatic-tracking classes handle which event types, so an event
 * bus can look them up by subscriber class through SubscriberInfoIndex. A static initializer fills
 * one shared map keyed by class, and getSubscriberInfo only reads it. One handler here is static,
 * so it is filed under StaticSubscriberCenter and reached through do$Static$Action by a string
 * key. Several classes subscribe to the same event type, such as ActivityLifecycleEvent or
 * ViewTreeStatusChangeEvent, and each receives it through its own entry.
 */
package com.growingio.apt;

import com.growingio.android.sdk.autoburry.AutoBuryAppState;
import com.growingio.android.sdk.autoburry.AutoBuryMessageProcessor;
import com.growingio.android.sdk.autoburry.AutoBuryObservableInitialize;
import com.growingio.android.sdk.autoburry.NotificationProcessor;
import com.growingio.android.sdk.autoburry.PageMessageProcessor;
import com.growingio.android.sdk.autoburry.page.PageObserver;
import com.growingio.android.sdk.base.event.ActivityLifecycleEvent;
import com.growingio.android.sdk.base.event.FragmentLifecycleEvent;
import com.growingio.android.sdk.base.event.InitializeSDKEvent;
import com.growingio.android.sdk.base.event.NewIntentEvent;
import com.growingio.android.sdk.base.event.RefreshPageEvent;
import com.growingio.android.sdk.base.event.ViewTreeStatusChangeEvent;
import com.growingio.android.sdk.base.event.message.MessageEvent;
import com.growingio.eventcenter.bus.ThreadMode;
import com.growingio.eventcenter.bus.meta.SimpleSubscriberInfo;
import com.growingio.eventcenter.bus.meta.StaticSubscriberCenter;
import com.growingio.eventcenter.bus.meta.SubscriberInfo;
import com.growingio.eventcenter.bus.meta.SubscriberInfoIndex;
import com.growingio.eventcenter.bus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

public class VdsObservableAutoburry$GIOComponent implements SubscriberInfoIndex {

    /**
     * Keyed by subscriber class in a HashMap, so a duplicate putIndex for one class replaces the
     * earlier entry.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();
        // Two of these event types are nested in NotificationProcessor itself. Both are handled
        // with ThreadMode.BACKGROUND, while the intent handler asks for ThreadMode.MAIN.
        putIndex(new SimpleSubscriberInfo(NotificationProcessor.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onIntent", NewIntentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("storeNotificationInfo", NotificationProcessor.NotificationStoreEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onIntentGet", NotificationProcessor.NotificationReadEvent.class, ThreadMode.BACKGROUND),
        }));
        // Mixes entries with and without an explicit thread mode. Only the page-refresh and
        // message handlers name ThreadMode.MAIN.
        putIndex(new SimpleSubscriberInfo(AutoBuryMessageProcessor.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onActivityLifeCycleChanged", ActivityLifecycleEvent.class),
            new SubscriberMethodInfo("onScrollChanged", ViewTreeStatusChangeEvent.class),
            new SubscriberMethodInfo("refreshPageIfNeeded", RefreshPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
        }));
        putIndex(new SimpleSubscriberInfo(PageMessageProcessor.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onFragmentEvent", FragmentLifecycleEvent.class, ThreadMode.MAIN),
        }));
        // PageObserver and AutoBuryMessageProcessor both list ViewTreeStatusChangeEvent, so each
        // registered instance of either class gets its own delivery.
        putIndex(new SimpleSubscriberInfo(PageObserver.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onViewTreeChanged", ViewTreeStatusChangeEvent.class),
        }));
        putIndex(new SimpleSubscriberInfo(AutoBuryAppState.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onActivityLifeCycleChange", ActivityLifecycleEvent.class),
        }));

        // The class name string must match the one inside the case key in do$Static$Action, or the
        // call falls to the default branch.
        putIndex(new SimpleSubscriberInfo(StaticSubscriberCenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSDKInitialize", InitializeSDKEvent.class, ThreadMode.POSTING, 1000, false, "com.growingio.android.sdk.autoburry.AutoBuryObservableInitialize"),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not put in the map, including subclasses of registered
        // classes.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

    /**
     * The key is '#', class name, '#', method name, '(' and parameter type, as in the case label.
     * The event is cast unchecked, so a wrong event type throws ClassCastException.
     */
    public static void do$Static$Action(String methodKey, Object event){
        switch (methodKey) {
            case "#com.growingio.android.sdk.autoburry.AutoBuryObservableInitialize#onSDKInitialize(com.growingio.android.sdk.base.event.InitializeSDKEvent":
                AutoBuryObservableInitialize.onSDKInitialize(((InitializeSDKEvent) event));
                break;
            default:
                // An unmatched key only prints a line to standard output and returns normally.
                System.out.println("No such method to delegate");
                break;
        }
    }
}
