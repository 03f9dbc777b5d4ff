/*
 * A mail merge tag exposes its text form and a string resolved from resources.
 */
package app.mailmerge.tags;

import android.content.res.Resources;

public interface MergeTag {
    String getRepresentation();

    String resolve(Resources resources);
}
