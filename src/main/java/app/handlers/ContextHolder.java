/*
 * Carries a Context as a single captured value.
 */
package app.handlers;

import android.content.Context;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }

}
