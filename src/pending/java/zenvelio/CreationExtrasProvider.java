package zenvelio;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.collectionutil.l_2;

import ru.d_2;

public final class CreationExtrasProvider extends l_2 implements ev.a_2 {

    public final Object lazy;

    public CreationExtrasProvider(final d_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        final ViewModelStoreOwner owner = ((ViewModelStoreOwner) ((d_2) lazy).getValue());
        final HasDefaultViewModelProviderFactory default_VMC_Extras = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;

        // Uses the owner's default creation extras when it supplies them; otherwise a fixed
        // fallback is returned.
        if (default_VMC_Extras != null) {
            return default_VMC_Extras.getDefaultViewModelCreationExtras();
        }
        return k1.a_2.a_3.b;
    }
}
