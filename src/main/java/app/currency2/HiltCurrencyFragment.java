/*
 * Base fragment that connects a currency change fragment to its Hilt component. On first attach it
 * creates a context wrapper and injects itself through the generated component. It routes
 * getContext, layout inflation and the default view model factory through that component. The
 * component manager is created lazily under a lock, and the injected flag stops either onAttach
 * overload from injecting twice.
 */
package app.currency2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.settings.currency.CurrencyChangeFragment;
import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltCurrencyFragment extends IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean fragmentContextFixed;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads can run for one attach, so the flag keeps injection to a single
        // pass. The cast assumes the concrete class is a CurrencyChangeFragment.
        if (!this.injected) {
            this.injected = true;
            ((CurrencyChangeInjector) generatedComponent()).injectCurrencyChangeFragment((CurrencyChangeFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects a later attach to a different activity, since the existing wrapper and injected
        // objects belong to the first one.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CurrencyChangeInjector) generatedComponent()).injectCurrencyChangeFragment((CurrencyChangeFragment) this);
        }
    }

    public final void initComponentContext() {
        // Built only once; later calls keep the first wrapper even if the base context changes.
        if (this.contextWrapper == null) {
            Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            // Records, once, whether the context fix is disabled; getContext consults this flag.
            this.fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the base context is gone, null is returned unless the fix is disabled. When
        // disabled, the wrapper from the first attach keeps being returned.
        if (super.getContext() == null && !this.fragmentContextFixed) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a component-aware wrapper, so views inflated through it see
        // this fragment's component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
