package app.appointments.ui;

import app.agenda2.InviteeQuery;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import io.reactivex.functions.Function3;

/**
 * Joins the owner's invitables uri, the latest permission change and the name filter text (an Optional, as EditableToNullableString hands it) into
 * the invitees query's parameters; kind 10 is the one its caller builds.
 */
public final class InviteeParamsCombiner implements Function3<InviteeQuery.UriOffline, Object, Optional<String>, InviteeQuery.InviteeParams> {
    public final int kind;

    public InviteeParamsCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public InviteeQuery.InviteeParams apply(InviteeQuery.UriOffline uriOffline, Object permissionChange, Optional<String> filterText) {
        return new InviteeQuery.InviteeParams(uriOffline.uri, OptionalKt.orNull(filterText), uriOffline.offlineFallbackData);
    }
}
