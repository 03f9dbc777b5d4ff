/*
 * Holds the three collaborators of the review prompt: the source consulted to decide whether to
 * ask, the repository that stores answers, and the store that receives reported errors.
 */
package app.today;

import app.crashreport.SettingsStore;

public final class AskForReviewController {
    public final AskForReviewSources view;
    public final AskForReviewRepository storage;
    public final SettingsStore errorReporter;

    public AskForReviewController(AskForReviewSources view, AskForReviewRepository askForReviewRepository, SettingsStore errorReporter) {
        this.view = view;
        this.storage = askForReviewRepository;
        this.errorReporter = errorReporter;
    }
}
