package com.selratia.base.ui.appointments.model;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import com.google.common.base.Function;

/**
 * Reads one field of an appointment's related item for the save diff: kind 2 the context item's
 * entity uri, kind 3 the invitation's local id, any other kind the context item's local id.
 */
public final class ItemFieldFunction implements Function {
    public final int kind;

    public ItemFieldFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                return ((ContextItem) obj).getEntityUri();
            case 3:
                return ((Invitation) obj).getLocalId();
            default:
                return ((ContextItem) obj).getLocalId();
        }
    }
}
