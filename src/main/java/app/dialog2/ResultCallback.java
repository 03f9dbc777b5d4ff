/*
 * Receives the screen a review prompt was on together with the user's answer to it.
 */
package app.dialog2;

import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;

public interface ResultCallback {
    void onResult(AskForReviewScreen askForReviewScreen, AskForReviewAnswer askForReviewAnswer);
}
