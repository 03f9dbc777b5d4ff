package com.zendesk.toolkit.android.signin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zendesk.logger.Logger;

class ApplicationLifecycleNotifier extends ActivityLifecycleCallbacksAdapter {
    private static final String TAG = "ApplicationLifecycleNotifier";

    // Used to know how many activities are currently not destroyed.
    private int activitiesInMemory;

    // Used to know how many activities are currently started.
    // onStart and onStop decide whether the application is in foreground
    // or background, as distinct from onResume and onPause.
    private int startedActivities;

    // Used to know whether the state changes from "in background" to "in foreground" and does not notify
    // the application is in foreground if it was already notified.
    private boolean didNotifyApplicationInForeground;

    private LifecycleListener lifecycleListener;

    public ApplicationLifecycleNotifier(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("Application cannot be null");
        }

        // Registration happens in the constructor, so counting starts only from activities created
        // after this point.
        application.registerActivityLifecycleCallbacks(this);
    }


    private boolean isApplicationInBackground() {
        return startedActivities == 0;
    }

    private void notifyActivitiesInMemory() {
        // Fires only on the 0-to-1 and 1-to-0 transitions; other counts notify nothing.
        if (activitiesInMemory == 1) {
            Logger.d(TAG, "Notify first activity created");
            lifecycleListener.onFirstActivityCreated();
        } else if (activitiesInMemory == 0) {
            Logger.d(TAG, "Notify last activity destroyed");
            lifecycleListener.onLastActivityDestroyed();
        }
    }

    private void notifyApplicationState() {
        if (isApplicationInBackground()) {
            Logger.d(TAG, "Notify application in background");
            // Resetting the flag on background lets the next start fire a foreground event again.
            didNotifyApplicationInForeground = false;
            lifecycleListener.onApplicationInBackground();
        } else if (!didNotifyApplicationInForeground) {
            Logger.d(TAG, "Notify application in foreground");
            didNotifyApplicationInForeground = true;
            lifecycleListener.onApplicationInForeground();
        }
    }

    private void notifyListeners() {
        // With no listener, the counts still change, but the transitions that occur meanwhile are
        // never reported.
        if (lifecycleListener == null) {
            return;
        }

        notifyActivitiesInMemory();
        notifyApplicationState();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activitiesInMemory++;
        notifyListeners();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activitiesInMemory--;
        notifyListeners();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        notifyListeners();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        notifyListeners();
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public interface LifecycleListener {
        void onFirstActivityCreated();

        void onLastActivityDestroyed();

        void onApplicationInForeground();

        void onApplicationInBackground();
    }
}
