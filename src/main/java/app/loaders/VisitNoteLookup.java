/*
 * Turns a summary string into an Observable of VisitNote. A null summary gives an Observable of a
 * single null. Otherwise the email addresses found in the text select which users to fetch, and
 * the resulting set is paired with the summary.
 */
package app.loaders;

import app.error.AppUtils;
import app.filtering.loaders.LambdaDispatcher;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

import java.util.Set;

public final class VisitNoteLookup extends Lambda implements Function1 {
    public final VisitAnalyticsHolder service;

    public VisitNoteLookup(VisitAnalyticsHolder visitAnalyticsHolder) {
        super(1);
        this.service = visitAnalyticsHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Observable observable;
        if (str == null) {
            // Emits one null value synchronously and then completes.
            observable = ScalarSynchronousObservable.create((Object) null);
        } else {
            Set set = AppUtils.extractEmailAddresses(str);
            Observable source;
            // With no addresses found, an empty set is emitted directly and no user fetch is made.
            if (set.isEmpty()) {
                source = ScalarSynchronousObservable.create(EmptySet.INSTANCE);
            } else {
                source = this.service.tracker.fetchUsers(set);
            }
            // Kind 0 of VisitNoteMapper pairs this summary with the emitted user set to build a
            // VisitNote.
            VisitNoteMapper mapper = new VisitNoteMapper(str, 0);
            observable = source.map(new LambdaDispatcher(22, mapper));
        }
        return observable;
    }
}
