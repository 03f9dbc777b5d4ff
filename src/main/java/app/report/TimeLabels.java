/*
 * Holder that carries a Resources instance for time labels.
 */
package app.report;

import android.content.res.Resources;

public final class TimeLabels {

    public final Resources resources;

    public TimeLabels(final Resources resources) {
        this.resources = resources;
    }
}
