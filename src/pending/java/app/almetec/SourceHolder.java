package app.almetec;

/**
 * Holds one download notifier as an immutable field.
 */
public final class SourceHolder {
    public final AndroidDownloadNotifier source;

    public SourceHolder(AndroidDownloadNotifier source) {
        this.source = source;
    }
}
