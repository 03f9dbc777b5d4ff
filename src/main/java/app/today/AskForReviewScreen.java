package app.today;

public enum AskForReviewScreen {
    NONE,
    ASK_FOR_ENJOYMENT,
    ASK_FOR_REVIEW,
    ASK_FOR_FEEDBACK
}
