/*
 * Broadcasts item counts. Each report call wraps the count and its non-null source screen in an
 * ItemCountReport and pushes it into the publish subject, whose subscribers see only reports made
 * after they subscribed.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCountRelay {

    public final rx.subjects.PublishSubject<ItemCountReport> subject = rx.subjects.PublishSubject.create();

    public ItemCountRelay() {
    }

    public final void report(int count, ItemCountScreen itemCountScreen) {
        Intrinsics.checkNotNullParameter(itemCountScreen, "source");
        this.subject.onNext(new ItemCountReport(count, itemCountScreen));
    }
}
