package app.brivaro;

/**
 * Effects part of the deals filter feature, kept by DealsModule; its callers use no member of it.
 */
public final class DealsEffects {

    public DealsEffects() {
    }
}
