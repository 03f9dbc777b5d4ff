/*
 * Two kinds of field label. StringLabel holds literal text, while StringResourceLabel holds an
 * Android string resource id that becomes text only when asText is given Resources. Both compare
 * and hash by their single field, so labels built separately from the same text or the same id are
 * equal.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;
import app.agenda.Builders;

public abstract class FieldLabel {

    public static final class StringLabel extends FieldLabel {
        public final String label;

        public StringLabel(String label) {
            super();
            // Label text must be non-null, which lets hashCode call label.hashCode() without a
            // guard.
            Intrinsics.checkNotNullParameter(label, "label");
            this.label = label;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringLabel)) {
                return false;
            }
            StringLabel stringLabel = (StringLabel) obj;
            return Intrinsics.areEqual(this.label, stringLabel.label);
        }

        public int hashCode() {
            return this.label.hashCode();
        }

        public String toString() {
            return Builders.appendClosing(new StringBuilder("StringLabel(label="), this.label, ')');
        }
    }

    public static final class StringResourceLabel extends FieldLabel {
        /**
         * Only the numeric id is stored; equality uses this number alone, and nothing is looked up
         * until asText is called.
         */
        public final int labelResId;

        public StringResourceLabel(int labelResId) {
            super();
            this.labelResId = labelResId;
        }

        /** The label's text, read from the given resources. */
        public String asText(android.content.res.Resources resources) {
            // The lookup runs on every call, so the text follows whatever Resources is passed in,
            // for instance one configured for another locale.
            return resources.getString(this.labelResId);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringResourceLabel)) {
                return false;
            }
            StringResourceLabel stringResourceLabel = (StringResourceLabel) obj;
            return this.labelResId == stringResourceLabel.labelResId;
        }

        public int hashCode() {
            return Integer.hashCode(this.labelResId);
        }

        public String toString() {
            return StringBuilderHelper.appendInt(
                    new StringBuilder("StringResourceLabel(labelResId="), this.labelResId,
                            ')');
        }
    }

}
