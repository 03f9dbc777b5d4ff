/*
 * Turns content observer change callbacks into Unit items for an RxJava 1 subscriber.
 */
package app.reactive;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.Unit;

public final class ContentUriChangeObserver extends ContentObserver {

    public final rx.Subscriber subscriber;

    public ContentUriChangeObserver(Handler handler, rx.Subscriber subscriber) {
        super(handler);
        this.subscriber = subscriber;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Once the subscriber has unsubscribed, a late callback is dropped instead of being
        // delivered.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(Unit.INSTANCE);
        }
    }
}
