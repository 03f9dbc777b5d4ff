/*
 * Keeps one BehaviorProcessor per SubjectTag, creating it on first request and reusing it
 * afterwards. Lookup and creation run under the instance lock, so concurrent callers with the same
 * tag share one processor.
 */
package app.telephony;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

public final class SubjectRegistry {
    public final LinkedHashMap<SubjectTag, io.reactivex.processors.BehaviorProcessor> subjectsByTag = new LinkedHashMap<>();

    public final io.reactivex.Observable getSubject(SubjectTag tag) {
        io.reactivex.Observable subjectView;
        Intrinsics.checkNotNullParameter(tag, "tag");
        synchronized (this) {
            io.reactivex.processors.BehaviorProcessor subject = this.subjectsByTag.get(tag);
            if (subject == null) {
                subject = io.reactivex.processors.BehaviorProcessor.create();
                this.subjectsByTag.put(tag, subject);
            }
            // Each call wraps a new Observable around the shared processor, so late subscribers
            // still get its latest value.
            subjectView = io.reactivex.Observable.fromPublisher(subject);
        }
        return subjectView;
    }
}
