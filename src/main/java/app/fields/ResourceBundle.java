/*
 * Groups Android Resources with a LazyNameHolder so both travel as one value. It does no work of
 * its own.
 */
package app.fields;

import android.content.res.Resources;

public final class ResourceBundle {
    public final LazyNameHolder mapper;
    public final Resources resources;

    public ResourceBundle(Resources resources, LazyNameHolder lazyNameHolder) {
        this.resources = resources;
        this.mapper = lazyNameHolder;
    }
}
