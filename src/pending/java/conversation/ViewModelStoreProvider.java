package conversation;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives the ViewModel store of the lazily resolved owner, so the ViewModel lives as long as that
 * owner.
 */
public final class ViewModelStoreProvider extends fv.l_2 implements ev.a_2 {
    public final ru.d_2 lazy;

    public ViewModelStoreProvider(ru.d_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.lazy.getValue());
        return owner.getViewModelStore();
    }
}
