package app.events;

import androidx.fragment.app.Fragment;

/**
 * The feed screen that an opened entry came from, handed to {@link FeedIntentFactory}: a chat
 * entry reads the screen's propagation settings from it. The kind tag that the feed's click
 * listener passes along is kept as given.
 */
public final class FeedScreenRef {
    public final int kind;
    public final Fragment fragment;

    public FeedScreenRef(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
