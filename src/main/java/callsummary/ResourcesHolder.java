/*
 * Holds a Resources instance in a single public final field.
 */
package callsummary;

import android.content.res.Resources;

public final class ResourcesHolder {
    public final Resources resources;

    public ResourcesHolder(Resources resources) {
        this.resources = resources;
    }
}
