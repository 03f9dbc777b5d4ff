/*
 * Resolves smart-link templates for one lead, contact or deal. Each key maps to a list of text and
 * field variables, and each key ends up with a single string or is dropped. resolveParts first
 * gathers all field variables and reads the entity's own row through the matching resolver's
 * ContentResolver and MicroOrm. It then checks the custom-field definitions and reads their stored
 * values for the entity. Last, it joins each key's parts with PartStringifier, but only when every
 * field variable in that key got a value. The account id is shared across calls through a lazy
 * value and is loaded only when a part needs it.
 */
package com.selratia.base.smartlinks.resolver;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.HasId;
import com.google.common.collect.FluentIterable;

import app.customfields.CustomFieldType;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.telderen.fetchers.ValueMapper;
import kotlin.jvm.internal.Intrinsics;
import mapping.CursorMapper;
import animation.listeners.MapFiltersKt;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * The four resolvers are used only as holders of a ContentResolver, a MicroOrm and their static
 * field sets. The queries themselves are built inline in resolveParts.
 */
public final class SmartLinkResolver {

    public final CustomFieldResolver scoreResolver;
    public final LeadResolver leadResolver;
    public final ContactResolver contactResolver;
    public final DealResolver dealResolver;
    /**
     * Filled on first access from AccountIdSupplier and then cached, so HasId.getId runs at most
     * once per resolver. It runs only when a joined part contains an OtherFieldVariable.
     */
    public final Lazy lazyAccountId;

    public SmartLinkResolver(CustomFieldResolver scoreResolver, LeadResolver leadResolver, ContactResolver contactResolver, DealResolver dealResolver, HasId accountIdHolder) {
        this.scoreResolver = scoreResolver;
        this.leadResolver = leadResolver;
        this.contactResolver = contactResolver;
        this.dealResolver = dealResolver;
        // Nothing is read from accountIdHolder here; the lazy value defers the getId call.
        this.lazyAccountId = LazyKt.lazy(new AccountIdSupplier(accountIdHolder));
    }

