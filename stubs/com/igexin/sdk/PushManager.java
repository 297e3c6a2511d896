// Plain stand-in for the Getui push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls. There is no push channel: deliver stands for a message arriving, and
// starts the service registered with registerPushIntentService with its payload.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static PushManager instance;
    private Context context;
    private Class<? extends GTIntentService> serviceClass;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
    }

    public void deliver(byte[] payload) {
        if (serviceClass != null) {
            context.startService(new Intent(context, serviceClass).putExtra("payload", payload));
        }
    }
}
