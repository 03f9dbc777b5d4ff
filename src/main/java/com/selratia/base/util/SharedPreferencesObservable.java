/*
 * Wraps a SharedPreferences and one key as an RxJava 1 Observable. Each subscription runs
 * PreferenceOnSubscribe, items move to the io scheduler, and BooleanMapper passes each to a
 * PreferenceReader that calls the caller's function with the preferences and key.
 */
package com.selratia.base.util;

import android.content.SharedPreferences;

import com.selratia.base.ui.things.utils.BooleanMapper;

import rx.Observable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import rx.schedulers.Schedulers;
import rx.internal.util.RxRingBuffer;

public final class SharedPreferencesObservable {

    public final PreferenceOnSubscribe observable;
    public final SharedPreferences preferences;

    public SharedPreferencesObservable(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(key, "key");
        this.preferences = sharedPreferences;
        this.observable = new PreferenceOnSubscribe(this, key, 1);
    }

    public final <T> Observable<T> observe(Function2<? super SharedPreferences, ? super String, ? extends T> func) {
        Intrinsics.checkNotNullParameter(func, "func");
        // unsafeCreate skips RxJava's safe-subscriber wrapper. observeOn with RxRingBuffer.SIZE
        // bounds how many items wait for the io thread.
        return Observable.unsafeCreate(this.observable)
                .observeOn(Schedulers.io(), RxRingBuffer.SIZE)
                .map(new BooleanMapper(13, new PreferenceReader(func, this)));
    }
}
