/*
 * Singleton Kotlin predicate over DeletedChange that returns true only when the change's entity
 * type appears in EntityRegistry.deprecatedTypes. SyncDataStore applies it last before
 * acknowledging deletes that no writer handles.
 */
package app.obnotro;

import app.sync2.DeletedChange;
import app.sync3.EntityRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KnownTypeFilter extends Lambda implements Function1 {
  public static final KnownTypeFilter INSTANCE;

  /**
   * The untyped entry point required by Function1 casts its argument, so anything other than a
   * DeletedChange throws ClassCastException.
   */
  public final Object invoke(Object value) {
    return Boolean.valueOf(this.invoke((DeletedChange)value));
  }

  public final boolean invoke(DeletedChange it) {
    return EntityRegistry.deprecatedTypes.contains(it.metadata.getEntityType());
  }

  static {
    KnownTypeFilter filter = new KnownTypeFilter();
    INSTANCE = filter;
  }

  public KnownTypeFilter() {
    super(1);
  }
}
