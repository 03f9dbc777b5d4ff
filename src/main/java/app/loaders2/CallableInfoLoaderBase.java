/*
 * Shared base for the phone-number loaders: it keeps the activity used for queries and observers,
 * and the showIgnored flag that picks their row selection.
 */
package app.loaders2;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.util.ObservingLoader;

public abstract class CallableInfoLoaderBase<T> extends ObservingLoader<T> {

    public final boolean showIgnored;
    public final FragmentActivity context;

    public CallableInfoLoaderBase(FragmentActivity context, boolean showIgnored) {
        super(context);
        this.showIgnored = showIgnored;
        this.context = context;
    }
}
