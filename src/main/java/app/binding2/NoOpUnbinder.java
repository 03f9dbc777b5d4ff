package app.binding2;

import butterknife.Unbinder;

/**
 * A no-op {@code Unbinder} for when you do not require a functional {@code Unbinder} instance.
 */
public final class NoOpUnbinder implements Unbinder
{
    /**
     * Nothing was bound, so there is nothing to release; repeated calls are harmless.
     */
    @Override
    public final void unbind()
    {
    }
}
