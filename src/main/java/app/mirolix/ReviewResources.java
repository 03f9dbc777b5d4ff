/*
 * Holds an Android Resources instance for review-related code to read from.
 */
package app.mirolix;

import android.content.res.Resources;

public final class ReviewResources {
    public final Resources resources;

    public ReviewResources(Resources resources) {
        this.resources = resources;
    }
}
