package app.filtering;

import binding.AdapterBinder;

/**
 * The list adapter of a screen with a name filter: the adapters it binds, shown one after another,
 * and the filter text the screen currently holds.
 */
public abstract class TextSupplier extends AdapterBinder {
    public abstract String getText();
}
