/*
 * Drives a fixed list of SessionLocks in two passes. ShutdownAll first blocks every lock for the
 * target class, then acquires each one in list order, and cancelShutdown unblocks them all. Both
 * methods are synchronized on the coordinator, so they never interleave.
 */
package app.session;

import android.content.Context;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class ShutdownCoordinator {
  public final Context context;
  public final ArrayList<SessionLocks> shutdownables;

  public final Class<?> targetClass;

  public ShutdownCoordinator(Context context, Class<?> targetClass, SessionLocks ...shutdownables){
    this.context = context;
    this.shutdownables = Lists.newArrayList(shutdownables);
    this.targetClass = targetClass;
  }

  public final synchronized void ShutdownAll() throws InterruptedException {
    for (SessionLocks shutdownable : shutdownables) {
      shutdownable.block(context, targetClass);
    }
    for (SessionLocks shutdownable : shutdownables) {
      // An InterruptedException from acquire ends the loop, leaving the later locks blocked but
      // not acquired.
      shutdownable.acquire();
    }
  }

  public final synchronized void cancelShutdown() {
    for (SessionLocks shutdownable : shutdownables) {
      shutdownable.unblock(targetClass);
    }
  }
}
