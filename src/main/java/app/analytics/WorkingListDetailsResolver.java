/*
 * Describes a working list for analytics from its content URI passed in a Bundle. The list is
 * loaded with every column MicroOrm maps for WorkingList, and the first row supplies its server
 * id, a plural type name, its predefined name and a flag telling whether its data set projection
 * uses any communication column. A missing URI or no matching row yields an empty JSON object.
 */
package app.analytics;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.almetec.DataSetSpecs;

import cursors.SafeCursor;

import filters2.SmartFilterCodec;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

public final class WorkingListDetailsResolver implements PropertiesProvider {

    public final ContentResolver resolver;

    public final SmartFilterCodec communicationHelper;

    /**
     * Column names matched against the names in the list's projection to set "Has Communication
     * Columns".
     */
    public static final ImmutableList<String> communicationColumns = ImmutableList.of(
            "days_awaiting_my_response", "days_with_no_reply", "days_since_last_communication",
            "last_incoming_call_at",
            "last_incoming_email_at",
            "last_incoming_text_at",
            "last_outgoing_call_at",
            "last_outgoing_email_at",
            "last_outgoing_text_at",
            "number_of_link_clicks_of_last_outgoing_email",
            "number_of_outgoing_calls_after_last_incoming_touch",
            "number_of_outgoing_emails_after_last_incoming_touch",
            "number_of_outgoing_texts_after_last_incoming_touch",
            "number_of_views_of_last_outgoing_email");

    public WorkingListDetailsResolver (ContentResolver resolver) {
        this.resolver = resolver;
        // One codec per resolver, reused for every call to toQuadeNex.
        communicationHelper = new SmartFilterCodec();
    }

    @Override
    public final JsonObject buildProperties(Bundle extras) {
        JsonObject result = new JsonObject();

        Uri uri = extras.getParcelable("working_list");
        if (uri == null) return result;

        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // Requests every column MicroOrm maps for WorkingList so that fromCursor can fill all of
        // its fields.
        Collections.addAll(projection.columns, microOrm.getProjection(WorkingList.class));

        SafeCursor cursor;
        try {
            cursor = new SafeCursor(new ResolverQuery(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null));
        } catch (RemoteException e) {
            // Provider failures are rethrown unchecked rather than producing empty properties.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable<WorkingList> solleVio;
        try {
            List<WorkingList> list = new ArrayList<>();
            // Maps every row until moveToPosition fails past the end; the cursor is closed in
            // finally even if mapping throws.
            for (int position = 0; cursor.moveToPosition(position); position++) {
                list.add(microOrm.fromCursor(cursor, WorkingList.class));
            }
            solleVio = FluentIterable.from(list);
        } finally {
            cursor.close();
        }

        Optional<WorkingList> maybe = solleVio.first();
        // No matching row means no properties at all, not a partial object.
        if (!maybe.isPresent()) return result;

        final WorkingList workingList = maybe.get();
        result.addProperty("Working List ID", workingList.serverId);

        String typeName;
        // Maps the singular resource type to a plural label, for example "Lead" becomes "Leads".
        // Any other value throws UnsupportedOperationException, and a null type fails in the
        // switch.
        switch (workingList.getResourceType()) {
            case "Contact":
                typeName = "Contacts";
                break;
            case "Lead":
                typeName = "Leads";
                break;
            case "Deal":
                typeName = "Deals";
                break;
            default:
                throw new UnsupportedOperationException();
        }
        result.addProperty("Type", typeName);
        result.addProperty("Predefined WL Name", workingList.getPredefinedName());

        // True when at least one column in the projection that toQuadeNex builds for this list has
        // its name in communicationColumns, for example "last_incoming_call_at"; false otherwise.
        result.addProperty("Has Communication Columns", FluentIterable.from(DataSetSpecs.toQuadeNex(workingList, communicationHelper).projection).anyMatch(it -> communicationColumns.contains(it.getName())));

        return result;
    }
}
