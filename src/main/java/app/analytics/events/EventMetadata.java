/*
 * Static helpers that event classes call to write shared metadata keys. They cover a yes/no
 * confirmation, an entity type's polymorphic name, the field a filter targets, a working list's
 * type and identity, and a view mode label. Each helper writes into the JsonObject passed in,
 * except viewModeLabel, which returns the label for the caller to store.
 */
package app.analytics.events;

import kotlin.collections.CollectionsKt;
import app.filter3.FilterIdentifiersKt;
import app.working.representation.ListDataSource;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class EventMetadata {
    public static final void addConfirmed(JsonObject jsonObject, boolean confirmed) {
        // The boolean is sent as the string "yes" or "no", not as a JSON boolean.
        jsonObject.addProperty("confirmed", confirmed ? "yes" : "no");
    }

    public static final void addEntityType(JsonObject jsonObject, EntityType entityType) {
        jsonObject.addProperty("entityType", EntityTypeKt.toPolymorphicName(entityType));
    }

    public static final void addFieldAttributes(JsonObject jsonObject, Set<Attribute> fieldAttributes) {
        // Gathers each attribute's identifier in the set's iteration order, so the identifiers can
        // be tested as a set.
        ArrayList identifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(fieldAttributes, 10));
        Iterator<Attribute> iterator = fieldAttributes.iterator();
        while (iterator.hasNext()) {
            identifiers.add(iterator.next().getIdentifier());
        }
        // The field label is chosen in order. If the identifiers form the default set, the value
        // is "ownership". Otherwise a single attribute gives its own toString. Otherwise the set's
        // string form is wrapped between "Unknown [" and "]".
        jsonObject.addProperty("field", FilterIdentifiersKt.isDefaultIdentifierSet(CollectionsKt.toSet(identifiers)) ? "ownership" : fieldAttributes.size() == 1 ? CollectionsKt.single(fieldAttributes).toString() : "Unknown [" + fieldAttributes + "]");
    }

    public static final void addWorkingList(JsonObject jsonObject, WorkingList workingList) {
        jsonObject.addProperty("entityType", workingList.getResourceType());
        // Writes the same entityType key that addEntityType uses, so the value written last wins.
        // The list identity is then written under "listId".
        addWorkingListInfo(jsonObject, new BaseIxtaBexDialogHandlerFragment.WorkingListInfo(workingList), "listId");
    }

    public static final void addWorkingListInfo(JsonObject jsonObject, BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo, String propertyName) {
        // The checks run in order: a null info writes JSON null, NEW and MIGRATED status come
        // before the master-list check, and the server id is used only when none of these match.
        // For example, a migrated master list is sent as "migrated_list", not "working_list".
        if (workingListInfo == null) {
            jsonObject.add(propertyName, JsonNull.INSTANCE);
        } else if (workingListInfo.getStatus() == WorkingListStatus.NEW) {
            jsonObject.addProperty(propertyName, "new_list");
        } else if (workingListInfo.getStatus() == WorkingListStatus.MIGRATED) {
            jsonObject.addProperty(propertyName, "migrated_list");
        } else if (workingListInfo.isMasterList()) {
            jsonObject.addProperty(propertyName, "working_list");
        } else {
            jsonObject.addProperty(propertyName, workingListInfo.getServerId());
        }
    }

    public static final String viewModeLabel(ListDataSource listDataSource) {
        String label;
        switch (listDataSource) {
            case LIST:
                label = "List";
                break;
            case MAP:
                label = "Map";
                break;
            case CARDS:
                label = "Cards";
                break;
            case STAGE_VIEW:
                label = "Stage View";
                break;
            default:
                // Thrown for any ListDataSource value outside the four cases. A null argument
                // fails earlier, at the switch.
                throw new NoWhenBranchMatchedException();
        }
        return label;
    }
}
