/*
 * Keeps the form's GalsaRaExtraState in a StateSubject to meet the ExtraStateHolder contract.
 * setState must run before getState: it creates the subject, seeded with the given state, or with
 * defaultState (address collapsed, no custom fields expanded) when given null. getState reads the
 * subject's current value and throws if setState never ran.
 */
package app.lead.edit;

import app.shared.StateSubject;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class GalsaRaStateHolder implements ExtraStateHolder {

    public static final GalsaRaExtraState defaultState;
    public StateSubject<GalsaRaExtraState> subject;

    static {
        defaultState = new GalsaRaExtraState(false, EmptySet.INSTANCE);
    }

    public GalsaRaStateHolder() {
        super();
    }

    @Override
    public Object getState() {
        StateSubject<GalsaRaExtraState> subject = this.subject;
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subject");
            throw null;
        }
        return subject.getValue();
    }

    @Override
    public void setState(Object object) {
        GalsaRaExtraState state = (GalsaRaExtraState)object;
        // Each call builds a new subject instead of updating the current one.
        this.subject = new StateSubject<>(state == null ? GalsaRaStateHolder.defaultState : state);
    }
}
