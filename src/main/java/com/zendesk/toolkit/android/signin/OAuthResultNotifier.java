/*
 * Relays OAuth results through a PublishSubject. nextResult ends after the first result sent after
 * subscribing, and results sent while nobody listens are dropped.
 */
package com.zendesk.toolkit.android.signin;

import rx.Observable;
import rx.subjects.PublishSubject;

class OAuthResultNotifier {

    private final PublishSubject<OAuthResult> results = PublishSubject.create();

    public void notifyResult(OAuthResult result) {
        results.onNext(result);
    }

    public Observable<OAuthResult> nextResult() {
        return results.first();
    }
}
