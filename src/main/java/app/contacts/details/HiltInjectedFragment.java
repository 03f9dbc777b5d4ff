/*
 * Contact info fragment wired for Hilt: it wraps its context in a FragmentContextWrapper, injects
 * once on attach, and supplies a ContactDetailsFragment and a CustomFieldsFragment to
 * BaseInfoFragment. Both onAttach overloads build the wrapper lazily and then call inject, and the
 * injected flag stops a second call from injecting again.
 */
package app.contacts.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.main.BaseInfoFragment;

import checks.Preconditions;

import com.selratia.base.ui.details.fragments.ContactDetailsFragment;
import com.selratia.base.ui.details.fragments.CustomFieldsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public class HiltInjectedFragment extends BaseInfoFragment {

    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext reads
     * it when the base context is null.
     */
    public boolean contextFixApplied;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity is rejected, because the wrapper built on first
        // attach stays bound to the first activity's context.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless contextFixApplied is set; otherwise callers get the
        // wrapper, not the base context.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((com.selratia.base.ui.emails.EmailSelectionListener) generatedComponent()).getClass();
        }
    }

    @Override
    public final CustomFieldsFragment createCustomFieldsFragment() {
        Bundle args = new Bundle();
        args.putBoolean("classic_cf", true);
        args.putBoolean("common_cf", true);

        CustomFieldsFragment fragment = new CustomFieldsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final Fragment createModelFragment() {
        return new ContactDetailsFragment();
    }

    public final void ensureContextWrapper() {
        // Built once and then reused, so a later attach keeps the first wrapper, which the
        // activity check in onAttach relies on.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts are inflated through a context wrapper tied to this fragment, so the views they
        // create get that context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
