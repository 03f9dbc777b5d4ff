/*
 * Adapts VelraFenExtraState to the generic ExtraStateHolder contract. It wraps each restored state
 * in a fresh StateSubject and substitutes an empty state when it is given null.
 */
package velrafen;

import com.selratia.base.ui.things.edit.model.ExtraStateHolder;

import java.util.Collections;

import app.shared.StateSubject;

public final class VelraFenStateHolder implements ExtraStateHolder {

    public static final VelraFenExtraState EMPTY_STATE = new VelraFenExtraState(null, Collections.<VelraFenField.CustomField>emptySet());

    /**
     * Stays null until setState runs, so getState and getVelraFenState must only be called after
     * it.
     */
    public StateSubject<VelraFenExtraState> subject;

    @Override
    public final void setState(Object state) {
        final VelraFenExtraState newState = ((VelraFenExtraState) state);
        subject = new StateSubject<>(newState != null ? newState : EMPTY_STATE);
    }

    public final VelraFenExtraState getVelraFenState() {
        return subject.getValue();
    }

    @Override
    public final Object getState() {
        return getVelraFenState();
    }
}
