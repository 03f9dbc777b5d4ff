package app.today;

public enum AskForReviewAnswer {
    YES,
    NO,
    DISMISSED
}
