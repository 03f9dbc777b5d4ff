package app.map.minimap;

import px.RangeValueSubject;

/**
 * Supplies the stream of selected mini map items.
 */
public interface SelectionSource {

    public RangeValueSubject selections();
}
