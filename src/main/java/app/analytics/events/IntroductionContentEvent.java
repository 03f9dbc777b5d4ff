/*
 * Reports one onboarding slide view under "Introduction Content"/"FUX Page". After the parent
 * metadata, it adds the display time in whole seconds, the screen id and how the slide was left.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;
import app.onboarding.OnboardingTracker;
import com.selratia.base.ui.things.edit.model.FieldError;
import kotlin.NoWhenBranchMatchedException;

import org.joda.time.Duration;

public final class IntroductionContentEvent extends FieldError {
    public final OnboardingTracker.ElapsedSlide data;

    public IntroductionContentEvent(OnboardingTracker.ElapsedSlide data) {
        super("Introduction Content", "FUX Page");
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        super.addMetadata(metadata);
        OnboardingTracker.ElapsedSlide impression = this.data;
        // getStandardSeconds truncates, so 2500 ms is reported as 2 and 999 ms as 0.
        metadata.addProperty("impressionTime", Duration.millis(impression.impressionTime).getStandardSeconds());
        metadata.addProperty("screenId", impression.screenId);
        String str;
        // Only NEXT and SKIP are handled; any other exit throws NoWhenBranchMatchedException while
        // metadata is being built.
        switch (impression.exitBy) {
            case NEXT:
                str = "next";
                break;
            case SKIP:
                str = "skip";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        metadata.addProperty("exitBy", str);
    }
}
