/*
 * Forwards ContentObserver callbacks to an Rx subscriber, emitting a null item for each change for
 * as long as the subscriber stays subscribed.
 */
package app.calllog;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {

    public final rx.Subscriber subject;

    public ContentChangeObserver(Handler handler, rx.Subscriber subject) {
        super(handler);
        this.subject = subject;
    }

    @Override
    public void onChange(boolean b) {
        if (!subject.isUnsubscribed()) {
            subject.onNext(null);
        }
    }
}
