/*
 * Function that clears the chosen provider in a ProductFormViewModel by pushing null into its
 * providerSubject, ignoring the value it receives.
 */
package app.products;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProviderPickedForwarder extends Lambda implements Function1 {
    public final ProductFormViewModel this$0;

    public ProviderPickedForwarder(ProductFormViewModel productFormViewModel) {
        super(1);
        this.this$0 = productFormViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        this.this$0.providerSubject.onNext(null);
        // Returns Unit so the object fits the Function1 contract.
        return Unit.INSTANCE;
    }
}
