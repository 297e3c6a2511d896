// Stand-in for the update-app manager (not served by any registry here): only the members this app calls.
package com.vector.update_app;

/**
 * The app's side of a version check: it parses the answer, and hears of a new version, of the
 * request's start (onBefore()) and end (onAfter()), and of no new version or a failed request
 * (noNewApp()).
 */
public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public void onBefore() {
    }

    public void onAfter() {
    }

    public void noNewApp() {
    }
}
