/*
 * Registry of ValueWrapper objects keyed by string, used to carry a form's original and current
 * field values across instance-state saves. Wrappers are fetched through getOrCreateWrapper,
 * either directly or via wrapView and wrapValue. A new wrapper is restored from savedState when
 * that Bundle has an entry under its key. saveInstanceState writes one nested Bundle per wrapper,
 * under the same keys, inside key_instance.
 */
package app.formstate;

import android.os.Bundle;
import android.view.View;

import com.google.common.base.Function;

import app.appointments.ui.SwitchFunction;

import app.agenda.Builders;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StateStore {

    /**
     * Starts as Bundle.EMPTY, so lookups before any restore find nothing and build fresh wrappers.
     */
    public Bundle savedState = Bundle.EMPTY;

    public final HashMap wrappers = new HashMap<>();

    public ExternalChangeListener externalChangeListener = new SwitchFunction(6);

    public ReloadListener reloadListener = new SwitchFunction(7);

    public interface ExternalChangeListener {
        void onExternalChange();
    }

    public interface ReloadListener {
        void onReloaded();
    }

    public final void saveInstanceState(Bundle bundle) {
        Bundle bundle2 = new Bundle();
        // Each wrapper writes into its own Bundle, so identical inner keys such as original_value
        // from different wrappers never collide.
        for (Map.Entry entry : (Set<Map.Entry>) this.wrappers.entrySet()) {
            Bundle bundle3 = new Bundle();
            ((ValueWrapper) entry.getValue()).saveState(bundle3);
            bundle2.putBundle((String) entry.getKey(), bundle3);
        }
        bundle.putBundle("key_instance", bundle2);
    }

    public final <T extends Serializable> SerializableWrapper<T> wrapValue(ValueHolder<T> valueHolder) {
        // Value holders are keyed by their own key rather than by a view id.
        return (SerializableWrapper) getOrCreateWrapper(valueHolder.key, valueHolder, new SwitchFunction(13));
    }

    public final <TWrapper extends ValueWrapper<TSubject, TValue>, TSubject extends View, TValue> TWrapper wrapView(TSubject tsubject, Function<TSubject, TWrapper> function) {
        // The view id is appended to id_key_prefix, so two views sharing an id share one wrapper
        // entry.
        return getOrCreateWrapper("id_key_prefix" + tsubject.getId(), tsubject, function);
    }

    public final <TWrapper extends ValueWrapper<TSubject, TValue>, TSubject, TValue> TWrapper getOrCreateWrapper(String str, TSubject tsubject, Function<TSubject, TWrapper> function) {
        String key = Builders.concat("tag_key_prefix", str);
        HashMap hashMap = this.wrappers;
        TWrapper twrapper = (TWrapper) ((ValueWrapper) hashMap.get(key));
        // First request for this key: build the wrapper, restore it from savedState if an entry
        // exists, then cache it.
        if (twrapper == null) {
            TWrapper twrapperApply = function.apply(tsubject);
            if (this.savedState.containsKey(key)) {
                twrapperApply.restoreState(this.savedState.getBundle(key));
            }
            hashMap.put(key, twrapperApply);
            return twrapperApply;
        }
        // Same subject object as the cached wrapper, so the wrapper is reused unchanged.
        if (twrapper.subject == tsubject) {
            return twrapper;
        }
        // A different subject under an existing key, such as a recreated view, gets a fresh
        // wrapper. It inherits the old wrapper's saved state through a temporary Bundle, so
        // original and current values carry over.
        Bundle bundle = new Bundle();
        twrapper.saveState(bundle);
        TWrapper twrapperApply2 = function.apply(tsubject);
        twrapperApply2.restoreState(bundle);
        hashMap.put(key, twrapperApply2);
        return twrapperApply2;
    }
}
