/*
 * Turns the stored maps consent into a stream. It emits the current value on subscription, then
 * reads it again each time the maps_consent preference changes, and never repeats a value equal to
 * the one before.
 */
package app.consent;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class MapsConsentStateModel {
    public final ContentResolver contentResolver;
    public final ConsentStore consentStore;

    public MapsConsentStateModel(ContentResolver contentResolver, ConsentStore consentStore) {
        this.contentResolver = contentResolver;
        this.consentStore = consentStore;
    }

    public final FlowableDistinctUntilChanged<MapsConsent, MapsConsent> observeConsent() {
        Flowable<MapsConsent> consents = Flowable.create(emitter -> {
            emitter.onNext(this.consentStore.getConsent());
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
                if ("maps_consent".equals(key)) {
                    emitter.onNext(this.consentStore.getConsent());
                }
            };
            // Registered after the first emission, so a subscriber gets the current consent even
            // if no change follows. Cancelling the subscription unregisters this same listener.
            this.consentStore.prefs.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> this.consentStore.prefs.unregisterOnSharedPreferenceChangeListener(listener));
        }, BackpressureStrategy.LATEST);
        return new FlowableDistinctUntilChanged<>(consents, Functions.identity(), ObjectHelper.equalsPredicate());
    }
}
