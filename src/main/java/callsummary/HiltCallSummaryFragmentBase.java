/*
 * Hilt base for the call summary fragment. It wraps the fragment's context in a Hilt context
 * wrapper, injects the fragment once on attach, and creates its component manager lazily. Both
 * onAttach overloads share the injected flag, so whichever runs first performs injection and the
 * other skips it. getContext and onGetLayoutInflater hand out Hilt-wrapped contexts built for the
 * same fragment.
 */
package callsummary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.selratia.base.util.IntentFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltCallSummaryFragmentBase extends IntentFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean contextFixEnabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast requires the concrete subclass to be CallSummaryFragment; any other subclass
        // fails here with ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((CallSummaryFragmentInjector) generatedComponent()).inject((CallSummaryFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A kept wrapper must belong to the activity being attached. Attaching to a different
        // activity fails this check instead of reusing the old wrapper.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CallSummaryFragmentInjector) generatedComponent()).inject((CallSummaryFragment) this);
        }
    }

    public final void initContextWrapper() {
        // Created once; later calls keep the first wrapper and the flag read along with it.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When there is no base context, this returns null unless contextFixEnabled is set; in
        // that case it returns the existing or newly made wrapper.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views it inflates see the Hilt
        // context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked lazy creation as the activity base: the volatile field plus the lock
        // give one manager per fragment.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
