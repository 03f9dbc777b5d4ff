package app.today;

import app.crashreport.ErrorReporter;

/**
 * Holds the view, the stored review responses and the error reporter that the review flow
 * functions use.
 */
public final class AskForReviewController {
    public final androidx.appcompat.widget.h_2 view;
    public final AskForReviewRepository storage;
    public final ErrorReporter errorReporter;

    public AskForReviewController(androidx.appcompat.widget.h_2 view, AskForReviewRepository askForReviewRepository, ErrorReporter errorReporter) {
        this.view = view;
        this.storage = askForReviewRepository;
        this.errorReporter = errorReporter;
    }
}
