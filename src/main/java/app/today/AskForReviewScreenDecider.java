/*
 * Chooses the next review-prompt screen from stored answers, with one shared instance per
 * behaviour selected by index.
 */
package app.today;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class AskForReviewScreenDecider extends Lambda implements Function1 {
    public final int index;
    /**
     * Index 0: maps an AskForReviewResponses to a screen.
     */
    public static final AskForReviewScreenDecider decider = new AskForReviewScreenDecider(1, 0);
    /**
     * Index 1: maps any Throwable to NONE, so an error hides the prompt instead of failing the
     * stream.
     */
    public static final AskForReviewScreenDecider errorDecider = new AskForReviewScreenDecider(1, 1);

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                AskForReviewResponses it = (AskForReviewResponses) obj;
                // Checked in order: an unanswered satisfaction asks for enjoyment, YES without a
                // rating asks for a review, NO without feedback asks for feedback; anything else,
                // such as YES with a rating, gives NONE.
                return it.getSatisfied() == null
                        ? AskForReviewScreen.ASK_FOR_ENJOYMENT
                        : it.getSatisfied() == AskForReviewAnswer.YES && it.getRated() == null
                                ? AskForReviewScreen.ASK_FOR_REVIEW
                                : it.getSatisfied() == AskForReviewAnswer.NO && it.getFeedback() == null
                                        ? AskForReviewScreen.ASK_FOR_FEEDBACK
                                        : AskForReviewScreen.NONE;
            default:
                Throwable it2 = (Throwable) obj;
                return AskForReviewScreen.NONE;
        }
    }

    public AskForReviewScreenDecider(int i, int i2) {
        super(i);
        this.index = i2;
    }
}
