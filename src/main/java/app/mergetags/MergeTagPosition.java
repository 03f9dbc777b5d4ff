/*
 * Value object pairing a merge tag with the index where it begins in a piece of text. Equality
 * covers both fields.
 */
package app.mergetags;

import java.util.Objects;

import app.mailmerge.tags.MergeTag;

public final class MergeTagPosition {

    /**
     * Offset within the string that was searched; the text watcher adds the change start to it to
     * get a position in the whole editable.
     */
    public final int startingIndex;
    public final MergeTag mergeTag;

    public MergeTagPosition(int startingIndex, MergeTag mergeTag) {
        this.startingIndex = startingIndex;
        this.mergeTag = mergeTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MergeTagPosition)) {
            return false;
        }
        MergeTagPosition other = (MergeTagPosition) o;
        if (startingIndex != other.startingIndex) {
            return false;
        }
        return Objects.equals(mergeTag, other.mergeTag);
    }

    @Override
    public int hashCode() {
        // Example: index 2 and a tag hashing to 100 give 2 * 31 + 100 = 162, so equal positions
        // hash alike.
        int result = Integer.hashCode(startingIndex) * 31;
        return mergeTag.hashCode() + result;
    }

    @Override
    public String toString() {
        return "MergeTagPosition(startingIndex=" + startingIndex + ", mergeTag=" + mergeTag + ")";
    }
}
