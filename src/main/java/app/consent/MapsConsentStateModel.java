package app.consent;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class MapsConsentStateModel {
    public final ContentResolver m;
    public final ConsentStore n;

    public MapsConsentStateModel(ContentResolver m, ConsentStore n) {
        this.m = m;
        this.n = n;
    }

    public final FlowableDistinctUntilChanged<MapsConsent, MapsConsent> r() {
        Flowable<MapsConsent> consents = Flowable.create(emitter -> {
            emitter.onNext(this.n.getConsent());
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
                if ("maps_consent".equals(key)) {
                    emitter.onNext(this.n.getConsent());
                }
            };
            this.n.prefs.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> this.n.prefs.unregisterOnSharedPreferenceChangeListener(listener));
        }, BackpressureStrategy.LATEST);
        return new FlowableDistinctUntilChanged<>(consents, Functions.identity(), ObjectHelper.equalsPredicate());
    }
}
