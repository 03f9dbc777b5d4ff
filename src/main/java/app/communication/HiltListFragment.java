/*
 * Base for CommunicationFeedsFragment that supplies a component-aware context and runs injection
 * once on attach. Both onAttach overloads create the wrapper through ensureContextWrapper2 and
 * call inject, which casts the generated component to CommunicationFeedsInjector and this to
 * CommunicationFeedsFragment, so any other subclass fails with a ClassCastException.
 */
package app.communication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.reporting.periods.FeedsFragment;

public abstract class HiltListFragment extends FeedsFragment {
    public ContextWrapper contextWrapper2;
    /**
     * True when the Hilt get-context fix is disabled; then getContext keeps returning the wrapper
     * after the base context is gone.
     */
    public boolean fragmentContextFixed;
    public boolean injected2;

    public final void ensureContextWrapper2() {
        if (this.contextWrapper2 == null) {
            this.contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper2;
        // The first attach passes because no wrapper exists yet; a later attach must be to the
        // same activity.
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper2();
        inject();
    }

    @Override
    public final void inject() {
        // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
        // call.
        if (this.injected2) {
            return;
        }
        this.injected2 = true;
        ((CommunicationFeedsInjector) generatedComponent()).inject((CommunicationFeedsFragment) this);
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the fix flag is false.
        if (super.getContext() == null && !this.fragmentContextFixed) {
            return null;
        }
        ensureContextWrapper2();
        return this.contextWrapper2;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a component-aware context too.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        inject();
    }
}
