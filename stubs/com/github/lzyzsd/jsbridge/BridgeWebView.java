// Stand-in for JsBridge (not served by any registry here): only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way bridge. Each page gets window.WebViewJavascriptBridge, whose
 * callHandler(name, data, callback) runs the native handler registered under name (or the default
 * one) and whose registerHandler(name, fn) lets native code call the page through callHandler.
 * Calls to the page made before it has loaded wait for it.
 */
public class BridgeWebView extends WebView {
    private static final String NATIVE = "WebViewJavascriptBridgeNative";
    /**
     * The page side defines only registerHandler and callHandler; the library's script also has
     * init and send, so a page that calls those fails here.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + NATIVE + ".send(n,d==null?'':(typeof d==='string'?d:JSON.stringify(d)),id);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(h){h(m.data,function(r){"
            + "if(m.callbackId)" + NATIVE + ".respond(m.callbackId,r==null?'':(typeof r==='string'?r:JSON.stringify(r)));});}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> waiting = new ArrayList<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean loaded;
    private int seq;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Native(), NATIVE);
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start sends later callHandler calls back to the waiting list until
                // that page finishes; the library queues calls only until the first page finishes
                // and dispatches them directly after that.
                loaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
                loaded = true;
                for (String message : waiting) {
                    dispatch(message);
                }
                waiting.clear();
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler name with data; its answer goes to callback. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        try {
            JSONObject message = new JSONObject().put("handlerName", name).put("data", data);
            if (callback != null) {
                String id = "native_" + (++seq);
                callbacks.put(id, callback);
                message.put("callbackId", id);
            }
            if (loaded) {
                dispatch(message.toString());
            } else {
                waiting.add(message.toString());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void dispatch(String message) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    /** What the page's script calls; runs on a bridge thread, so work moves to the main thread. */
    private class Native {
        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // Here any name without a registered handler goes to the default handler; the
                    // library uses the default handler only when no handler name is given and
                    // drops calls to unknown names.
                    BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            try {
                                dispatch(new JSONObject().put("responseId", callbackId)
                                        .put("responseData", response).toString());
                            } catch (JSONException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = callbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
