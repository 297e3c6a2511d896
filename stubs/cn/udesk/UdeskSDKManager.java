// Plain stand-in for the Udesk customer-service SDK, which is not rebuilt here (no registry serves
// it): only the members this app calls. There is no chat service: entering a chat only logs it.
package cn.udesk;

import android.content.Context;
import android.util.Log;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Log.i("Udesk", "customer-service chat is not available here (visitor " + sdkToken + ")");
    }
}
