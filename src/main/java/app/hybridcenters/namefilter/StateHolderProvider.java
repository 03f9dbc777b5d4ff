package app.hybridcenters.namefilter;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ui.hybridcenters.ui.NameFilterState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a centers screen's name filter state (whether its search field was open) in the activity's
 * saved state, so that a recreated screen finds it again.
 */
public final class StateHolderProvider {
    public static final String KEY = "name_filter_state";
    public final FragmentActivity activity;

    public StateHolderProvider(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /** The state saved before the activity was recreated, or null on a fresh start. */
    public final NameFilterState restoreState() {
        Bundle bundle = activity.getSavedStateRegistry().consumeRestoredStateForKey(KEY);
        return bundle == null ? null : (NameFilterState) bundle.getParcelable(KEY);
    }

    /** From now on, each time the activity saves its state it stores the state that the supplier gives. */
    public final void register(final Function0<NameFilterState> state) {
        activity.getSavedStateRegistry().registerSavedStateProvider(KEY, () -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY, state.invoke());
            return bundle;
        });
    }

    public final void unregister() {
        activity.getSavedStateRegistry().unregisterSavedStateProvider(KEY);
    }
}
