/*
 * Supplies the creation extras for a lazily resolved view model. Each call reads the owner from
 * the shared Lazy and returns that owner's default creation extras when it offers a default
 * factory, otherwise the empty extras. Reading the Lazy here means the owner is not resolved until
 * the extras are needed.
 */
package zenvelio;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final Object lazy;

    public CreationExtrasProvider(final Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        final ViewModelStoreOwner owner = ((ViewModelStoreOwner) ((Lazy) lazy).getValue());
        final HasDefaultViewModelProviderFactory default_VMC_Extras = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;

        if (default_VMC_Extras != null) {
            return default_VMC_Extras.getDefaultViewModelCreationExtras();
        }
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
