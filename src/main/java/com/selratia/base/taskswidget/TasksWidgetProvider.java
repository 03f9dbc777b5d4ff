/*
 * Drives a home-screen task list widget. onUpdate builds each widget's views: a list fed by
 * TasksWidgetService, plus pending intents that broadcast back to this provider with one of three
 * custom actions. onReceive handles those actions: it sends users with no stored current user to
 * the welcome screen, and otherwise opens the task list, opens or inserts a task, or marks one
 * done. Every other broadcast goes to the base class. onEnabled and onDisabled register or
 * unregister the task data observer and log the widget being added or removed, and onDisabled also
 * cancels the service alarm.
 */
package com.selratia.base.taskswidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import app.analytics.GatheringReports;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.analytics.events.AnalyticsEvent;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.navigation.Welcome;
import com.selratia.base.util.UserValuesProvider;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import java.util.List;

public class TasksWidgetProvider extends AppWidgetProvider {
    @Override // android.appwidget.AppWidgetProvider
    public final synchronized void onDisabled(Context context) {
        TasksDataObserver.unregister(context);
        GatheringReports.showUi(AnalyticsEvent.Name.TasksWidgetRemoved);
        int counter = TasksWidgetService.REQUEST_CODE;
        ((AlarmManager) context.getSystemService("alarm")).cancel(PendingIntent.getService(context, 0, new Intent(context, TasksWidgetService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        super.onDisabled(context);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onEnabled(Context context) {
        TasksDataObserver.register(context);
        GatheringReports.showUi(AnalyticsEvent.Name.TasksWidgetAdded);
        super.onEnabled(context);
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Runs before any branch, so ignored clicks and broadcasts passed to the base class also
        // register the observer.
        TasksDataObserver.register(context);
        if ("com.selratia.base.action.CLICK_TOOLBAR".equals(intent.getAction()) || "com.selratia.base.action.CLICK".equals(intent.getAction()) || "com.selratia.base.action.ADD_TASK".equals(intent.getAction())) {
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            // Every custom action first checks for a stored current user; without one, the
            // launcher-style welcome screen opens instead and the action is dropped.
            if (!SessionPreferences.Provider.get().preferences.contains("current_user")) {
                context.startActivity(new Intent(context, Welcome.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setAction("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"));
            } else if ("com.selratia.base.action.CLICK_TOOLBAR".equals(intent.getAction())) {
                GatheringReports.showUi(AnalyticsEvent.Name.TasksWidgetToolbarClicked);
                context.startActivity(new Intent("android.intent.action.VIEW", ProviderContract.TaskContract.CONTENT_URI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if ("com.selratia.base.action.CLICK".equals(intent.getAction())) {
                Uri data = intent.getData();
                // Clicks arrive through the list's template intent with the row's data filled in;
                // the checkbox_clicked extra separates a checkbox toggle from opening the task.
                if (intent.hasExtra("checkbox_clicked")) {
                    // Only a content URI under the task contract's authority and path is updated;
                    // any other data makes the click do nothing.
                    if (!isTaskUri(data)) {
                        return;
                    }
                    GatheringReports.showUi(AnalyticsEvent.Name.TasksWidgetMarkedAsDone);
                    boolean booleanExtra = intent.getBooleanExtra("mark_as_done", false);
                    ContentUpdate contentUpdate = new ContentUpdate(data);
                    ContentValues values = contentUpdate.values;
                    // Marking a task done stores done true, the current time in done_at and the
                    // current user in done_by; unmarking stores false, 0 and null, so a task can
                    // be toggled back.
                    ContentValuesHelper.put(values, booleanExtra, "done");
                    ContentValuesHelper.put(values, booleanExtra ? System.currentTimeMillis() : 0L, "done_at");
                    Long doneBy;
                    if (booleanExtra) {
                        SessionPreferences.Provider.get();
                        doneBy = SessionPreferences.getCurrentUserId();
                    } else {
                        doneBy = null;
                    }
                    ContentValuesHelper.put(values, doneBy, "done_by");
                    ContentValuesHelper.put(values, 1, "modified_flag");
                    contentUpdate.apply(context);
                } else {
                    GatheringReports.showUi(AnalyticsEvent.Name.TasksWidgetTaskOpened);
                    context.startActivity(new Intent("android.intent.action.VIEW", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            } else if ("com.selratia.base.action.ADD_TASK".equals(intent.getAction())) {
                GatheringReports.showUi(AnalyticsEvent.Name.TasksWidgetTaskOpened);
                context.startActivity(new Intent("android.intent.action.INSERT", ProviderContract.TaskContract.CONTENT_URI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    private static boolean isTaskUri(Uri uri) {
        Uri base = ProviderContract.TaskContract.CONTENT_URI;
        if (uri == null || base.getAuthority() == null || !base.getAuthority().equals(uri.getAuthority()) || !"content".equals(uri.getScheme())) {
            return false;
        }
        List<String> basePath = base.getPathSegments();
        List<String> path = uri.getPathSegments();
        // The URI's path must start with all of the base path's segments: the base URI itself, or
        // the base followed by an id, passes, while a shorter path or one differing in any base
        // segment fails.
        return path.size() >= basePath.size() && path.subList(0, basePath.size()).equals(basePath);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        TasksDataObserver.register(context);
        GatheringReports.showUi(AnalyticsEvent.Name.TasksWidgetUIRefresh);
        int[] widgetIds = appWidgetIds;
        int length = widgetIds.length;
        int i = 0;
        while (i < length) {
            int widgetId = widgetIds[i];
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            // Shows android.R.id.empty in place of the list when the adapter has no rows.
            remoteViews.setEmptyView(R.id.widget_tasks_list, android.R.id.empty);
            Intent intent = new Intent(context, TasksWidgetService.class);
            intent.putExtra("appWidgetId", widgetId);
            // Intent equality ignores extras, so embedding the intent, with its widget id, in the
            // data URI keeps each widget's adapter intent distinct.
            intent.setData(Uri.parse(intent.toUri(1)));
            remoteViews.setRemoteAdapter(R.id.widget_tasks_list, intent);
            // The row template must be mutable so each row's fill-in intent can add its data and
            // extras; the toolbar and add-button intents are complete and stay immutable.
            remoteViews.setPendingIntentTemplate(R.id.widget_tasks_list, PendingIntent.getBroadcast(context, 0, new Intent(context, TasksWidgetProvider.class).setAction("com.selratia.base.action.CLICK").putExtra("appWidgetId", widgetId), PendingIntent.FLAG_UPDATE_CURRENT | UserValuesProvider.MUTABLE_FLAG));
            remoteViews.setOnClickPendingIntent(R.id.widget_toolbar, PendingIntent.getBroadcast(context, 0, new Intent(context, TasksWidgetProvider.class).setAction("com.selratia.base.action.CLICK_TOOLBAR").putExtra("appWidgetId", widgetId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            remoteViews.setOnClickPendingIntent(R.id.widget_add_button, PendingIntent.getBroadcast(context, 0, new Intent(context, TasksWidgetProvider.class).setAction("com.selratia.base.action.ADD_TASK").putExtra("appWidgetId", widgetId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
            i++;
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
