/*
 * Singleton Kotlin predicate that keeps a DeletedChange only when its data is non-null. On the
 * writer-less delete path in SyncDataStore, only deletes that carry data can be acknowledged.
 */
package app.obnotro;

import app.sync2.DeletedChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonNullDeleteFilter extends Lambda implements Function1 {
  public static final NonNullDeleteFilter INSTANCE;

  public final Object invoke(Object value) {
    return Boolean.valueOf(this.invoke((DeletedChange)value));
  }

  public final boolean invoke(DeletedChange it) {
    return it.data != null;
  }

  static {
    NonNullDeleteFilter filter = new NonNullDeleteFilter();
    INSTANCE = filter;
  }

  public NonNullDeleteFilter() {
    super(1);
  }
}
