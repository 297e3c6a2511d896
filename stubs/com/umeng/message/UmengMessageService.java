// Plain stand-in for the Umeng push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls. PushAgent starts the registered service for a message; the Intent
// (with the message JSON under "body") reaches onMessage on the service's worker thread.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    public abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }
}
