/*
 * Same completion flow as ProgressAwareFragment, built on an arguments-based base. completeWith
 * turns off loading when a progress controller exists, then always calls handleResult.
 */
package app.tabs;

import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.ArgumentsIntentFragment;

public abstract class ProgressAwareListFragment<T> extends ArgumentsIntentFragment {

    public abstract void handleResult(T result);

    public abstract EmptyViewController getProgressController();

    public final void completeWith(T result) {
        if (getProgressController() != null) {
            getProgressController().setLoading(false);
        }

        handleResult(result);
    }
}
