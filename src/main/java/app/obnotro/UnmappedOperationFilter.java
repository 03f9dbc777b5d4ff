/*
 * Singleton Kotlin predicate that is true for a DeletedChange when the registry has no descriptor
 * for its entity type. It repeats SyncDataStore's writer lookup: type string to class via
 * getEntityClass, then class to descriptor via descriptorsByClass, with registerAll called before
 * each read.
 */
package app.obnotro;

import app.sync2.DeletedChange;
import app.sync3.EntityRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnmappedOperationFilter extends Lambda implements Function1 {
  public static final UnmappedOperationFilter INSTANCE;

  public final Object invoke(Object value) {
    return Boolean.valueOf(this.invoke((DeletedChange)value));
  }

  public final boolean invoke(DeletedChange it) {
    String type = it.metadata.getEntityType();
    EntityRegistry.registerAll();
    Class<?> key = EntityRegistry.getEntityClass(type);
    EntityRegistry.registerAll();
    return EntityRegistry.descriptorsByClass.get(key) == null;
  }

  static {
    UnmappedOperationFilter filter = new UnmappedOperationFilter();
    INSTANCE = filter;
  }

  public UnmappedOperationFilter() {
    super(1);
  }
}
