/*
 * Section label that shows a stage name given at construction, as an alternative to the
 * resource-based DealStageSection labels.
 */
package app.deals;

import android.content.res.Resources;

import app.agenda.Builders;
import app.ui.tasks.Sections;
import kotlin.jvm.internal.Intrinsics;

public final class StageNameSection implements Sections.SectionLabel {
    public final String stageName;

    public StageNameSection(String stageName) {
        Intrinsics.checkNotNullParameter(stageName, "stageName");
        this.stageName = stageName;
    }

    @Override
    public final String getLabel(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The name is returned as it is; resources are only checked for null and are not used to
        // translate it.
        return this.stageName;
    }

    /**
     * Equality and hashing rest on the name alone, so two sections with the same stage name count
     * as the same section.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StageNameSection)) {
            return false;
        }
        StageNameSection stageNameSection = (StageNameSection) other;
        if (!Intrinsics.areEqual(this.stageName, stageNameSection.stageName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.stageName.hashCode();
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("StageNameSection(stageName="), this.stageName, ')');
    }
}
