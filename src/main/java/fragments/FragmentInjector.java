package fragments;

/**
 * The e-mail feature's injector that the e-mail settings and the composer switch take; it is
 * always available (nothing in the app turns it off).
 */
public final class FragmentInjector {

    public static boolean isAvailable() {
        return true;
    }
}
