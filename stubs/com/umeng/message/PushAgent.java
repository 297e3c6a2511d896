// Plain stand-in for the Umeng push SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls. There is no push channel: nothing registers or arrives from outside.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
