/*
 * Immutable holder for a single non-null MapViewType, with value equality so two providers match
 * when they hold the same type.
 */
package dorsarel;

import kotlin.jvm.internal.Intrinsics;

public final class MapViewTypeProvider {
  public final MapViewType viewType;

  public MapViewTypeProvider(MapViewType viewType) {
    Intrinsics.checkNotNullParameter(viewType, "viewType");
    this.viewType = viewType;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MapViewTypeProvider)) {
      return false;
    }
    MapViewTypeProvider that = (MapViewTypeProvider) other;
    // This compares by reference, so equality holds only for the same MapViewType instance;
    // hashCode delegates to the same field, keeping the two consistent.
    if (this.viewType != that.viewType) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.viewType.hashCode();
  }

  @Override
  public final String toString() {
    return "MapViewTypeProvider(viewType=" + this.viewType + ")";
  }
}
