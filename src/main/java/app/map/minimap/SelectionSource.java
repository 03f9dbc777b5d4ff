/*
 * Provides the subject of map selections that the mini map view model reads from.
 */
package app.map.minimap;

import rx.subjects.BehaviorSubject;

public interface SelectionSource {

    public BehaviorSubject selections();
}
