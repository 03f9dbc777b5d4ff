/*
 * Base fragment that finishes a load in two steps. completeWith switches off the loading state of
 * the progress controller when one is present, then always passes the result to the subclass's
 * handleResult.
 */
package app.tabs;

import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.util.IntentFragment;

public abstract class ProgressAwareFragment<T> extends IntentFragment {

    public abstract void handleResult(T result);

    public abstract EmptyViewController getProgressController();

    public final void completeWith(T result) {
        if (getProgressController() != null) {
            getProgressController().setLoading(false);
        }

        handleResult(result);
    }
}
