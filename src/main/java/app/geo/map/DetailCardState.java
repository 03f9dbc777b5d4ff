/*
 * State of a detail card: either NoDetails, a shared singleton for when there is nothing to show,
 * or DetailCardData carrying an optional icon, its rows and an ordered set of actions.
 * DetailCardData compares and hashes by all three fields.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashSet;

public abstract class DetailCardState {

    /**
     * icon may be null and then hashes as 0; rows is checked non-null in the constructor, actions
     * is not.
     */
    public static final class DetailCardData extends DetailCardState {
        public final CardIcon icon;
        public final LinkedHashSet actions;
        public final DetailCardRows rows;

        /**
         * The arguments take rows before actions, which differs from the field order.
         */
        public DetailCardData(CardIcon cardIcon, DetailCardRows dialogViewData, LinkedHashSet linkedHashSet) {
            super();
            Intrinsics.checkNotNullParameter(dialogViewData, "rows");
            this.icon = cardIcon;
            this.rows = dialogViewData;
            this.actions = linkedHashSet;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailCardData)) {
                return false;
            }
            DetailCardData detailCardData = (DetailCardData) obj;
            if (!Intrinsics.areEqual(this.icon, detailCardData.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rows, detailCardData.rows)) {
                return false;
            }
            // Set equality ignores order, so two cards whose actions hold the same elements are
            // equal even if the LinkedHashSets iterate them in different insertion orders.
            return Intrinsics.areEqual(this.actions, detailCardData.actions);
        }

        public final int hashCode() {
            CardIcon cardIcon = this.icon;
            return this.actions.hashCode() + ((this.rows.hashCode() + ((cardIcon == null ? 0 : cardIcon.hashCode()) * 31)) * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("DetailCardData(icon=");
            sb2.append(this.icon);
            sb2.append(", rows=");
            sb2.append(this.rows);
            sb2.append(", actions=");
            sb2.append(this.actions);
            sb2.append(')');
            return sb2.toString();
        }
    }

    public static final class NoDetails extends DetailCardState {
        /**
         * No equals override, so comparisons rely on identity; use INSTANCE rather than
         * constructing another.
         */
        public static final NoDetails INSTANCE = new NoDetails();
    }
}
