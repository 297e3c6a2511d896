/*
 * Registers which methods of the data classes handle which event types, so an event bus can look
 * them up by subscriber class through SubscriberInfoIndex. A static initializer fills one shared
 * map keyed by class, and getSubscriberInfo only reads it. Two handlers are static methods on
 * different classes. Both sit in the single StaticSubscriberCenter entry, and do$Static$Action
 * picks between them by a string key.
 */
package com.growingio.apt;

import com.growingio.android.sdk.base.event.DBEvent;
import com.growingio.android.sdk.base.event.DiagnoseEvent;
import com.growingio.android.sdk.base.event.HttpEvent;
import com.growingio.android.sdk.base.event.InitializeSDKEvent;
import com.growingio.android.sdk.base.event.SocketEvent;
import com.growingio.android.sdk.base.event.net.NetWorkChangedEvent;
import com.growingio.android.sdk.data.DataSubscriber;
import com.growingio.android.sdk.data.DataSubscriberInitialize;
import com.growingio.android.sdk.data.DiagnoseLog;
import com.growingio.android.sdk.data.socket.CircleSocketCenter;
import com.growingio.android.sdk.models.VPAEvent;
import com.growingio.eventcenter.bus.ThreadMode;
import com.growingio.eventcenter.bus.meta.SimpleSubscriberInfo;
import com.growingio.eventcenter.bus.meta.StaticSubscriberCenter;
import com.growingio.eventcenter.bus.meta.SubscriberInfo;
import com.growingio.eventcenter.bus.meta.SubscriberInfoIndex;
import com.growingio.eventcenter.bus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

public class VdsSubscriberData$GIOComponent implements SubscriberInfoIndex {

    /**
     * A HashMap keyed by subscriber class, so a repeated putIndex for the same class would
     * overwrite the earlier entry.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();
        putIndex(new SimpleSubscriberInfo(CircleSocketCenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNetChanged", NetWorkChangedEvent.class),
        }));
        // All four DataSubscriber handlers are listed with ThreadMode.BACKGROUND.
        putIndex(new SimpleSubscriberInfo(DataSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDBEvent", DBEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onGIOEvent", VPAEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onHttpEvent", HttpEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onSocketEvent", SocketEvent.class, ThreadMode.BACKGROUND),
        }));

        // Both static handlers share one entry because the map holds one SubscriberInfo per class.
        // A second putIndex for StaticSubscriberCenter would drop the first pair, and each
        // trailing string names the class owning that method.
        putIndex(new SimpleSubscriberInfo(StaticSubscriberCenter.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDiagnoseEvent", DiagnoseEvent.class, "com.growingio.android.sdk.data.DiagnoseLog"),
            new SubscriberMethodInfo("onSDKInitialize", InitializeSDKEvent.class, ThreadMode.MAIN, "com.growingio.android.sdk.data.DataSubscriberInitialize"),
        }));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup, so any class not registered here, including a subclass of one that
        // is, yields null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

    /**
     * Compares the whole key, which has the form '#', class name, '#', method name, '(' and
     * parameter type. Each branch casts the event to its handler's parameter type, so a mismatched
     * event throws ClassCastException.
     */
    public static void do$Static$Action(String methodKey, Object event){
        switch (methodKey) {
            case "#com.growingio.android.sdk.data.DiagnoseLog#onDiagnoseEvent(com.growingio.android.sdk.base.event.DiagnoseEvent":
                DiagnoseLog.onDiagnoseEvent(((DiagnoseEvent) event));
                break;
            case "#com.growingio.android.sdk.data.DataSubscriberInitialize#onSDKInitialize(com.growingio.android.sdk.base.event.InitializeSDKEvent":
                DataSubscriberInitialize.onSDKInitialize(((InitializeSDKEvent) event));
                break;
            default:
                // An unknown key is only logged to standard output, and nothing is thrown.
                System.out.println("No such method to delegate");
                break;
        }
    }
}
