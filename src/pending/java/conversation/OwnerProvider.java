package conversation;

/**
 * Supplies the picker fragment itself as the ViewModel store owner.
 */
public final class OwnerProvider extends fv.l_2 implements ev.a_2 {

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