    /**
     * mappedParts maps each key to a List of ResolverVariable. The result holds a key only when
     * all its field variables resolved, with the joined string as the value. For example, a key
     * with parts [TextVariable "id-", DealIdField] on a deal whose id is 42 yields "id-42". If
     * that deal's id is 0, the key is left out.
     */
    public final Map resolveParts(EntityType entityType, long entityId, LinkedHashMap mappedParts) {
        // This variable starts as an immutable empty map and is returned as is for empty input.
        // Later it holds custom field id to value, and finally variable to value, which is the
        // form the joining step reads.
        Map customFieldValues = Collections.EMPTY_MAP;
        if (mappedParts.isEmpty()) {
            return customFieldValues;
        }

        // Flattens the parts of every key into one list, keeping duplicates. A variable used by
        // two keys is looked up twice, and its second put simply overwrites the same entry.
        ArrayList allVariables = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) mappedParts.entrySet()) {
            CollectionsKt.addAll(allVariables, (Iterable) (List) entry.getValue());
        }
        // Text variables need no lookup, so only FieldVariables are kept for the queries below.
        ArrayList fieldVariables = new ArrayList<>();
        for (Object variable : allVariables) {
            if (variable instanceof ResolverVariable.FieldVariable) {
                fieldVariables.add(variable);
            }
        }

        Map entityValues;
        // Each entity case that builds values ends with break resolveEntity, which skips the
        // empty-map assignment at the end of the block. A plain break (no fields needed, or no row
        // found) falls through to that assignment instead.
        resolveEntity:
        {
            switch (entityType) {
                case LEAD: {
                    ArrayList leadFields = new ArrayList<>();
                    for (Object variable : fieldVariables) {
                        if (variable instanceof ResolverVariable.FieldVariable.EntityField.LeadField) {
                            leadFields.add(variable);
                        }
                    }
                    LeadResolver leadResolver = this.leadResolver;
                    ContentResolver contentResolver = leadResolver.contentResolver;
                    MicroOrm dataSource = leadResolver.microOrm;

                    // The lead row is queried only if at least one requested lead field is in
                    // ID_AND_NAME_FIELDS.
                    boolean needsLeadData = false;
                    for (Object field : leadFields) {
                        if (LeadResolver.ID_AND_NAME_FIELDS.contains(field)) {
                            needsLeadData = true;
                            break;
                        }
                    }
                    Map leadValues = Collections.EMPTY_MAP;
                    if (needsLeadData) {
                        Uri uri = ProviderContract.LeadUris2.forId(entityId);
                        SelectionBuilder selection = new SelectionBuilder();
                        ProjectionBuilder projection = new ProjectionBuilder();
                        String[] columns = dataSource.getProjection(LeadResolver.LeadData.class);
                        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                        Collections.addAll(projection.columns, columnsCopy);
                        SafeCursor cursor;
                        try {
                            // makes the checked RemoteException handler below legal
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // The selection is empty, so the row is picked by the id-specific URI
                            // alone.
                            Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                            cursor = new SafeCursor(rawCursor);
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        // A missing row gives null here, which leaves leadValues empty and every
                        // lead field unresolved.
                        LeadResolver.LeadData leadData = CursorMapper.mapOne(dataSource, LeadResolver.LeadData.class, cursor, null);
                        if (leadData != null) {
                            // collectionSizeOrDefault returns the list size because leadFields is
                            // a Collection. Small lists give a capacity below 16, so the floor of
                            // 16 is used.
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(leadFields, 10));
                            int initialCapacity = capacity < 16 ? 16 : capacity;
                            Map values = new LinkedHashMap<>(initialCapacity);
                            // Walks all lead fields, not just the id and name group. Fields from
                            // the contact-details group get null here and are dropped by
                            // withoutNulls, leaving them to the second query.
                            for (ResolverVariable.FieldVariable.EntityField.LeadField field : (ArrayList<ResolverVariable.FieldVariable.EntityField.LeadField>) leadFields) {
                                String value;
                                if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.LeadField.LeadIdField.INSTANCE)) {
                                    long id = leadData.getId();
                                    // non-positive ids count as missing
                                    Long positiveId = id;
                                    if (id <= 0L) {
                                        positiveId = null;
                                    }
                                    if (positiveId != null) {
                                        value = positiveId.toString();
                                    } else {
                                        value = null;
                                    }
                                } else if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.LeadField.LeadDisplayNameField.INSTANCE)) {
                                    value = leadData.getFullName();
                                } else if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.LeadField.LeadCompanyField.INSTANCE)) {
                                    value = leadData.getCompanyName();
                                } else {
                                    value = null;
                                }
                                values.put(field, value);
                            }
                            // A null full name or company name is dropped too, so that field
                            // counts as unresolved and any key using it is omitted.
                            leadValues = MapFiltersKt.withoutNulls(values);
                        }
                    }

                    // A second, separate query is made only when a contact-detail field such as
                    // mobile, phone or email is requested. A link using only id and name costs one
                    // query.
                    boolean needsLeadContactData = false;
                    for (Object field : leadFields) {
                        if (LeadResolver.CONTACT_DETAILS_FIELDS.contains(field)) {
                            needsLeadContactData = true;
                            break;
                        }
                    }
                    Map leadContactValues = Collections.EMPTY_MAP;
                    if (needsLeadContactData) {
                        Uri contentUri = ProviderContract.LeadContactUris.CONTENT_URI;
                        // The URI comes from the model registry's builder for ContactData with the
                        // lead's id. Rows with a nonzero deleted_flag are excluded, so deleted
                        // contact data resolves nothing.
                        Uri uri = ProviderTables.modelRegistry.builderFor(ContactData.class).withId(entityId)
                                .build();
                        SelectionBuilder selection = new SelectionBuilder();
                        ProjectionBuilder projection = new ProjectionBuilder();
                        String[] columns = dataSource.getProjection(LeadResolver.LeadContactData.class);
                        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                        Collections.addAll(projection.columns, columnsCopy);
                        selection.where("deleted_flag=?", new Integer[]{0});
                        SafeCursor cursor;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                            cursor = new SafeCursor(rawCursor);
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        LeadResolver.LeadContactData leadContactData = CursorMapper.mapOne(dataSource, LeadResolver.LeadContactData.class, cursor, null);
                        if (leadContactData != null) {
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(leadFields, 10));
                            int initialCapacity = capacity < 16 ? 16 : capacity;
                            Map values = new LinkedHashMap<>(initialCapacity);
                            for (ResolverVariable.FieldVariable.EntityField.LeadField field : (ArrayList<ResolverVariable.FieldVariable.EntityField.LeadField>) leadFields) {
                                // Only mobile, phone and email get values here; every other lead
                                // field gets null and is filtered out at the next step.
                                values.put(field,
                                        Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.LeadField.LeadMobileField.INSTANCE) ? leadContactData.getMobile()
                                        : Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.LeadField.LeadPhoneField.INSTANCE) ? leadContactData.getPhone()
                                        : Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.LeadField.LeadEmailField.INSTANCE) ? leadContactData.getEmail() : null);
                            }
                            leadContactValues = MapFiltersKt.withoutNulls(values);
                        }
                    }
                    // The two maps have disjoint keys, since each kept only its own group's
                    // non-null fields, so plus just unions them.
                    entityValues = MapsKt.plus(leadValues, leadContactValues);
                    break resolveEntity;
                }
                // Contacts need a single query covering every field in CONTACT_FIELDS.
                case CONTACT: {
                    ArrayList contactFields = new ArrayList<>();
                    for (Object variable : fieldVariables) {
                        if (variable instanceof ResolverVariable.FieldVariable.EntityField.ContactField) {
                            contactFields.add(variable);
                        }
                    }
                    ContactResolver contactResolver = this.contactResolver;
                    boolean needsContactData = false;
                    for (Object field : contactFields) {
                        if (ContactResolver.CONTACT_FIELDS.contains(field)) {
                            needsContactData = true;
                            break;
                        }
                    }
                    // Falls through to the empty-map assignment after the switch, so no contact
                    // field resolves.
                    if (!needsContactData) {
                        break;
                    }
                    Uri uri = ProviderContract.ContactUris.forId(entityId);
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    MicroOrm dataSource = contactResolver.microOrm;
                    String[] columns = dataSource.getProjection(ContactResolver.ContactData.class);
                    String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                    Collections.addAll(projection.columns, columnsCopy);
                    ContentResolver contentResolver = contactResolver.contentResolver;
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    // As in the lead branch, a missing row leaves the contact fields unresolved.
                    ContactResolver.ContactData contactData = CursorMapper.mapOne(dataSource,
                            ContactResolver.ContactData.class, cursor, null);
                    // A missing row likewise leaves entityValues empty.
                    if (contactData == null) break;
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(contactFields, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    Map values = new LinkedHashMap<>(initialCapacity);
                    for (ResolverVariable.FieldVariable.EntityField.ContactField field : (ArrayList<ResolverVariable.FieldVariable.EntityField.ContactField>) contactFields) {
                        String value;
                        // Unlike the lead branch, a ContactField that matches none of these
                        // instances throws NoWhenBranchMatchedException. A new ContactField
                        // therefore needs a branch here.
                        if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.ContactField.ContactIdField.INSTANCE)) {
                            long id = contactData.getId();
                            Long positiveId = id;
                            if (id <= 0L) {
                                positiveId = null;
                            }
                            value = positiveId != null ? positiveId.toString() : null;
                        } else if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.ContactField.ContactNameField.INSTANCE)) {
                            value = contactData.getName();
                        } else if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.ContactField.ContactMobileField.INSTANCE)) {
                            value = contactData.getMobile();
                        } else if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.ContactField.ContactPhoneField.INSTANCE)) {
                            value = contactData.getPhone();
                        } else if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.ContactField.ContactEmailField.INSTANCE)) {
                            value = contactData.getEmail();
                        } else if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.ContactField.ContactTwitterField.INSTANCE)) {
                            value = contactData.getTwitter();
                        } else {
                            if (!Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.ContactField.ContactCompanyField.INSTANCE)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            value = contactData.getOrganisationName();
                        }
                        values.put(field, value);
                    }
                    entityValues = MapFiltersKt.withoutNulls(values);
                    break resolveEntity;
                }
                // Deals resolve only the id and the name. Any other DealField throws, just as in
                // the contact branch.
                case DEAL: {
                    ArrayList dealFields = new ArrayList<>();
                    for (Object variable : fieldVariables) {
                        if (variable instanceof ResolverVariable.FieldVariable.EntityField.DealField) {
                            dealFields.add(variable);
                        }
                    }
                    DealResolver dealResolver = this.dealResolver;
                    boolean needsDealData = false;
                    for (Object field : dealFields) {
                        if (DealResolver.DEAL_FIELDS.contains(field)) {
                            needsDealData = true;
                            break;
                        }
                    }
                    if (!needsDealData) {
                        break;
                    }
                    // The deal row is read from BookingInsertUri.forId. The custom-field step
                    // below uses the same URI for deals.
                    Uri uri = ProviderContract.BookingInsertUri.forId(entityId);
                    SelectionBuilder selection = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    MicroOrm dataSource = dealResolver.microOrm;
                    String[] columns = dataSource.getProjection(DealResolver.DealData.class);
                    String[] columnsCopy = Arrays.copyOf(columns, columns.length);
                    Collections.addAll(projection.columns, columnsCopy);
                    ContentResolver contentResolver = dealResolver.contentResolver;
                    SafeCursor cursor;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                        cursor = new SafeCursor(rawCursor);
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    DealResolver.DealData dealData = CursorMapper.mapOne(dataSource, DealResolver.DealData.class, cursor, null);
                    if (dealData == null) break;
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(dealFields, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    Map values = new LinkedHashMap<>(initialCapacity);
                    for (ResolverVariable.FieldVariable.EntityField.DealField field : (ArrayList<ResolverVariable.FieldVariable.EntityField.DealField>) dealFields) {
                        String value;
                        if (Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.DealField.DealIdField.INSTANCE)) {
                            long id = dealData.getId();
                            Long positiveId = id;
                            if (id <= 0L) {
                                positiveId = null;
                            }
                            value = positiveId != null ? positiveId.toString() : null;
                        } else {
                            if (!Intrinsics.areEqual(field, ResolverVariable.FieldVariable.EntityField.DealField.DealNameField.INSTANCE)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            value = dealData.getName();
                        }
                        values.put(field, value);
                    }
                    entityValues = MapFiltersKt.withoutNulls(values);
                    break resolveEntity;
                }
                // Entity types other than these three throw whenever mappedParts is non-empty,
                // even if no field variable was requested.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Reached only through a plain break from the contact or deal case.
            entityValues = Collections.EMPTY_MAP;
        }

        ArrayList customFieldVariables = new ArrayList<>();
        for (Object variable : fieldVariables) {
            if (variable instanceof ResolverVariable.FieldVariable.CustomFieldVariable) {
                customFieldVariables.add(variable);
            }
        }
        CustomFieldResolver customFieldResolver = scoreResolver;
        // When no custom field is requested, customFieldValues stays the empty map and all three
        // queries below are skipped.
        if (!customFieldVariables.isEmpty()) {
            QueryBuilder definitionsQuery;
            // Builds the definitions query. For LEAD and DEAL it leaves out definitions named
            // "Score"; the CONTACT case adds no name filter.
            switch (entityType) {
                case LEAD: {
                    Uri contentUri = ProviderContract.LeadScoreUris.CONTENT_URI;
                    definitionsQuery = new QueryBuilder(contentUri);
                    Set<CustomFieldType> types = CustomFieldResolver.FIELD_TYPES;
                    String[] excludedNames = {"Score"};
                    definitionsQuery.selection.where("name<>?", excludedNames);
                    break;
                }
                case CONTACT: {
                    Uri contentUri = ProviderContract.ContactScoreUris.CONTENT_URI;
                    definitionsQuery = new QueryBuilder(contentUri);
                    break;
                }
                case DEAL: {
                    Uri contentUri = ProviderContract.DealScoreUris.CONTENT_URI;
                    definitionsQuery = new QueryBuilder(contentUri);
                    Set<CustomFieldType> types = CustomFieldResolver.FIELD_TYPES;
                    String[] excludedNames = {"Score"};
                    definitionsQuery.selection.where("name<>?", excludedNames);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Only ids are fetched. They are limited to the requested custom field ids and to
            // types whose label is in FIELD_TYPES, so a variable that points at an unknown id or
            // another type drops out.
            definitionsQuery.projection("id");
            ArrayList customFieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customFieldVariables, 10));
            for (ResolverVariable.FieldVariable.CustomFieldVariable variable : (ArrayList<ResolverVariable.FieldVariable.CustomFieldVariable>) customFieldVariables) {
                customFieldIds.add(Long.valueOf(variable.customFieldId));
            }
            definitionsQuery.whereIn("id", customFieldIds);
            Iterable customFieldTypes = CustomFieldResolver.FIELD_TYPES;
            ArrayList typeLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customFieldTypes, 10));
            for (CustomFieldType customFieldType : (Iterable<CustomFieldType>) customFieldTypes) {
                typeLabels.add(customFieldType.getLabel());
            }
            definitionsQuery.whereIn("type", typeLabels);
            ContentResolver contentResolver = customFieldResolver.contentResolver;
            // The matching ids are gathered into a Set and tested against each variable's
            // customFieldId below.
            Set existingIds = definitionsQuery.execute(contentResolver).transform(new SortOrder("id", 2)).toSet();
            ArrayList existingVariables = new ArrayList<>();
            // Variables whose definition did not come back are never fetched, so they stay
            // unresolved.
            for (Object variable : customFieldVariables) {
                if (existingIds.contains(((ResolverVariable.FieldVariable.CustomFieldVariable) variable).customFieldId)) {
                    existingVariables.add(variable);
                }
            }
            // If no requested definition exists, customFieldValues stays the empty map and the
            // entity and value queries are skipped.
            if (!existingVariables.isEmpty()) {
                Uri entityUri;
                switch (entityType) {
                    case LEAD:
                        entityUri = ProviderContract.LeadUris2.forId(entityId);
                        break;
                    case CONTACT:
                        entityUri = ProviderContract.ContactUris.forId(entityId);
                        break;
                    case DEAL:
                        entityUri = ProviderContract.BookingInsertUri.forId(entityId);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                // Only the id column is read. It becomes the subject_id used to filter the value
                // rows.
                String[] idColumn = {"id"};
                Collections.addAll(projection.columns, idColumn);
                SafeCursor cursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor rawCursor = new QueryExecutor(1, contentResolver).query(entityUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                    cursor = new SafeCursor(rawCursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                Long subjectId = (Long) ValueMapper.lookupValue("id", cursor, null);
                // With no entity row, customFieldValues stays empty. The re-keying loop below then
                // maps every variable to null, and all of them are dropped.
                if (subjectId != null) {
                    Uri valuesUri;
                    switch (entityType) {
                        case LEAD:
                            valuesUri = ProviderContract.LeadCustomFieldUris.CONTENT_URI;
                            break;
                        case CONTACT:
                            valuesUri = ProviderContract.ContactCustomFieldUris.CONTENT_URI;
                            break;
                        case DEAL:
                            valuesUri = ProviderContract.DealCustomFieldUris.CONTENT_URI;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    QueryBuilder valuesQuery = new QueryBuilder(valuesUri);
                    MicroOrm microOrm = customFieldResolver.microOrm;
                    String[] columns = microOrm.getProjection(CustomFieldResolver.CustomFieldValueData.class);
                    valuesQuery.projection(Arrays.copyOf(columns, columns.length));
                    ArrayList valueFieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(existingVariables, 10));
                    for (ResolverVariable.FieldVariable.CustomFieldVariable variable : (ArrayList<ResolverVariable.FieldVariable.CustomFieldVariable>) existingVariables) {
                        valueFieldIds.add(Long.valueOf(variable.customFieldId));
                    }
                    // Value rows are limited to the existing field ids, this entity's subject id
                    // and a deleted_flag of 0.
                    valuesQuery.whereIn("custom_field_id", valueFieldIds);
                    Long[] subjectIds = {subjectId};
                    SelectionBuilder valuesSelection = valuesQuery.selection;
                    valuesSelection.where("subject_id=?", subjectIds);
                    valuesSelection.where("deleted_flag=?", new Integer[]{0});
                    CursorWrapper valuesCursor = valuesQuery.execute(contentResolver);
                    Iterable valueRows;
                    try {
                        ArrayList rows = new ArrayList<>();
                        // moveToPosition returns false once the position passes the last row,
                        // which ends the loop. An empty cursor gives no rows.
                        for (int position = 0; valuesCursor.moveToPosition(position); position++) {
                            rows.add(microOrm.fromCursor(valuesCursor, CustomFieldResolver.CustomFieldValueData.class));
                        }
                        valueRows = FluentIterable.from(rows);
                    } finally {
                        valuesCursor.close();
                    }
                    // valueRows is a FluentIterable rather than a Collection, so
                    // collectionSizeOrDefault falls back to 10 instead of the row count.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(valueRows, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    Map valuesById = new LinkedHashMap<>(initialCapacity);
                    for (CustomFieldResolver.CustomFieldValueData row : (Iterable<CustomFieldResolver.CustomFieldValueData>) valueRows) {
                        long customFieldId = row.getCustomFieldId();
                        String value = row.getValue();
                        // If two rows share a custom_field_id, the later row overwrites the
                        // earlier one. The long key is boxed to Long.
                        valuesById.put(customFieldId, value);
                    }
                    // Rows with a null value are removed, so those fields count as unresolved.
                    customFieldValues = MapFiltersKt.withoutNulls(valuesById);
                }
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(customFieldVariables, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map valuesByVariable = new LinkedHashMap<>(initialCapacity);
                // Iterates every requested custom-field variable, including those dropped at the
                // definitions step, which find no entry and get null. Two variables with the same
                // customFieldId both receive that id's value.
                for (ResolverVariable.FieldVariable.CustomFieldVariable variable : (ArrayList<ResolverVariable.FieldVariable.CustomFieldVariable>) customFieldVariables) {
                    // The long customFieldId is boxed to Long to match the keys stored above.
                    valuesByVariable.put(variable, customFieldValues.get(variable.customFieldId));
                }
                customFieldValues = MapFiltersKt.withoutNulls(valuesByVariable);
            }
        }

        // The result map is sized for one entry per key, using mapCapacity with no floor of 16.
        Map linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(mappedParts.size()));
        for (Map.Entry entry : (Set<Map.Entry>) mappedParts.entrySet()) {
            Object key = entry.getKey();
            Iterable parts = (Iterable) (List) entry.getValue();
            ArrayList partFields = new ArrayList<>();
            for (Object part : parts) {
                if (part instanceof ResolverVariable.FieldVariable) {
                    partFields.add(part);
                }
            }
            // a part is only built when every field variable in it was resolved
            boolean allResolved = true;
            for (Object part : partFields) {
                ResolverVariable.FieldVariable fieldVariable = (ResolverVariable.FieldVariable) part;
                // Entity fields are checked against entityValues and custom fields against
                // customFieldValues. Any other field kind, such as OtherFieldVariable, counts as
                // resolved, because PartStringifier reads it from the lazy account id.
                boolean resolved = fieldVariable instanceof ResolverVariable.FieldVariable.EntityField ? entityValues.containsKey(fieldVariable)
                        : fieldVariable instanceof ResolverVariable.FieldVariable.CustomFieldVariable ? customFieldValues.containsKey(fieldVariable) : true;
                if (!resolved) {
                    allResolved = false;
                    break;
                }
            }
            // joinToString uses an empty separator, prefix and postfix, with a limit of -1 (no
            // truncation). The parts are simply concatenated: parts [TextVariable "n=",
            // DealNameField] with the name "Big" give "n=Big". An unresolved key gets null here.
            linkedHashMap.put(key, allResolved ? CollectionsKt.joinToString(parts, "", "", "", -1, "...", new PartStringifier(entityValues, customFieldValues, this)) : null);
        }
        // Drops the keys that were given null, so callers only see fully resolved strings.
        return MapFiltersKt.withoutNulls(linkedHashMap);
    }
}
