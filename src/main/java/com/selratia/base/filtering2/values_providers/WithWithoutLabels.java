/*
 * A value holder that pairs two string resource ids, one for "with" wording and one for "without"
 * wording. Equality, hashing and toString all depend on both ids, and DEFAULT_LABELS uses the
 * generic with-value and without-value strings.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.R;
import text.StringBuilderHelper;

public final class WithWithoutLabels {
    public static final WithWithoutLabels DEFAULT_LABELS = new WithWithoutLabels(R.string.with_value, R.string.without_value);
    public final int withLabel;
    public final int withoutLabel;

    public WithWithoutLabels(int withLabel, int withoutLabel) {
        this.withLabel = withLabel;
        this.withoutLabel = withoutLabel;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WithWithoutLabels)) {
            return false;
        }
        WithWithoutLabels withWithoutLabels = (WithWithoutLabels) o;
        if (this.withLabel != withWithoutLabels.withLabel) {
            return false;
        }
        return withoutLabel == withWithoutLabels.withoutLabel;
    }

    public final int hashCode() {
        // The hash follows equals by combining both ids. Because Integer.hashCode of an int is the
        // int itself, ids 1 and 2 give 1*31+2 = 33.
        return (Integer.hashCode(this.withLabel) * 31) + Integer.hashCode(this.withoutLabel);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WithWithoutLabels(with=");
        sb.append(this.withLabel);
        sb.append(", without=");
        return StringBuilderHelper.joinInt(sb, this.withoutLabel, ')');
    }
}
