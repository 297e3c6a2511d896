// Stand-in for the update-app manager (not served by any registry here): only the members this app calls.
package com.vector.update_app;

/**
 * The app's side of a version check: it parses the answer, and hears of a new version, of the
 * request's start (a()) and end (b()), and of no new version or a failed request (c()).
 */
public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
