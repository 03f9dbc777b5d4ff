/*
 * Holds SectionLabel, which resolves a section's label text from resources.
 */
package app.ui.tasks;

import android.content.res.Resources;

public final class Sections {

    private Sections() {
    }

    public interface SectionLabel {
        String getLabel(Resources resources);
    }
}
