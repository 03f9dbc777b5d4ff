/*
 * Generic abstract base over RecyclerViewFragment that adds no members of its own.
 */
package app.tabs;

import com.selratia.base.util.RecyclerViewFragment;

public abstract class ProgressAwareBaseFragment<T> extends RecyclerViewFragment {
}
