/*
 * Two result types describe how a camera move ended, one for a cancelled move and one for a
 * finished move, each carrying a single CameraPosition. Both compare, hash and print by that
 * position alone. Results of the same kind with equal positions can therefore stand in for each
 * other as map keys or set members, while a Cancelled never equals a Finished.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraMoveResult {

    public static final class Cancelled extends CameraMoveResult {
        public final CameraPosition cameraPosition;

        public Cancelled(CameraPosition cameraPosition) {
            this.cameraPosition = cameraPosition;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Cancelled)) {
                return false;
            }
            // Intrinsics.areEqual returns true when both positions are null and otherwise defers
            // to the position's own equals.
            return Intrinsics.areEqual(this.cameraPosition, ((Cancelled) obj).cameraPosition);
        }

        public final int hashCode() {
            return this.cameraPosition.hashCode();
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Cancelled(cameraPosition=");
            sb2.append(this.cameraPosition);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Mirrors Cancelled with its own class check in equals, so callers can branch on the subclass
     * and still read the same cameraPosition field.
     */
    public static final class Finished extends CameraMoveResult {
        public final CameraPosition cameraPosition;

        public Finished(CameraPosition cameraPosition) {
            this.cameraPosition = cameraPosition;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Finished)) {
                return false;
            }
            return Intrinsics.areEqual(this.cameraPosition, ((Finished) obj).cameraPosition);
        }

        public final int hashCode() {
            return this.cameraPosition.hashCode();
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Finished(cameraPosition=");
            sb2.append(this.cameraPosition);
            sb2.append(')');
            return sb2.toString();
        }
    }
}
