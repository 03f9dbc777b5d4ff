/*
 * Describes what the sequence picker screen shows: nothing, a loading indicator, or loaded data
 * with the search query that produced it. Empty and Loading carry no data and use single shared
 * instances.
 */
package com.selratia.base.engage.sequencepicker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public abstract class SequencePickerViewState {

    public static final class Empty extends SequencePickerViewState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Loaded extends SequencePickerViewState {
        public final ArrayList data;
        public final String searchQuery;

        /**
         * The query comes first in the parameter list and data second, the reverse of the field
         * order; data must not be null, since hashCode dereferences it.
         */
        public Loaded(String searchQuery, ArrayList data) {
            this.data = data;
            this.searchQuery = searchQuery;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) obj;
            return Intrinsics.areEqual(this.data, loaded.data) && Intrinsics.areEqual(this.searchQuery, loaded.searchQuery);
        }

        @Override
        public final int hashCode() {
            int hashCode = this.data.hashCode() * 31;
            String str = this.searchQuery;
            // A null search query adds 0, so a loaded state with no query hashes as
            // data.hashCode() * 31.
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Loaded(data=");
            sb.append(this.data);
            sb.append(", searchQuery=");
            return Builders.appendAndClose(sb, this.searchQuery, ')');
        }
    }

    public static final class Loading extends SequencePickerViewState {
        public static final Loading INSTANCE = new Loading();
    }
}
