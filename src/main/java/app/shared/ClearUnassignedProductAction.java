/*
 * Kotlin one-argument function that ignores its argument and pushes null into the launcher's
 * unassigned-product subject.
 */
package app.shared;

import com.selratia.base.ui.products.ProductPickerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearUnassignedProductAction extends Lambda implements Function1 {
    public final ProductPickerLauncher launcher;

    public ClearUnassignedProductAction(ProductPickerLauncher productPickerLauncher) {
        // Arity 1 matches the single argument invoke takes.
        super(1);
        this.launcher = productPickerLauncher;
    }

    @Override
    public final Object invoke(Object obj) {
        ProductPickerFragment.UnassignedProductInfo unassignedProductInfo = (ProductPickerFragment.UnassignedProductInfo) obj;
        ProductPickerLauncher productPickerLauncher = this.launcher;
        // Subscribers receive null, and later subscribers see null as the latest value until
        // something else is emitted.
        productPickerLauncher.unassignedProductSubject.onNext(null);
        return Unit.INSTANCE;
    }
}
