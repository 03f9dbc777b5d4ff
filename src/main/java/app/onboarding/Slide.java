/*
 * Describes one onboarding slide: its identifier, a stream of section lists (title and body
 * pairs), an image, whether a skip button shows, where its child view comes from and what handles
 * its actions. Static slides wrap one section in a one-item stream, while the maps slide passes a
 * stream derived from consent state. Every constructor chains down to the six-argument one, which
 * holds the null checks. Equality covers every field, but the section stream is compared as an
 * object, not by the sections it would emit.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.onboarding.SlideIdentifier;

import java.util.List;

import app.agenda.Builders;
import hashing.HashCodes;

public final class Slide {
    public final SlideIdentifier slideIdentifier;
    /**
     * Each emission replaces the whole list of sections shown on the slide.
     */
    public final io.reactivex.Flowable<List<SlideSection>> sections;
    public final int imageResId;
    public final boolean skipButtonPresent;
    public final ChildViewProvider childViewProvider;
    public final ActionHandler slideActionHandler;

    public Slide(SlideIdentifier screenId, TitleProvider textProvider, StringResource bodyTextProvider, int imageResId, boolean skipButtonPresent, ChildViewProvider childViewProvider) {
        // Static text becomes a one-item stream of one section; defaults bit 32 replaces the
        // handler with the unsupported-action handler.
        this(screenId, io.reactivex.Flowable.just(CollectionsKt.listOf(new SlideSection(textProvider, bodyTextProvider))), imageResId, skipButtonPresent, childViewProvider, null, 32);
        Intrinsics.checkNotNullParameter(screenId, "screenId");
        Intrinsics.checkNotNullParameter(childViewProvider, "childViewProvider");
    }

    public Slide(SlideIdentifier identifier, io.reactivex.Flowable<List<SlideSection>> flowable, int imageResId, boolean skipButtonPresent, ChildViewProvider childViewProvider, ActionHandler slideActionHandler) {
        Intrinsics.checkNotNullParameter(identifier, "slideIdentifier");
        Intrinsics.checkNotNullParameter(childViewProvider, "childViewProvider");
        Intrinsics.checkNotNullParameter(slideActionHandler, "slideActionHandler");
        this.slideIdentifier = identifier;
        this.sections = flowable;
        this.imageResId = imageResId;
        this.skipButtonPresent = skipButtonPresent;
        this.childViewProvider = childViewProvider;
        this.slideActionHandler = slideActionHandler;
    }

    /** Bits in {@code defaults} select the default value for the skip flag (8) and the action handler (32). */
    public Slide(SlideIdentifier slideIdentifier, io.reactivex.Flowable flowable, int imageResId, boolean skipButtonPresent, ChildViewProvider childViewProvider, PrivacyPolicyActionHandler actionHandler, int defaults) {
        // Example: SlideFactory passes defaults 8 with skip false for the maps slide. 8 & 8 is
        // non-zero, so skip becomes true, and 8 & 32 is zero, so the given privacy-policy handler
        // is kept.
        this(slideIdentifier, flowable, imageResId, (defaults & 8) != 0 ? true : skipButtonPresent, childViewProvider, (defaults & 32) != 0 ? UnsupportedActionHandler.INSTANCE : actionHandler);
    }

    public Slide(SlideIdentifier identifier, TitleProvider title, StringResource bodyTextProvider, int imageResId) {
        // Shortest form: skip button shown, OnboardingStateHolder.initialState as child view
        // provider, and the unsupported-action handler from the chained constructor.
        this(identifier, title, bodyTextProvider, imageResId, true, OnboardingStateHolder.initialState);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Slide)) {
            return false;
        }
        Slide slide = (Slide) other;
        // Compared by reference, which is exact because SlideIdentifier is an enum, as the switch
        // in SlideFactory shows.
        if (this.slideIdentifier != slide.slideIdentifier) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sections, slide.sections)) {
            return false;
        }
        if (this.imageResId != slide.imageResId) {
            return false;
        }
        if (this.skipButtonPresent != slide.skipButtonPresent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.childViewProvider, slide.childViewProvider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slideActionHandler, slide.slideActionHandler)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds with 31 in equals' field order: identifier, sections, image id via
        // HashCodes.hashInt, skip flag via Builders.hashBoolean, then child view provider and
        // action handler.
        int sectionsHash = ((this.slideIdentifier.hashCode() * 31) + this.sections.hashCode()) * 31;
        int skipHash = Builders.hashBoolean(HashCodes.hashInt(this.imageResId, sectionsHash, 31), 31, this.skipButtonPresent);
        return ((this.childViewProvider.hashCode() + skipHash) * 31) + this.slideActionHandler.hashCode();
    }

    public String toString() {
        return "Slide(slideIdentifier=" + this.slideIdentifier + ", sections=" + this.sections + ", imageResId=" + this.imageResId + ", skipButtonPresent=" + this.skipButtonPresent + ", childViewProvider=" + this.childViewProvider + ", slideActionHandler=" + this.slideActionHandler + ")";
    }
}
