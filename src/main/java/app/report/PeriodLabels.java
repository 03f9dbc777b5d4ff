/*
 * Holder that carries a Resources instance for period labels.
 */
package app.report;

import android.content.res.Resources;

public final class PeriodLabels {
    public final Resources resources;

    public PeriodLabels(final Resources resources) {
        this.resources = resources;
    }
}
