/*
 * Forwards SharedPreferences change callbacks for one watched key to an RxJava subscriber,
 * emitting that key string each time it changes and ignoring changes to other keys.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

public final class KeyChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int mode;
    public final String key;
    public final rx.Subscriber subject;

    public KeyChangeListener(String key, rx.Subscriber subject, int mode) {
        this.mode = mode;
        this.key = key;
        this.subject = subject;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        // Both branches act alike: mode 0 compares with Guava's null-safe equal, while any other
        // mode first throws if the stored key is null, then compares with areEqual.
        switch (this.mode) {
            case 0:
                String watchedKey = this.key;
                // A null changed key never matches a non-null watched key, so nothing is emitted
                // for it.
                if (com.google.common.base.Objects.equal(changedKey, watchedKey)) {
                    this.subject.onNext(watchedKey);
                    return;
                }
                return;
            default:
                String expectedKey = this.key;
                Intrinsics.checkNotNullParameter(expectedKey, "$key");
                if (Intrinsics.areEqual(changedKey, expectedKey)) {
                    this.subject.onNext(expectedKey);
                    return;
                }
                return;
        }
    }
}
