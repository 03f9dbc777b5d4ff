/*
 * Singleton Kotlin predicate that keeps any SyncChange whose data is non-null. SyncDataStore
 * applies it to created, updated and deleted changes alike.
 */
package app.obnotro;

import app.sync2.SyncChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonNullInsertFilter extends Lambda implements Function1 {
  public static final NonNullInsertFilter INSTANCE;

  public final Object invoke(Object value) {
    return Boolean.valueOf(this.invoke((SyncChange)value));
  }

  public final boolean invoke(SyncChange it) {
    return it.data != null;
  }

  static {
    NonNullInsertFilter filter = new NonNullInsertFilter();
    INSTANCE = filter;
  }

  public NonNullInsertFilter() {
    super(1);
  }
}
