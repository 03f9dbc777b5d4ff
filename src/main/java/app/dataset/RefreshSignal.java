/*
 * A BehaviorSubject of Unit, so a new subscriber at once receives the latest refresh, if one was
 * sent.
 */
package app.dataset;

import kotlin.Unit;
import rx.subjects.BehaviorSubject;

public final class RefreshSignal {

    public final BehaviorSubject<Unit> refreshes = BehaviorSubject.create();
}
