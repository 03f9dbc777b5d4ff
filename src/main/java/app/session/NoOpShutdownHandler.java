/*
 * Busy gate whose start hook does nothing, used for steps that have no teardown work.
 */
package app.session;

import android.content.Context;

public final class NoOpShutdownHandler extends AbstractBusyGate {
  @Override
  public final void start(Context context) {
  }
}
