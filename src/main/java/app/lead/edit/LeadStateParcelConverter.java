/*
 * Converts lead edit state to and from a Parcelable by wrapping it in ParcelableLeadState and
 * reading it back with getState.
 */
package app.lead.edit;

import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;
import com.selratia.base.ui.things.lead.edit.model.ParcelableLeadState;

import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaEvent;

public final class LeadStateParcelConverter implements ParcelableStateMapper<EditModelState<GalsaRaEvent, GalsaRaExtraState>> {
    @Override
    public final Parcelable toParcelable(EditModelState editModelState) {
        return new ParcelableLeadState(editModelState);
    }

    @Override
    public final EditModelState fromParcelable(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        // Any Parcelable not of type ParcelableLeadState fails here with a ClassCastException.
        return ((ParcelableLeadState) parcelable).getState();
    }
}
