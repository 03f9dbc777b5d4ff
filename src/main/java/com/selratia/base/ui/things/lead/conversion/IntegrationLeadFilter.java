/*
 * Resolves a display name from user data, hiding integration actors unless their id is in the
 * allowed list. When no name can be shown, it records the contact name field, keyed to the local
 * id, in the presenter's unavailable-field store and returns an empty string.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import app.enums.ActorType;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

import java.util.List;

public final class IntegrationLeadFilter extends Lambda implements Function1 {
    public final List<Long> leadIds;
    public final SeldeVanValueProvider presenter;
    public final long localId;

    public IntegrationLeadFilter(List<Long> leadIds, SeldeVanValueProvider presenter, long localId) {
        super(1);
        this.leadIds = leadIds;
        this.presenter = presenter;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object o) {
        UserDataSource.UserData data = (UserDataSource.UserData) o;
        if (data != null) {
            // Non-integration actors always yield their name. Example: an integration actor with
            // id 5 yields its name only when leadIds contains 5; otherwise control falls through
            // to the unavailable path, as it does for null data.
            if (data.getIdentityType() != ActorType.INTEGRATION || leadIds.contains(data.getId())) {
                return data.getName();
            }
        }
        // no usable name: record the contact name field as unavailable
        FieldValueStore unavailableFieldRelatedObjects = presenter.unavailableFieldRelatedObjects;
        // The shared store is changed on every unavailable call, so repeated calls repeat the
        // update.
        unavailableFieldRelatedObjects.updateFieldValue(
                new Pair<>(SeldeVanField.ContactNameField.INSTANCE, new FieldValue.LongValue(localId)));
        // Returns an empty string rather than null.
        return "";
    }
}
