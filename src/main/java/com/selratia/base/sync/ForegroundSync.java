/*
 * Runs a SyncThread each time this service is started, and uses AlarmManager to schedule those
 * starts. schedule sets a repeating wakeup alarm that starts the service every five minutes;
 * unschedule cancels that alarm and its PendingIntent. isAppInForeground reports whether a process
 * named after this package has foreground importance.
 */
package com.selratia.base.sync;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public class ForegroundSync extends Service {
  static boolean scheduled = false;

  @Override
  public IBinder onBind(Intent arg0) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The sync runs on its own thread so onStartCommand returns at once, keeping the default
    // return value.
    new SyncThread(this).start();
    return super.onStartCommand(intent, flags, startId);
  }

  public static void schedule(Context context) {
    if (!scheduled) {
      // FLAG_CANCEL_CURRENT cancels any matching PendingIntent before making a new one, so older
      // copies stop working.
      PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, ForegroundSync.class),
          PendingIntent.FLAG_CANCEL_CURRENT);
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

      // The first trigger is 1000 ms after boot on the elapsed-realtime clock, which on a running
      // device is already past, so it fires right away; the interval is 1000*60*5 = 300000 ms.
      alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, (1000 * 60 * 5), pi);
    }
  }

  public static void unschedule(Context context) {
    // Uses the same request code 0 and the same service intent as schedule, so this PendingIntent
    // matches the one the alarm holds.
    PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, ForegroundSync.class),
        PendingIntent.FLAG_CANCEL_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(pi);
    pi.cancel();
  }

  public static boolean isAppInForeground(Context context) {
    final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    // getRunningAppProcesses can return null; that case counts as not in the foreground.
    if (appProcesses != null) {
      final String packageName = context.getPackageName();
      for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          // Only a process whose name equals the package name matches, which is the app's default
          // process.
          if (appProcess.processName.equals(packageName)) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
