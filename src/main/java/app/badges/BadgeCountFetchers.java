package app.badges;

/**
 * The three communication count fetchers of the today screen; their counts are summed into one
 * badge.
 */
public final class BadgeCountFetchers {
    public final UnreadEmailsCountFetcher unreadEmailsCountFetcher;
    public final ActionableCountFetcher unseenMissedCallsCountFetcher;
    public final UnreadMessagesCountFetcher unreadTextMessagesCountFetcher;

    public BadgeCountFetchers(UnreadEmailsCountFetcher unreadEmailsCountFetcher, ActionableCountFetcher unseenMissedCallsCountFetcher, UnreadMessagesCountFetcher unreadTextMessagesCountFetcher) {
        this.unreadEmailsCountFetcher = unreadEmailsCountFetcher;
        this.unseenMissedCallsCountFetcher = unseenMissedCallsCountFetcher;
        this.unreadTextMessagesCountFetcher = unreadTextMessagesCountFetcher;
    }
}
