/*
 * Two no-argument hooks, onSelect and onClear, for implementers to handle.
 */
package ui.callbacks;

public interface SelectionListener {
    void onClear();

    void onSelect();
}
