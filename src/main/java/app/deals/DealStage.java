/*
 * Fixed set of deal stages, each tied to a string resource that getLabel resolves against the
 * given Resources to title a section.
 */
package app.deals;

import android.content.res.Resources;

import app.ui.tasks.Sections;
import com.selratia.base.R;
import kotlin.jvm.internal.Intrinsics;

public enum DealStage implements Sections.SectionLabel {
    ACTIVE(R.string.default_stage_active),
    WON(R.string.default_stage_won),
    LOST(R.string.default_stage_lost),
    UNQUALIFIED(R.string.default_stage_unqualified);

    private final int sectionLabelResId;

    DealStage(int sectionLabelResId) {
        this.sectionLabelResId = sectionLabelResId;
    }

    @Override
    public final String getLabel(Resources resources) {
        // Null resources fail here with Kotlin's standard null-parameter exception.
        Intrinsics.checkNotNullParameter(resources, "resources");
        return resources.getString(this.sectionLabelResId);
    }
}
