/*
 * Immutable maps settings value combining the preferred distance unit and the cluster click
 * behavior. The constructor rejects null for either one, and equality and hashing use both fields.
 */
package maps.settings;

import kotlin.jvm.internal.Intrinsics;

import units.DistanceUnit;

public final class MapsSettingsData {

    public final DistanceUnit preferredDistanceUnit;
    public final ClusterClickBehavior mapClusterClickBehavior;

    public MapsSettingsData(DistanceUnit distanceUnit, ClusterClickBehavior clusterClickBehavior) {
        Intrinsics.checkNotNullParameter(distanceUnit, "preferredDistanceUnit");
        Intrinsics.checkNotNullParameter(clusterClickBehavior, "mapClusterClickBehavior");
        this.preferredDistanceUnit = distanceUnit;
        this.mapClusterClickBehavior = clusterClickBehavior;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapsSettingsData)) {
            return false;
        }
        MapsSettingsData mapsSettingsData = (MapsSettingsData) obj;
        // Both fields are compared with ==, by reference.
        return this.preferredDistanceUnit == mapsSettingsData.preferredDistanceUnit && this.mapClusterClickBehavior == mapsSettingsData.mapClusterClickBehavior;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the unit's hash plus the behavior's hash, so equal instances hash
        // alike.
        int result = this.preferredDistanceUnit.hashCode() * 31;
        return this.mapClusterClickBehavior.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MapsSettingsData(preferredDistanceUnit=" + this.preferredDistanceUnit + ", mapClusterClickBehavior=" + this.mapClusterClickBehavior + ")";
    }
}
