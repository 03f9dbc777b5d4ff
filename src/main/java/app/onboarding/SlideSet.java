/*
 * Named, ordered lists of onboarding slide identifiers. Each constant builds its list once when
 * the enum loads, and getSlides returns that same list.
 */
package app.onboarding;

import com.selratia.base.ui.onboarding.SlideIdentifier;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum SlideSet {
    /**
     * Seven identifiers, kept in the order they are listed here.
     */
    INVITED_USER(CollectionsKt.listOf(new SlideIdentifier[]{
            SlideIdentifier.INVITED_WELCOME,
            SlideIdentifier.INVITED_VOICE,
            SlideIdentifier.INVITED_GEOLOCATION,
            SlideIdentifier.INVITED_EMAIL,
            SlideIdentifier.INVITED_CALL_LOGS,
            SlideIdentifier.INVITED_MORE,
            SlideIdentifier.INVITED_GOOGLE_MAPS
    })),
    /**
     * A set with a single slide.
     */
    REMIND_ABOUT_FEATURES(CollectionsKt.listOf(SlideIdentifier.REMIND_GOOGLE_MAPS));

    private final List<SlideIdentifier> slides;

    SlideSet(List<SlideIdentifier> slides) {
        this.slides = slides;
    }

    public final List<SlideIdentifier> getSlides() {
        return this.slides;
    }
}
