/*
 * Immutable value pairing a non-null section title with a position; equality, hash and string form
 * all use both fields.
 */
package app.ui.main;

import kotlin.jvm.internal.Intrinsics;

public final class SectionData {
    public final String title;
    public final int position;

    public SectionData(String title, int position) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SectionData)) {
            return false;
        }
        SectionData sectionData = (SectionData) other;
        return Intrinsics.areEqual(title, sectionData.title) && position == sectionData.position;
    }

    @Override
    public final int hashCode() {
        // Hash is the title hash times 31 plus the position, so position 3 adds 3.
        return (title.hashCode() * 31) + Integer.hashCode(position);
    }

    @Override
    public final String toString() {
        return "SectionData(title=" + title + ", position=" + position + ')';
    }
}
