package app.today;

public final class AskForReviewSources {
    public Object m;
    public Object n;
}
