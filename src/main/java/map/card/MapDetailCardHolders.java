/*
 * Looks up the detail card's child views once, so ShowCardAction can cache them on the card's tag
 * instead of searching the view tree on every show. equals, hashCode and toString cover all five
 * held views.
 */
package map.card;

import android.view.View;
import android.widget.ImageView;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.view.MapCardView;

import kotlin.jvm.internal.Intrinsics;
import app.geo.map.CardRowsView;

/**
 * Holds only the nested holder class and has no members of its own.
 */
public final class MapDetailCardHolders {

    public static final class MapDetailCardViewHolder {

        public final View emptyLoading;

        public final CardRowsView cardRows;

        public final View logAVisit;

        public final View directions;

        public final ImageView entityTypeIndicator;

        /**
         * Every lookup must succeed: a missing id fails its not-null check and throws, so the card
         * layout must contain all four ids. The entity type indicator must also be an ImageView,
         * or the cast at the end fails.
         */
        public MapDetailCardViewHolder(MapCardView view) {
            Intrinsics.checkNotNullParameter(view, "view");
            View emptyLoading = view.findViewById(R.id.empty_loading);
            Intrinsics.checkNotNullExpressionValue(emptyLoading, "findViewById(...)");
            // CardRowsView is built from the whole card view rather than looked up by id.
            CardRowsView cardRows = new CardRowsView(view);
            View logAVisit = view.findViewById(R.id.marker_details_log_visit);
            Intrinsics.checkNotNullExpressionValue(logAVisit, "findViewById(...)");
            View directions = view.findViewById(R.id.marker_details_button_directions);
            Intrinsics.checkNotNullExpressionValue(directions, "findViewById(...)");
            View entityTypeIndicator = view.findViewById(R.id.entity_type_indicator);
            Intrinsics.checkNotNullExpressionValue(entityTypeIndicator, "findViewById(...)");
            this.emptyLoading = emptyLoading;
            this.cardRows = cardRows;
            this.logAVisit = logAVisit;
            this.directions = directions;
            this.entityTypeIndicator = (ImageView) entityTypeIndicator;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MapDetailCardViewHolder)) {
                return false;
            }
            MapDetailCardViewHolder other = (MapDetailCardViewHolder) o;
            View emptyLoading = other.emptyLoading;
            if (!Intrinsics.areEqual(this.emptyLoading, emptyLoading)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cardRows, other.cardRows)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.logAVisit, other.logAVisit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.directions, other.directions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.entityTypeIndicator, other.entityTypeIndicator)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the five hashes in field order with the usual multiplier of 31.
            // Construction guarantees every field is non-null, so no null handling is needed here.
            int hash1 = this.emptyLoading.hashCode() * 31;
            int hash2 = (this.cardRows.hashCode() + hash1) * 31;
            int hash3 = (this.logAVisit.hashCode() + hash2) * 31;
            int hash4 = (this.directions.hashCode() + hash3) * 31;
            return this.entityTypeIndicator.hashCode() + hash4;
        }

        @Override
        public final String toString() {
            return "MapDetailCardViewHolder(emptyLoading=" + this.emptyLoading + ", cardRows=" + this.cardRows + ", logAVisit=" + this.logAVisit + ", directions=" + this.directions + ", entityTypeIndicator=" + this.entityTypeIndicator + ")";
        }
    }
}
