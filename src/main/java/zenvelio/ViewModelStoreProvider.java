/*
 * Returns the ViewModelStore of the owner in the shared Lazy, resolving that owner on first call;
 * ViewModelLazy uses this store to find or keep the view model.
 */
package zenvelio;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Object lazy;

    public ViewModelStoreProvider(final Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner)((Lazy) lazy).getValue()).getViewModelStore();
    }
}
