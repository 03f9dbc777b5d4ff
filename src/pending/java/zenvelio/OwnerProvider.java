package zenvelio;

import app.collectionutil.l_2;

/**
 * Always returns the fragment given at construction.
 */
public final class OwnerProvider extends l_2 implements ev.a_2 {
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
