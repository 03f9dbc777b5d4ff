/*
 * Keeps the tasks widget list in step with task data. One process-wide observer watches the task
 * and task-related content URIs, including their descendant URIs, and on any change tells every
 * tasks widget that its list data changed. register creates and registers the observer only once.
 * unregister disposes it only when no tasks widget remains, so calls pair with widget list
 * factories being created and destroyed. Change callbacks run on a dedicated worker thread, whose
 * looper is quit on disposal.
 */
package com.selratia.base.taskswidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;

public final class TasksDataObserver extends ContentObserver {
    /**
     * The single registered observer, or null when none is registered; read and written only
     * inside the synchronized register and unregister.
     */
    public static TasksDataObserver instance;

    public final Handler handler;
    public final AppWidgetManager appWidgetManager;
    public final ComponentName widgetComponent;

    public TasksDataObserver(AppWidgetManager appWidgetManager, ComponentName widgetComponent) {
        // Each public construction starts its own worker thread, so only register is expected to
        // build instances.
        this(appWidgetManager, widgetComponent, createWorkerHandler());
    }

    private TasksDataObserver(AppWidgetManager appWidgetManager, ComponentName widgetComponent, Handler handler) {
        // Passing the worker handler to ContentObserver makes onChange run on the worker thread
        // rather than the caller's thread.
        super(handler);
        this.handler = handler;
        this.appWidgetManager = appWidgetManager;
        this.widgetComponent = widgetComponent;
    }

    private static Handler createWorkerHandler() {
        final HandlerThread thread = new HandlerThread("TasksDataProviderObserver-worker");
        // The thread keeps running until dispose quits its looper.
        thread.start();

        return new Handler(thread.getLooper());
    }

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new TasksDataObserver(AppWidgetManager.getInstance(context),
                    new ComponentName(context, TasksWidgetProvider.class));
            // The true flag also delivers changes for URIs below the base URI, such as single-task
            // URIs.
            context.getContentResolver().registerContentObserver(
                    ProviderContract.TaskContract.CONTENT_URI, true, instance);
            context.getContentResolver().registerContentObserver(
                    ProviderContract.TaskRelatedContract.CONTENT_URI, true, instance);
        }
    }

    public static synchronized void unregister(Context context) {
        if (instance != null) {
            // Check if there is another instance of the widget - in such case don't unregister
            final boolean hasWidget = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, TasksWidgetProvider.class)).length > 0;

            // With widgets left, the observer stays registered so their lists keep refreshing.
            if (!hasWidget) {
                instance.dispose(context);
                // Clearing the field lets a later register build a fresh observer, since this
                // one's looper is quit.
                instance = null;
            }
        }
    }

    private void dispose(final Context context) {
        context.getContentResolver().unregisterContentObserver(this);
        // Ends the worker thread; this observer can't deliver callbacks afterwards.
        handler.getLooper().quit();
    }

    @Override
    public void onChange(boolean selfChange) {
        // Widget ids are read on each change, so widgets added after registration are included.
        // The collection view id must match the list that TasksWidgetService fills.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(widgetComponent),
                R.id.widget_tasks_list);
    }
}
