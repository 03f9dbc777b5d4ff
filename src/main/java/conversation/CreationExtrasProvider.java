/*
 * Supplies view model creation extras on demand for a ViewModelLazy. It reads the owner from a
 * shared Lazy only when invoked, so no owner is needed at construction. PhoneNumberPickerFragment
 * hands the same Lazy to this, the store provider and its factory provider, so all of them resolve
 * one owner.
 */
package conversation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Uses the owner's default creation extras when it provides a default factory, otherwise the value
 * from CreationExtras.Empty.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // This getValue may be the call that first resolves the owner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }

        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
