package app.today.widget;

/**
 * A pull-to-refresh host: remembers whether a refresh is pending and shows or hides the refreshing
 * state. {@link CallbackAdapter} ends a refresh through it.
 */
public abstract class RefreshScheduler {
    public boolean pendingRefresh;

    public abstract void setRefreshing(boolean refreshing);
}
