/*
 * Holds the sequence picker's sequences and optional filter text as an immutable value, with
 * equality, hashing and text built from both fields.
 */
package app.engage.sequencepicker;

import com.selratia.base.engage.sequencepicker.SequenceItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.agenda.Builders;

public final class SequencePickerState {
    public final String filter;
    public final List<SequenceItem> sequences;

    /**
     * The list must be non-null and is stored by reference, not copied; filter may be null.
     */
    public SequencePickerState(List<? extends SequenceItem> sequences, String filter) {
        Intrinsics.checkNotNullParameter(sequences, "sequences");
        this.sequences = (List<SequenceItem>) sequences;
        this.filter = filter;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SequencePickerState)) {
            return false;
        }
        SequencePickerState sequencePickerState = (SequencePickerState) obj;
        if (!Intrinsics.areEqual(this.sequences, sequencePickerState.sequences)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filter, sequencePickerState.filter)) {
            return false;
        }
        return true;
    }

    /**
     * Computes 31 times the sequences hash plus the filter hash, using 0 for a null filter. For
     * example, a list hash of 2 with a null filter gives 62.
     */
    public final int hashCode() {
        int hashCode = this.sequences.hashCode() * 31;
        String str = this.filter;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("State(sequences=");
        sb.append(this.sequences);
        sb.append(", filter=");
        return Builders.appendClosing(sb, this.filter, ')');
    }
}
