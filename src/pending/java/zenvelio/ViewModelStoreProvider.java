package zenvelio;

import androidx.lifecycle.ViewModelStoreOwner;

import app.collectionutil.l_2;

import ru.d_2;

public final class ViewModelStoreProvider extends l_2 implements ev.a_2 {

    public final Object lazy;

    public ViewModelStoreProvider(final d_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Reads the store on each call from the owner resolved by the lazy value.
        return ((ViewModelStoreOwner)((d_2) lazy).getValue()).getViewModelStore();
    }
}
