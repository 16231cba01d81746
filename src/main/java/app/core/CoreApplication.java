/*
 * When the process starts, stores the Application as the shared Context in AppHolder. It then
 * registers the ActivityTracker singleton, so every activity's lifecycle events reach it.
 */
package app.core;

import android.app.Application;

public class CoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.Holder.getInstance().setContext(this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }
}
