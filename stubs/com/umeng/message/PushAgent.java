// Plain stand-in for the Umeng push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls. There is no push channel: deliver stands for a message arriving, and
// starts the service registered with setPushIntentServiceClass with it, the JSON under "body".
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

public class PushAgent {

    private static PushAgent instance;
    private Context context;
    private Class<? extends UmengMessageService> serviceClass;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void onAppStart() {
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void deliver(String body) {
        if (serviceClass != null) {
            context.startService(new Intent(context, serviceClass).putExtra("body", body));
        }
    }
}
