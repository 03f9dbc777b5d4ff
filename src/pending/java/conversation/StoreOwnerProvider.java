package conversation;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Casts the owner to a ViewModelStoreOwner for the lazy store lookup.
 */
public final class StoreOwnerProvider extends fv.l_2 implements ev.a_2 {

    public final OwnerProvider ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
