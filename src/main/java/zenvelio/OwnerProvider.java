/*
 * Zero-argument function that returns the fragment it was built with; it is the source of the view
 * model's store owner.
 */
package zenvelio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final PhoneNumberFragment owner;

    public OwnerProvider(PhoneNumberFragment fragment) {
        super(0);
        owner = fragment;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
