// Stand-in for the update-app manager (not served by any registry here): only the members this app calls.
package com.vector.update_app;

/** UpdateCallback under its short names: a(json) parses, a(bean, manager) hears of a new version. */
public abstract class b_2 extends UpdateCallback {
    protected abstract UpdateAppBean a(String json);

    public abstract void a(UpdateAppBean updateApp, a_2 updateAppManager);

    @Override
    protected UpdateAppBean parseJson(String json) {
        return a(json);
    }

    @Override
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        a(updateApp, (a_2) updateAppManager);
    }
}
