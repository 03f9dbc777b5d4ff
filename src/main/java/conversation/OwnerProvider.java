/*
 * Returns the given PhoneNumberPickerFragment as the owner that StoreOwnerProvider passes on,
 * which makes the fragment the view model's store owner.
 */
package conversation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OwnerProvider extends Lambda implements Function0 {

    public final PhoneNumberPickerFragment fragment;

    public OwnerProvider(PhoneNumberPickerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
