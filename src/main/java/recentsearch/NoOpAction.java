/*
 * RxJava 1 action that does nothing. RecentVisitSaver uses it as the completion callback.
 */
package recentsearch;

public final class NoOpAction implements rx.functions.Action0 {
    @Override
    public final void call() {
        // Do nothing
    }
}
