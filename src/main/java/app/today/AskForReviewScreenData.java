/*
 * Immutable value describing one review-prompt screen: its title, subtitle, the labels of its two
 * buttons and which AskForReviewScreen it is. equals compares the four strings with null-aware
 * equality and the screen by reference.
 */
package app.today;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class AskForReviewScreenData {
    public final AskForReviewScreen screen;
    public final String title;
    public final String subtitle;
    public final String yesButtonLabel;
    public final String noButtonLabel;

    /**
     * The four strings come first and the screen last, while the fields list the screen first.
     */
    public AskForReviewScreenData(String str, String str2, String str3, String str4, AskForReviewScreen askForReviewScreen) {
        this.title = str;
        this.subtitle = str2;
        this.yesButtonLabel = str3;
        this.noButtonLabel = str4;
        this.screen = askForReviewScreen;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AskForReviewScreenData)) {
            return false;
        }
        AskForReviewScreenData askForReviewScreenData = (AskForReviewScreenData) obj;
        return Intrinsics.areEqual(this.title, askForReviewScreenData.title) && Intrinsics.areEqual(this.subtitle, askForReviewScreenData.subtitle) && Intrinsics.areEqual(this.yesButtonLabel, askForReviewScreenData.yesButtonLabel) && Intrinsics.areEqual(this.noButtonLabel, askForReviewScreenData.noButtonLabel) && this.screen == askForReviewScreenData.screen;
    }

    public final int hashCode() {
        // Folds title, subtitle, yes label and no label in that order through Builders.hashObject
        // with multiplier 31, then adds the screen hash. title.hashCode() and screen.hashCode()
        // are called directly, so both must be non-null for hashCode to succeed, even though
        // equals accepts a null title.
        return this.screen.hashCode() + Builders.hashObject(this.noButtonLabel, Builders.hashObject(this.yesButtonLabel, Builders.hashObject(this.subtitle, this.title.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        return "AskForReviewScreenData(title=" + this.title + ", subtitle=" + this.subtitle + ", yesButtonLabel=" + this.yesButtonLabel + ", noButtonLabel=" + this.noButtonLabel + ", screen=" + this.screen + ")";
    }
}
