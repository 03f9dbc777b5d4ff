/*
 * Routes a click on one of the review prompt's buttons to the owning model's answer callback. The
 * kind given at construction picks the answer: 0 reports YES, 1 reports NO, and any other value
 * reports DISMISSED. Each branch reads onUserAnswerCallback and screenData.screen from the owner
 * at click time. The callback therefore gets the screen the model holds when the button is
 * pressed, not the one it held when the listener was built.
 */
package app.dialog2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;

public final class ReminderClickListener implements View.OnClickListener {
    /**
     * Picks the answer sent on click; every value other than 0 and 1 falls through to DISMISSED.
     */
    public final int kind;
    public final AskForReviewEpoxyModel owner;

    public ReminderClickListener(AskForReviewEpoxyModel askForReviewEpoxyModel, int kind) {
        this.kind = kind;
        this.owner = askForReviewEpoxyModel;
    }

    @Override
    public final void onClick(View view) {
        ResultCallback resultCallback;
        int kind = this.kind;
        Object target = this.owner;
        switch (kind) {
            case 0:
                AskForReviewEpoxyModel askForReviewEpoxyModel = (AskForReviewEpoxyModel) target;
                // Throws if the listener was built with a null owner, before the callback can run.
                Intrinsics.checkNotNullParameter(askForReviewEpoxyModel, "this$0");
                resultCallback = askForReviewEpoxyModel.onUserAnswerCallback;
                AskForReviewScreen askForReviewScreen = askForReviewEpoxyModel.screenData.screen;
                AskForReviewAnswer askForReviewAnswer = AskForReviewAnswer.YES;
                resultCallback.onResult(askForReviewScreen, askForReviewAnswer);
                return;
            case 1:
                AskForReviewEpoxyModel askForReviewEpoxyModel2 = (AskForReviewEpoxyModel) target;
                Intrinsics.checkNotNullParameter(askForReviewEpoxyModel2, "this$0");
                resultCallback = askForReviewEpoxyModel2.onUserAnswerCallback;
                AskForReviewScreen askForReviewScreen2 = askForReviewEpoxyModel2.screenData.screen;
                AskForReviewAnswer askForReviewAnswer2 = AskForReviewAnswer.NO;
                resultCallback.onResult(askForReviewScreen2, askForReviewAnswer2);
                return;
            // Handles kind 2 and every other value, so kind 7 also reports DISMISSED.
            default:
                AskForReviewEpoxyModel askForReviewEpoxyModel3 = (AskForReviewEpoxyModel) target;
                Intrinsics.checkNotNullParameter(askForReviewEpoxyModel3, "this$0");
                resultCallback = askForReviewEpoxyModel3.onUserAnswerCallback;
                AskForReviewScreen askForReviewScreen3 = askForReviewEpoxyModel3.screenData.screen;
                AskForReviewAnswer askForReviewAnswer3 = AskForReviewAnswer.DISMISSED;
                resultCallback.onResult(askForReviewScreen3, askForReviewAnswer3);
                return;
        }
    }
}
