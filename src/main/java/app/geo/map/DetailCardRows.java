/*
 * Immutable model of a detail card's primary, secondary and caption rows, which CardRowsView.bind
 * consumes. All three rows are compared by value.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCardRows implements VisitRows {
    public final DetailCardRow captionRow;
    public final DetailCardRow primaryRow;
    public final DetailCardRow secondaryRow;

    /**
     * Arguments come in primary, secondary, caption order and none is null-checked. However,
     * hashCode dereferences the primary row directly, so only secondary and caption are treated as
     * optional there.
     */
    public DetailCardRows(DetailCardRow detailCardRow, DetailCardRow detailCardRow2, DetailCardRow detailCardRow3) {
        this.primaryRow = detailCardRow;
        this.secondaryRow = detailCardRow2;
        this.captionRow = detailCardRow3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailCardRows)) {
            return false;
        }
        DetailCardRows detailCardRows = (DetailCardRows) obj;
        if (!Intrinsics.areEqual(this.primaryRow, detailCardRows.primaryRow) || !Intrinsics.areEqual(this.secondaryRow, detailCardRows.secondaryRow) || !Intrinsics.areEqual(this.captionRow, detailCardRows.captionRow)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For example, a primary hash of 7, a null secondary and a caption hash of 2 give (7*31 +
        // 0)*31 + 2 = 6729.
        int hashCode = this.primaryRow.hashCode() * 31;
        DetailCardRow detailCardRow = this.secondaryRow;
        int i = 0;
        int hashCode2 = (hashCode + (detailCardRow == null ? 0 : detailCardRow.hashCode())) * 31;
        DetailCardRow detailCardRow2 = this.captionRow;
        if (detailCardRow2 != null) {
            i = detailCardRow2.hashCode();
        }
        return hashCode2 + i;
    }

    public final String toString() {
        return "DetailCardRows(primaryRow=" + this.primaryRow + ", secondaryRow=" + this.secondaryRow + ", captionRow=" + this.captionRow + ')';
    }
}
