/*
 * Builds an analytics JSON payload for a selected list filter. toMetadata first rejects unselected
 * filters. It then fills an options object with "Type" and either a selection count with an
 * optional All/Any label, or a single value. Finally it nests that object under the label that
 * interactionLabel resolves, so the public context must be set before either method runs.
 */
package app.analytics.events;

import android.content.Context;

import app.filters2.TypeWitness;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;

public final class ActionBarFilterMetadataBuilder implements TypeWitness<com.google.gson.JsonObject> {

    /**
     * Must be assigned before use, because both methods resolve string resources through it.
     */
    public Context context;

    public final String interactionLabel(ActionBarFilter filter) {
        // -1 means the filter has no dedicated interaction string resource, so its displayed title
        // is used instead.
        if (filter.getInteractionNameId() == -1) {
            return filter.getTitle(context);
        }
        return context.getString(filter.getInteractionNameId());
    }

    public final com.google.gson.JsonObject toMetadata(ActionBarFilterWithList filter) {
        // Unselected filters yield null instead of an empty object, so callers get no entry for
        // them.
        if (!filter.isSelected()) {
            return null;
        }

        com.google.gson.JsonObject opts = new com.google.gson.JsonObject();
        opts.addProperty("Type", "List");

        // Multi-choice filters report a count, so three picked values give "Number selected": 3.
        // Other filters report their single value.
        if (filter.getType() == ActionBarFilter.Type.MULTI_CHOICE) {
            opts.addProperty("Number selected", filter.getSelectedValues().size());
            if (filter.hasAllAnyChoice()) {
                int allAnyLabelStringId = filter.getAllAnyParameter().getLabelResId();
                opts.addProperty("All Any", context.getString(allAnyLabelStringId));
            }
        } else {
            String value = filter.valueToItem();
            // A null value leaves "Value" out, so the options object may hold only "Type".
            if (value != null) {
                opts.addProperty("Value",value);
            }
        }

        com.google.gson.JsonObject args = new com.google.gson.JsonObject();
        // The result has the shape {label: {"Type": "List", ...}}.
        args.add(interactionLabel(filter), opts);

        return args;
    }
}
