/*
 * Calls the OwnerProvider and casts its result to ViewModelStoreOwner; the fragment wraps this in
 * a Lazy, so it runs once, on first use.
 */
package zenvelio;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {

    public final OwnerProvider ownerProvider;

    public ViewModelStoreOwnerProvider(final OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) ownerProvider.invoke();
    }
}
