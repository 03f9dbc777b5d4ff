/*
 * Builds the custom-field data used when converting a lead, once for each distinct lead id the
 * lead data provider emits. It loads the writable lead custom fields and the lead's non-null
 * values from the content provider, then splits them by their transfer flags into person, company
 * and deal groups. Each group is matched against the existing contact or deal custom fields by
 * matchCustomFields, and buildMatchedFields converts each stored value into text, single-select or
 * multi-select form. Fields whose meaning names a company profile field are also rendered as text
 * into a separate map, and emails are kept there only when valid. The whole computation runs on
 * the io scheduler and is passed through shareLatest.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import bn.CustomFieldMatcher;
import rx.Observable;

import app.adapters.DispatchFunction;

import com.selratia.base.api.model.CompanyField;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomField;
import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.customfields.CustomFieldListOptionsParser;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.customfields.CustomFieldType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import app.perf.log.Preconditions;
import org.chalup.microorm.MicroOrm;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.EmptyList;
import text.StringBuilderHelper;
import app.reactive.ObservableExtensionsKt;
import cursors.SafeCursor;

public final class SeldeVanRepository {
    /**
     * Used by the conversion function for every query it makes, so all reads go through the
     * resolver given at construction.
     */
    public final ContentResolver contentResolver;
    /**
     * Each emission is a complete result for one lead id, built from scratch by the conversion
     * function; no state is carried between emissions.
     */
    public final Observable<CustomFieldsConversionData> customFieldsConversionData;

    public SeldeVanRepository(LeadDataProvider leadDataProvider, ContentResolver contentResolver, Preconditions valueValidator) {
        this.contentResolver = contentResolver;
        // Repeated consecutive emissions of the same selected value are dropped, so a lead id
        // sequence 5, 5, 7 runs the full set of queries only for 5 and 7.
        Observable leadIds = leadDataProvider.leadData().map(new FunctionAdapter(SeldeVanSelector.nameSelector, 2)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        // Holds the whole per-lead pipeline and reaches the repository through the outer instance,
        // so it must stay an inner class of the repository.
        final class ConversionDataFunction extends Lambda implements Function1 {
            public ConversionDataFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Long leadId = (Long) o;
                Intrinsics.checkNotNull(leadId);
                SeldeVanRepository repository = SeldeVanRepository.this;
                Uri leadFieldsUri = ProviderContract.LeadCustomFields.CONTENT_URI;
                SelectionBuilder leadFieldsSelection = new SelectionBuilder();
                ProjectionBuilder leadFieldsProjection = new ProjectionBuilder();
                // Only writable lead fields are loaded; their ids later limit the value query, so
                // values of read-only fields are never converted.
                leadFieldsSelection.where("writable=?", new Integer[]{1});
                ContentResolver resolver = repository.contentResolver;
                CursorWrapper leadFieldsCursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, resolver).query(leadFieldsUri, leadFieldsProjection.getProjection(), leadFieldsSelection.getSelection(), leadFieldsSelection.getSelectionArgs(), null);
                    leadFieldsCursor = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                MicroOrm leadFieldsOrm = ModelRegistry.adapters;
                FluentIterable leadFields;
                try {
                    ArrayList leadFieldRows = new ArrayList<>();
                    // Rows are read by position until moveToPosition fails past the last row; the
                    // finally block closes the cursor even when mapping a row throws.
                    for (int i = 0; leadFieldsCursor.moveToPosition(i); i++) {
                        leadFieldRows.add(leadFieldsOrm.fromCursor(leadFieldsCursor, TransferPermissions.class));
                    }
                    leadFields = FluentIterable.from(leadFieldRows);
                } finally {
                    leadFieldsCursor.close();
                }
                SeldeVanSelector seldeVanSelector = SeldeVanSelector.dealIdSelector;
                FunctionAdapter functionAdapter = new FunctionAdapter(seldeVanSelector, 3);
                // Guava's uniqueIndex throws IllegalArgumentException when two fields yield the
                // same key; toSet first collapses rows that are equal. Values are later looked up
                // here by their customFieldId, so the key is expected to be the field id.
                ImmutableMap fieldsById = Maps.uniqueIndex(leadFields.toSet(), functionAdapter);
                Intrinsics.checkNotNullExpressionValue(fieldsById, "uniqueIndex(...)");
                Uri valuesUri = ProviderContract.LeadCustomFieldValues.CONTENT_URI;
                QueryBuilder valuesQuery = new QueryBuilder(valuesUri);
                Long[] leadIds = {leadId};
                SelectionBuilder valuesSelection = valuesQuery.selection;
                valuesSelection.where("subject_id=?", leadIds);
                // Restricts values to the writable fields indexed above, which keeps the later
                // lookup of each value's field from failing.
                valuesQuery.whereIn("custom_field_id", fieldsById.keySet());
                // Rows with a null value are excluded here, which is what lets the later not-null
                // checks on each value's text hold.
                valuesSelection.where("value IS NOT NULL");
                SafeCursor valuesCursor = valuesQuery.perform(resolver);
                Iterable values;
                try {
                    ArrayList valueRows = new ArrayList<>();
                    for (int i = 0; valuesCursor.moveToPosition(i); i++) {
                        valueRows.add(ModelRegistry.adapters.fromCursor(valuesCursor, LeadCustomFieldValue.class));
                    }
                    values = FluentIterable.from(valueRows);
                } finally {
                    valuesCursor.close();
                }
                Intrinsics.checkNotNullExpressionValue(values, "toFluentIterable(...)");
                int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(values, 10));
                // Capacity is never below 16, the default for a LinkedHashMap.
                int capacity = mapCapacity < 16 ? 16 : mapCapacity;
                LinkedHashMap valuesByField = new LinkedHashMap<>(capacity);
                // Each value is keyed by its field; if two values point to the same field, the
                // later row replaces the earlier one, and iteration keeps the order in which
                // fields were first inserted.
                for (Object element : values) {
                    Object field = fieldsById.get(((LeadCustomFieldValue) element).customFieldId);
                    // Throws if a value refers to a field missing from the index.
                    Intrinsics.checkNotNull(field);
                    valuesByField.put((TransferPermissions) field, element);
                }
                // The three transfer flags are independent, so one field can land in the person,
                // company and deal groups at the same time.
                LinkedHashMap personValues = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) valuesByField.entrySet()) {
                    if (((TransferPermissions) entry.getKey()).transferToPerson) {
                        personValues.put(entry.getKey(), entry.getValue());
                    }
                }
                LinkedHashMap companyValues = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) valuesByField.entrySet()) {
                    if (((TransferPermissions) entry.getKey()).transferToCompany) {
                        companyValues.put(entry.getKey(), entry.getValue());
                    }
                }
                LinkedHashMap dealValues = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) valuesByField.entrySet()) {
                    if (((TransferPermissions) entry.getKey()).transferToDeal) {
                        dealValues.put(entry.getKey(), entry.getValue());
                    }
                }
                // Person and company values both target contact custom fields, so their fields are
                // matched together once; a field in both groups appears only once in the union.
                Set contactFields = SetsKt.plus(personValues.keySet(), companyValues.keySet());
                Uri contactFieldsUri = ProviderContract.ContactCustomFields.CONTENT_URI;
                SelectionBuilder contactFieldsSelection = new SelectionBuilder();
                ProjectionBuilder contactFieldsProjection = new ProjectionBuilder();
                CursorWrapper contactFieldsCursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // No selection is added, so every contact custom field is a candidate target.
                    Cursor cursor = new QueryExecutor(1, resolver).query(contactFieldsUri, contactFieldsProjection.getProjection(), contactFieldsSelection.getSelection(), contactFieldsSelection.getSelectionArgs(), null);
                    contactFieldsCursor = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                MicroOrm contactFieldsOrm = ModelRegistry.adapters;
                FluentIterable contactCustomFields;
                try {
                    ArrayList contactFieldRows = new ArrayList<>();
                    for (int i = 0; contactFieldsCursor.moveToPosition(i); i++) {
                        contactFieldRows.add(contactFieldsOrm.fromCursor(contactFieldsCursor, ContactCustomField.class));
                    }
                    contactCustomFields = FluentIterable.from(contactFieldRows);
                } finally {
                    contactFieldsCursor.close();
                }
                Intrinsics.checkNotNull(contactCustomFields);
                // A source field with a meaning but no compatible target gets no entry here, and
                // so it is left out of the converted person and company data.
                HashMap contactMatches = SeldeVanRepository.matchCustomFields(contactCustomFields, contactFields);
                Set dealFields = dealValues.keySet();
                Uri dealFieldsUri = ProviderContract.DealCustomFields.CONTENT_URI;
                SelectionBuilder dealFieldsSelection = new SelectionBuilder();
                ProjectionBuilder dealFieldsProjection = new ProjectionBuilder();
                CursorWrapper dealFieldsCursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, resolver).query(dealFieldsUri, dealFieldsProjection.getProjection(), dealFieldsSelection.getSelection(), dealFieldsSelection.getSelectionArgs(), null);
                    dealFieldsCursor = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                MicroOrm dealFieldsOrm = ModelRegistry.adapters;
                FluentIterable dealCustomFields;
                try {
                    ArrayList dealFieldRows = new ArrayList<>();
                    for (int i = 0; dealFieldsCursor.moveToPosition(i); i++) {
                        dealFieldRows.add(dealFieldsOrm.fromCursor(dealFieldsCursor, DealCustomField.class));
                    }
                    dealCustomFields = FluentIterable.from(dealFieldRows);
                } finally {
                    dealFieldsCursor.close();
                }
                Intrinsics.checkNotNull(dealCustomFields);
                // Deal fields are matched only against deal custom fields, independently of the
                // contact matching.
                HashMap dealMatches = SeldeVanRepository.matchCustomFields(dealCustomFields, dealFields);
                // The shared contact matches are split back per group; a field flagged for both
                // person and company gets the same match in both groups.
                LinkedHashMap personMatches = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) contactMatches.entrySet()) {
                    TransferPermissions key = (TransferPermissions) entry.getKey();
                    if (personValues.keySet().contains(key)) {
                        personMatches.put(entry.getKey(), entry.getValue());
                    }
                }
                LinkedHashMap companyMatches = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) contactMatches.entrySet()) {
                    TransferPermissions key = (TransferPermissions) entry.getKey();
                    if (companyValues.keySet().contains(key)) {
                        companyMatches.put(entry.getKey(), entry.getValue());
                    }
                }
                // Runs over every loaded value, not just the matched ones, so profile data does
                // not depend on matching succeeding.
                ArrayList profileTriples = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) valuesByField.entrySet()) {
                    TransferPermissions key = (TransferPermissions) entry.getKey();
                    LeadCustomFieldValue value = (LeadCustomFieldValue) entry.getValue();
                    String meaning = key.meaning;
                    Triple triple = null;
                    CompanyField companyField;
                    if (meaning != null) {
                        companyField = CompanyField.CompanyFieldFactory.fromName(meaning);
                    } else {
                        companyField = null;
                    }
                    // Only a meaning that the factory resolves to a CompanyProfileField produces a
                    // profile entry; a null meaning or any other field kind is skipped.
                    if (companyField instanceof CompanyField.CompanyProfileField) {
                        String type = key.type;
                        String text;
                        // A single-select value is stored as one choice id in decimal and shown as
                        // that choice's label; for example "12" becomes the label of the option
                        // with id 12, or an empty string when no option has that id. Non-numeric
                        // text throws NumberFormatException.
                        if (Intrinsics.areEqual(type, CustomFieldType.LIST.getLabel())) {
                            String stored = value.value;
                            Intrinsics.checkNotNullExpressionValue(stored, "value");
                            text = CollectionsKt.joinToString(SeldeVanRepository.choiceValuesForIds(key, CollectionsKt.listOf(Long.parseLong(stored))), ", ", "", "", -1, "...", null);
                        } else if (Intrinsics.areEqual(type, CustomFieldType.MULTI_SELECT_LIST.getLabel())) {
                            String stored = value.value;
                            Intrinsics.checkNotNullExpressionValue(stored, "value");
                            // A multi-select value is stored as a JSON array of ids, for example
                            // "[3,5]", and becomes the matching labels joined by ", " in the order
                            // of the field's options; a limit of -1 means the text is never
                            // truncated.
                            Object parsed = ApiGsonProvider.gson.fromJson(stored, new LongListTypeToken().getType());
                            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                            text = CollectionsKt.joinToString(SeldeVanRepository.choiceValuesForIds(key, (List) parsed), ", ", "", "", -1, "...", null);
                        } else {
                            // Any other type keeps the stored text unchanged.
                            text = value.value;
                        }
                        triple = new Triple<>(key, companyField, text);
                    }
                    if (triple != null) {
                        profileTriples.add(triple);
                    }
                }
                // The same conversion is applied to each group, each with its own matches and
                // values.
                ArrayList dealFieldData = SeldeVanRepository.buildMatchedFields(repository, dealMatches, dealValues);
                ArrayList personFieldData = SeldeVanRepository.buildMatchedFields(repository, personMatches, personValues);
                ArrayList companyFieldData = SeldeVanRepository.buildMatchedFields(repository, companyMatches, companyValues);
                int pairCapacity = CollectionsKt.collectionSizeOrDefault(profileTriples, 10);
                ArrayList profilePairs = new ArrayList<>(pairCapacity);
                for (Triple triple : (ArrayList<Triple>) profileTriples) {
                    Object profileField = triple.getSecond();
                    Object text = triple.getThird();
                    profilePairs.add(new Pair(profileField, text));
                }
                // Values of fields that need validation are only kept when they pass it
                ArrayList validPairs = new ArrayList<>();
                for (Object element : profilePairs) {
                    Pair pair = (Pair) element;
                    CompanyField.CompanyProfileField profileField = (CompanyField.CompanyProfileField) pair.getFirst();
                    String text = (String) pair.getSecond();
                    if (profileField instanceof CompanyField.CompanyProfileField.EmailField ? Preconditions.isValidEmail(text) : true) {
                        validPairs.add(element);
                    }
                }
                // If two values resolve to the same profile field, the later pair overwrites the
                // earlier one in the map.
                Map profileValues = MapsKt.toMap(validPairs);
                return new CustomFieldsConversionData(dealFieldData, personFieldData, companyFieldData, profileValues);
            }
        }
        ConversionDataFunction conversionDataFunction = new ConversionDataFunction();
        // Each distinct lead id is mapped through the conversion function, with the blocking
        // provider queries done on the io scheduler.
        customFieldsConversionData = ObservableExtensionsKt.shareLatest(leadIds.map(new FunctionAdapter(conversionDataFunction, 1)).subscribeOn(rx.schedulers.Schedulers.io()));
    }

    /**
     * Produces one entry per match, so source fields without a match never appear in the result,
     * and the order follows the HashMap's iteration. Each entry carries the source field, its
     * converted value and the target it maps to: either an existing field by name and local id or
     * a new field by name.
     */
    public static final ArrayList buildMatchedFields(SeldeVanRepository repository, HashMap matches, LinkedHashMap values) {
        int size = matches.size();
        ArrayList result = new ArrayList<>(size);
        for (Map.Entry entry : (Set<Map.Entry>) matches.entrySet()) {
            TransferPermissions key = (TransferPermissions) entry.getKey();
            CustomFieldMatch match = (CustomFieldMatch) entry.getValue();
            Object storedValue = values.get(key);
            // Matches and values come from the same group, so every matched field must have a
            // value; a match without one throws here.
            Intrinsics.checkNotNull(storedValue);
            LeadCustomFieldValue fieldValue = (LeadCustomFieldValue) storedValue;
            String type = key.type;
            boolean isList = Intrinsics.areEqual(type, CustomFieldType.LIST.getLabel());
            // Stays empty when the match is a new field or the target's options can't be parsed,
            // in which case every choice is created fresh.
            List choices = EmptyList.INSTANCE;
            LeadFieldValue convertedValue;
            if (isList) {
                String text = fieldValue.value;
                Intrinsics.checkNotNullExpressionValue(text, "value");
                CustomFieldMatch.MatchedCustomField matched;
                if (match instanceof CustomFieldMatch.MatchedCustomField) {
                    matched = (CustomFieldMatch.MatchedCustomField) match;
                } else {
                    matched = null;
                }
                CustomField targetField;
                if (matched != null) {
                    targetField = matched.customField;
                } else {
                    targetField = null;
                }
                // first throws NoSuchElementException when the stored id is not among the source
                // field's own options.
                String choiceValue = (String) CollectionsKt.first(choiceValuesForIds(key, CollectionsKt.listOf(Long.parseLong(text))));
                List<CustomFieldChoice> targetChoices;
                if (targetField != null) {
                    targetChoices = CustomFieldListOptionsParser.parseFieldOptions(targetField.settings);
                } else {
                    targetChoices = null;
                }
                if (targetChoices != null) {
                    choices = targetChoices;
                }
                // Linear search for the first target choice whose label equals the source label;
                // the target's id is reused so the converted value points at an existing option.
                Iterator iterator = ((Iterable) choices).iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Intrinsics.areEqual(((CustomFieldChoice) found).value, choiceValue));
                CustomFieldChoice choice = (CustomFieldChoice) found;
                if (choice == null) {
                    // Example: target options with ids 1 and 4 and no matching label give a new
                    // choice with id 5; with no options at all maxChoiceId returns -1, so the new
                    // id is 0.
                    Long newId = maxChoiceId(choices) + 1L;
                    choice = new CustomFieldChoice(newId, choiceValue);
                }
                convertedValue = new LeadFieldValue.SingleSelectValue(choice);
            } else if (Intrinsics.areEqual(type, CustomFieldType.MULTI_SELECT_LIST.getLabel())) {
                String text = fieldValue.value;
                Intrinsics.checkNotNullExpressionValue(text, "value");
                CustomFieldMatch.MatchedCustomField matched;
                if (match instanceof CustomFieldMatch.MatchedCustomField) {
                    matched = (CustomFieldMatch.MatchedCustomField) match;
                } else {
                    matched = null;
                }
                CustomField targetField;
                if (matched != null) {
                    targetField = matched.customField;
                } else {
                    targetField = null;
                }
                Object parsed = ApiGsonProvider.gson.fromJson(text, new LongListTypeToken().getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                // Labels come back in the source field's option order, and ids missing from its
                // options are silently dropped.
                ArrayList choiceValues = choiceValuesForIds(key, (List) parsed);
                List<CustomFieldChoice> targetChoices;
                if (targetField != null) {
                    targetChoices = CustomFieldListOptionsParser.parseFieldOptions(targetField.settings);
                } else {
                    targetChoices = null;
                }
                if (targetChoices != null) {
                    choices = targetChoices;
                }
                Iterable choiceIterable = (Iterable) choices;
                int knownCapacity = CollectionsKt.collectionSizeOrDefault(choiceIterable, 10);
                ArrayList knownValues = new ArrayList<>(knownCapacity);
                for (CustomFieldChoice known : (Iterable<CustomFieldChoice>) choiceIterable) {
                    knownValues.add(known.value);
                }
                // When every label already exists, the selection keeps the target's order and ids;
                // if the target has several options sharing a label, all of them are selected.
                if (knownValues.containsAll(choiceValues)) {
                    ArrayList selected = new ArrayList<>();
                    for (Object candidate : choiceIterable) {
                        if (choiceValues.contains(((CustomFieldChoice) candidate).value)) {
                            selected.add(candidate);
                        }
                    }
                    convertedValue = new LeadFieldValue.MultiSelectValues(selected);
                } else {
                    // Choices missing from the target field get new ids after the highest existing one
                    long lastId = maxChoiceId(choices);
                    int selectedCapacity = CollectionsKt.collectionSizeOrDefault(choiceValues, 10);
                    ArrayList selected = new ArrayList<>(selectedCapacity);
                    // Example: target ids 2 and 7, labels A (existing, id 2), X and Y give A with
                    // id 2, X with id 8 and Y with id 9, in source order.
                    for (String choiceValue : (ArrayList<String>) choiceValues) {
                        Iterator iterator = choiceIterable.iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Intrinsics.areEqual(((CustomFieldChoice) found).value, choiceValue));
                        CustomFieldChoice choice = (CustomFieldChoice) found;
                        if (choice == null) {
                            lastId += 1L;
                            Long newId = lastId;
                            choice = new CustomFieldChoice(newId, choiceValue);
                        }
                        selected.add(choice);
                    }
                    convertedValue = new LeadFieldValue.MultiSelectValues(selected);
                }
            } else {
                String text = fieldValue.value;
                Intrinsics.checkNotNullExpressionValue(text, "value");
                convertedValue = new LeadFieldValue.TextValue(text);
            }
            // Fully qualified because the imported CustomFieldChoice is a different type from this
            // package's target descriptor.
            com.selratia.base.ui.things.lead.conversion.CustomFieldChoice target;
            if (match instanceof CustomFieldMatch.MatchedCustomField) {
                CustomFieldMatch.MatchedCustomField matched = (CustomFieldMatch.MatchedCustomField) match;
                String name = matched.customField.name;
                Intrinsics.checkNotNullExpressionValue(name, "name");
                long localId = matched.customField.localId;
                target = new com.selratia.base.ui.things.lead.conversion.CustomFieldChoice.ExistingCustomField(name, localId);
            } else {
                // Any other CustomFieldMatch subclass ends in NoWhenBranchMatchedException.
                if (!(match instanceof CustomFieldMatch.NewCustomField)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The name here may already carry a "#n" suffix chosen during matching.
                String originalName = ((CustomFieldMatch.NewCustomField) match).originalName;
                target = new com.selratia.base.ui.things.lead.conversion.CustomFieldChoice.NewCustomField(originalName);
            }
            result.add(new MatchedCustomFieldData(key, convertedValue, target));
        }
        return result;
    }

    /** Returns the highest choice id, or -1 when there are no choices. */
    public static long maxChoiceId(List list) {
        // A single pass keeps the first choice holding the largest id, so ties resolve to the
        // earliest one and a list with one choice returns that choice's id.
        Iterator iterator = ((Iterable) list).iterator();
        Object max;
        if (!iterator.hasNext()) {
            max = null;
        } else {
            max = iterator.next();
            if (iterator.hasNext()) {
                long maxId = ((CustomFieldChoice) max).id;
                do {
                    Object next = iterator.next();
                    long id = ((CustomFieldChoice) next).id;
                    if (maxId < id) {
                        max = next;
                        maxId = id;
                    }
                } while (iterator.hasNext());
            }
        }
        CustomFieldChoice customFieldChoice = (CustomFieldChoice) max;
        return customFieldChoice != null ? customFieldChoice.id.longValue() : -1L;
    }

    /**
     * Returns the labels of the field's parsed options whose id appears in ids, in option order;
     * ids with no option are dropped, and repeated ids give a label only once. Example: options 1
     * Red, 2 Green, 3 Blue with ids [3, 1] give [Red, Blue].
     */
    public static ArrayList choiceValuesForIds(TransferPermissions transferPermissions, List ids) {
        List<CustomFieldChoice> parsedChoices = CustomFieldListOptionsParser.parseFieldOptions(transferPermissions.settings);
        Intrinsics.checkNotNullExpressionValue(parsedChoices, "listCFSettingsToChoicesList(...)");
        Iterable<CustomFieldChoice> iterable = (Iterable) parsedChoices;
        ArrayList selected = new ArrayList<>();
        for (Object element : iterable) {
            CustomFieldChoice choice = (CustomFieldChoice) element;
            if (CollectionsKt.contains((Iterable) ids, choice.id)) {
                selected.add(element);
            }
        }
        ArrayList choiceValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
        for (CustomFieldChoice choice : (ArrayList<CustomFieldChoice>) selected) {
            choiceValues.add(choice.value);
        }
        return choiceValues;
    }

    /**
     * Matches lead fields to target fields: by meaning when the lead field has one, otherwise by name,
     * adding a "#n" suffix while the name is taken by an incompatible field.
     */
    public static HashMap matchCustomFields(FluentIterable targetFields, Set sourceFields) {
        HashMap matches = new HashMap<>();
        // Source names are collected so that a "#n" suffix never lands on a name already used by
        // another source field.
        int namesCapacity = CollectionsKt.collectionSizeOrDefault(sourceFields, 10);
        ArrayList sourceNames = new ArrayList<>(namesCapacity);
        Iterator iterator = sourceFields.iterator();
        while (iterator.hasNext()) {
            sourceNames.add(((TransferPermissions) iterator.next()).name);
        }
        Set takenNames = CollectionsKt.toSet(sourceNames);
        int byNameMapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(targetFields, 10));
        int defaultCapacity = 16;
        int byNameCapacity = byNameMapCapacity < 16 ? 16 : byNameMapCapacity;
        // If two targets share a name, the later one overwrites the earlier one, so lookups see
        // only the last target with that name.
        LinkedHashMap targetsByName = new LinkedHashMap<>(byNameCapacity);
        Iterator byNameIterator = targetFields.iterator();
        while (byNameIterator.hasNext()) {
            Object next = byNameIterator.next();
            targetsByName.put(((CustomField) next).name, next);
        }
        int byMeaningMapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(targetFields, 10));
        int byMeaningCapacity = byMeaningMapCapacity >= 16 ? byMeaningMapCapacity : defaultCapacity;
        // Targets without a meaning all collapse under the null key; this does no harm, because
        // lookups here only use a non-null meaning.
        LinkedHashMap targetsByMeaning = new LinkedHashMap<>(byMeaningCapacity);
        Iterator byMeaningIterator = targetFields.iterator();
        while (byMeaningIterator.hasNext()) {
            Object next = byMeaningIterator.next();
            targetsByMeaning.put(((CustomField) next).meaning, next);
        }
        for (TransferPermissions transferPermissions : (Set<TransferPermissions>) sourceFields) {
            String meaning = transferPermissions.meaning;
            // The meaning path never falls back to matching by name: a missing, differently typed
            // or incompatible target leaves the source field with no entry at all.
            if (meaning != null) {
                CustomField customField = (CustomField) targetsByMeaning.get(meaning);
                if (customField == null || !Intrinsics.areEqual(transferPermissions.type, customField.type) || !CustomFieldMatcher.isCompatible(transferPermissions, customField)) {
                    customField = null;
                }
                if (customField != null) {
                    matches.put(transferPermissions, new CustomFieldMatch.MatchedCustomField(customField));
                }
                continue;
            }
            String name = transferPermissions.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            UniqueNameCounter counter = new UniqueNameCounter(name);
            // Loops until a name either hits a compatible target, giving a match, or hits no
            // target, giving a new field with that name. Example: a source "Size" whose target
            // "Size" has another type tries "Size#1", skips to "Size#2" if another source field is
            // named "Size#1", and becomes a new field if no target has that name.
            while (true) {
                CustomField customField = (CustomField) targetsByName.get(counter.currentName());
                CustomFieldMatch match;
                if (customField != null) {
                    // An incompatible target is never matched; the suffix is raised and the loop
                    // retries the lookup with the new name.
                    if (!Intrinsics.areEqual(transferPermissions.type, customField.type) || !CustomFieldMatcher.isCompatible(transferPermissions, customField)) {
                        do {
                            counter.suffix++;
                        } while (takenNames.contains(counter.currentName()));
                        continue;
                    }
                    match = new CustomFieldMatch.MatchedCustomField(customField);
                } else {
                    String newName = counter.currentName();
                    match = new CustomFieldMatch.NewCustomField(newName);
                }
                matches.put(transferPermissions, match);
                break;
            }
        }
        return matches;
    }

    /**
     * Builds candidate names for a field: a suffix of 0 means the plain name, otherwise the name
     * plus "#" and the suffix, as in "Size#2". matchCustomFields raises suffix directly.
     */
    public static final class UniqueNameCounter {
        public final String name;
        public int suffix;

        public UniqueNameCounter(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            suffix = 0;
        }

        public final String currentName() {
            int suffix = this.suffix;
            String name = this.name;
            return suffix != 0 ? name + "#" + this.suffix : name;
        }
    }

    /**
     * Outcome of matching one source field: either an existing target field or a new field to
     * create under a given name. Both subclasses compare and hash by their single value.
     */
    public abstract static class CustomFieldMatch {

        public static final class MatchedCustomField extends CustomFieldMatch {
            public final CustomField customField;

            public MatchedCustomField(CustomField customField) {
                this.customField = customField;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof MatchedCustomField)) {
                    return false;
                }
                MatchedCustomField matchedCustomField = (MatchedCustomField) obj;
                if (!Intrinsics.areEqual(this.customField, matchedCustomField.customField)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.customField.hashCode();
            }

            @Override
            public final String toString() {
                return "MatchedCustomField(customField=" + this.customField + ")";
            }
        }

        public static final class NewCustomField extends CustomFieldMatch {
            /**
             * Holds the name to create, which can differ from the source name by a "#n" suffix.
             */
            public final String originalName;

            public NewCustomField(String originalName) {
                Intrinsics.checkNotNullParameter(originalName, "originalName");
                this.originalName = originalName;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NewCustomField)) {
                    return false;
                }
                NewCustomField newCustomField = (NewCustomField) obj;
                if (!Intrinsics.areEqual(this.originalName, newCustomField.originalName)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.originalName.hashCode();
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.appendAndClose(new StringBuilder("NewCustomField(originalName="), this.originalName, ')');
            }
        }
    }
}
