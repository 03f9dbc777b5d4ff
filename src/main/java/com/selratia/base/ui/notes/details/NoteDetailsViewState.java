/*
 * What the details screen shows: Loading or Error, each a shared singleton, or Ready wrapping the
 * UI data to display.
 */
package com.selratia.base.ui.notes.details;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoteDetailsViewState {

    public static final class Ready extends NoteDetailsViewState {
        public final NoteDetailsState.UiData uiData;

        public Ready(NoteDetailsState.UiData uiData) {
            this.uiData = uiData;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Ready)) {
                return false;
            } else {
                Ready that = (Ready) other;
                // Equality and hashCode both delegate to uiData, so two Ready states built from
                // equal data are interchangeable.
                return Intrinsics.areEqual(this.uiData, that.uiData);
            }
        }

        @Override
        public final int hashCode() {
            return this.uiData.hashCode();
        }

        @Override
        public final String toString() {
            return "ReadyData(uiData=" + this.uiData + ")";
        }
    }

    public static final class Loading extends NoteDetailsViewState {
        /**
         * Loading and Error keep identity equality, so compare against their INSTANCE fields.
         */
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Error extends NoteDetailsViewState {
        public static final Error INSTANCE = new Error();
    }

}
