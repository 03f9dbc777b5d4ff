package zenvelio;

import androidx.lifecycle.ViewModelStoreOwner;

import app.collectionutil.l_2;

public final class ViewModelStoreOwnerProvider extends l_2 implements ev.a_2 {

    public final OwnerProvider ownerProvider;

    public ViewModelStoreOwnerProvider(final OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // The cast fails at runtime unless the provided owner is a ViewModelStoreOwner.
        return (ViewModelStoreOwner) ownerProvider.invoke();
    }
}
