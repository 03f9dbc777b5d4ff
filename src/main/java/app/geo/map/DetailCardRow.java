/*
 * Immutable model of one card row, holding a required text and an optional CardIcon, with value
 * equality so that identical rows compare equal.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCardRow {
    public final CardIcon icon;
    public final CharSequence text;

    /**
     * Only text is null-checked; a null icon is accepted and, in a caption row, makes CardRowsView
     * hide both icon views.
     */
    public DetailCardRow(CardIcon cardIcon, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        this.icon = cardIcon;
        this.text = charSequence;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailCardRow)) {
            return false;
        }
        DetailCardRow detailCardRow = (DetailCardRow) obj;
        if (!Intrinsics.areEqual(this.icon, detailCardRow.icon) || !Intrinsics.areEqual(this.text, detailCardRow.text)) {
            return false;
        }
        return true;
    }

    /**
     * A null icon counts as 0, so a row without an icon hashes to its text's hash alone.
     */
    public final int hashCode() {
        CardIcon cardIcon = this.icon;
        return this.text.hashCode() + ((cardIcon == null ? 0 : cardIcon.hashCode()) * 31);
    }

    public final String toString() {
        return "DetailCardRow(icon=" + this.icon + ", text=" + this.text + ')';
    }
}
