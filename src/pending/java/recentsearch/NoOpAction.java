package recentsearch;

/**
 * Completion callback that does nothing; success needs no handling.
 */
public final class NoOpAction implements gx.a_2 {
    @Override
    public final void call() {
        // Do nothing
    }
}
