/*
 * Gson serializer that turns a SeldeVanApiRequestData (the remote lead id plus an
 * OnlineConversionInput) into the request body. That body is a root object whose only member,
 * "data", holds lead_id, owner_id and the create_deal and create_task flags, followed by one
 * sub-object for each part that is present: deal_data, individual_data, organization_data and
 * task_data. Most string fields go through putAll, which drops null values so that absent fields
 * are left out rather than sent as JSON null. addContact, addAddress and addCustomFields build the
 * shapes that person and company share. Deal dates use DateFormats.dateFormat, while task times
 * use DATE_FORMATTER.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.Unit;
import app.contactfields.DateFormats;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.provider.handlers.seldevan.CompanyData;
import com.selratia.base.provider.handlers.seldevan.ContactData;
import com.selratia.base.provider.handlers.seldevan.CustomFieldStringValue;
import com.selratia.base.provider.handlers.seldevan.CustomFieldToValue;
import com.selratia.base.provider.handlers.seldevan.DealData;
import com.selratia.base.provider.handlers.seldevan.PersonData;
import com.selratia.base.ui.things.lead.conversion.TaskData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import lead.conversion.api.SeldeVanApiRequestData;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import source.id.SourceId;

public final class SeldeVanApiRequestDataSerializer implements JsonSerializer {
    /**
     * ISO-8601 without milliseconds, always in UTC; for example, 86400000 ms prints as
     * 1970-01-02T00:00:00Z, and any leftover milliseconds are dropped from the text.
     */
    public static final DateTimeFormatter DATE_FORMATTER = ISODateTimeFormat.dateTimeNoMillis().withZoneUTC();

    /**
     * Maps the five address parts to the API's key names; parts that are null are left out, so an
     * address with every part null becomes an empty object.
     */
    public static void addAddress(JsonObject jsonObject, PostalAddress postalAddress) {
        Pair[] pairs = new Pair[5];
        String street = postalAddress.getStreet();
        pairs[0] = new Pair<>("line1", street);
        String city = postalAddress.getCity();
        pairs[1] = new Pair<>("city", city);
        String postcode = postalAddress.getPostcode();
        pairs[2] = new Pair<>("postal_code", postcode);
        String region = postalAddress.getRegion();
        pairs[3] = new Pair<>("state", region);
        String country = postalAddress.getCountry();
        pairs[4] = new Pair<>("country", country);
        // Kotlin's mapOf keeps the insertion order, so the JSON members appear in the order the
        // pairs were built.
        putAll(jsonObject, MapsKt.mapOf(pairs));
    }

    /**
     * Writes the eleven contact strings at the top level of the given object, not inside a nested
     * contact object.
     */
    public static void addContact(JsonObject jsonObject, ContactData contactData) {
        Pair[] pairs = new Pair[11];
        String description = contactData.getDescription();
        pairs[0] = new Pair<>("description", description);
        String email = contactData.getEmail();
        pairs[1] = new Pair<>("email", email);
        String industry = contactData.getIndustry();
        pairs[2] = new Pair<>("industry", industry);
        String website = contactData.getWebsite();
        pairs[3] = new Pair<>("website", website);
        String facebook = contactData.getFacebook();
        pairs[4] = new Pair<>("facebook", facebook);
        String linkedin = contactData.getLinkedin();
        pairs[5] = new Pair<>("linkedin", linkedin);
        String twitter = contactData.getTwitter();
        pairs[6] = new Pair<>("twitter", twitter);
        String skype = contactData.getSkype();
        pairs[7] = new Pair<>("skype", skype);
        String phone = contactData.getPhone();
        pairs[8] = new Pair<>("phone", phone);
        String mobile = contactData.getMobile();
        pairs[9] = new Pair<>("mobile", mobile);
        String fax = contactData.getFax();
        pairs[10] = new Pair<>("fax", fax);
        putAll(jsonObject, MapsKt.mapOf(pairs));
        // The "address" key is added only when an address exists; otherwise it is missing from the
        // object rather than null.
        if (contactData.getAddress() != null) {
            JsonObject addressObject = new JsonObject();
            addAddress(addressObject, contactData.getAddress());
            Unit unit = Unit.INSTANCE;
            jsonObject.add("address", addressObject);
        }
    }

    /**
     * The custom_fields object is always added, even for an empty list, so an empty list gives
     * "custom_fields": {}.
     */
    public static void addCustomFields(JsonObject jsonObject, List<CustomFieldToValue> list) {
        JsonObject customFields = new JsonObject();
        for (CustomFieldToValue customFieldToValue : list) {
            CustomFieldStringValue value = customFieldToValue.getValue();
            // Only Collection, Single and Address values are written; any other value type adds
            // nothing for that field.
            if (value instanceof CustomFieldStringValue.Collection) {
                String customFieldName = customFieldToValue.getCustomFieldName();
                JsonArray jsonArray = new JsonArray();
                for (String str : ((CustomFieldStringValue.Collection) customFieldToValue.getValue()).getValues()) {
                    // Unlike putAll, null entries inside a collection are kept as JSON null so
                    // that the array keeps its length and positions.
                    jsonArray.add(str == null ? JsonNull.INSTANCE : new JsonPrimitive(str));
                }
                Unit unit = Unit.INSTANCE;
                // JsonObject.add replaces an existing member, so if two entries share a field
                // name, the later one wins.
                customFields.add(customFieldName, jsonArray);
            } else if (value instanceof CustomFieldStringValue.Single) {
                // Goes straight to addProperty, so a null single value is written as JSON null
                // instead of being skipped.
                customFields.addProperty(customFieldToValue.getCustomFieldName(),
                        ((CustomFieldStringValue.Single) customFieldToValue.getValue()).getValue());
            } else if (value instanceof CustomFieldStringValue.Address) {
                String customFieldName = customFieldToValue.getCustomFieldName();
                JsonObject addressObject = new JsonObject();
                addAddress(addressObject, ((CustomFieldStringValue.Address) customFieldToValue.getValue()).getPostalAddress());
                Unit unit = Unit.INSTANCE;
                customFields.add(customFieldName, addressObject);
            }
        }
        Unit unit = Unit.INSTANCE;
        jsonObject.add("custom_fields", customFields);
    }

    /**
     * Only null values are skipped; an empty string is still written as "".
     */
    public static void putAll(JsonObject jsonObject, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                jsonObject.addProperty(key, value);
            }
        }
    }

    @Override
    public final JsonElement serialize(Object o, Type typeOfSrc, JsonSerializationContext context) {
        SeldeVanApiRequestData src = (SeldeVanApiRequestData) o;
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject root = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("lead_id", src.remoteLeadId);
        OnlineConversionInput onlineConversionInput = src.input;
        data.addProperty("owner_id", onlineConversionInput.getOwner());
        // Each flag follows from whether its part is present. For example, an input with a deal
        // but no task gives create_deal true and create_task false, and deal_data appears while
        // task_data does not.
        data.addProperty("create_deal", onlineConversionInput.getDeal() != null);
        data.addProperty("create_task", onlineConversionInput.getTask() != null);
        DealData deal = onlineConversionInput.getDeal();
        String nullValue = null;
        if (deal != null) {
            JsonObject dealData = new JsonObject();
            List<CustomFieldToValue> dealCustomFields = onlineConversionInput.getCustomFields().getDealCustomFields();
            String name = deal.getName();
            Pair namePair = new Pair<>("name", name);
            // The deal amount is sent under "value" as the string form of the scope, not as a JSON
            // number.
            String scope = deal.getScope().toString();
            Pair valuePair = new Pair<>("value", scope);
            Number estimatedCloseDate = deal.getEstimatedCloseDate();
            String estimatedCloseDateText;
            if (estimatedCloseDate != null) {
                long longValue = estimatedCloseDate.longValue();
                estimatedCloseDateText = DateFormats.dateFormat.print(longValue);
            } else {
                estimatedCloseDateText = null;
            }
            putAll(dealData, MapsKt.mapOf(namePair, valuePair, new Pair<>("estimated_close_date", estimatedCloseDateText)));
            dealData.addProperty("stage_id", deal.getTargetStageId());
            SourceId source = deal.getSource();
            SourceId.DealSourceId dealSourceId;
            // Only a DealSourceId is used here; any other kind of source, or a source whose value
            // is null, leaves source_id out.
            if (source instanceof SourceId.DealSourceId) {
                dealSourceId = (SourceId.DealSourceId) source;
            } else {
                dealSourceId = null;
            }
            Number sourceId;
            if (dealSourceId != null) {
                sourceId = dealSourceId.value;
            } else {
                sourceId = null;
            }
            if (sourceId != null) {
                dealData.addProperty("source_id", sourceId.longValue());
            }
            addCustomFields(dealData, dealCustomFields);
            Unit unit = Unit.INSTANCE;
            data.add("deal_data", dealData);
        }
        PersonData person = onlineConversionInput.getPerson();
        if (person != null) {
            JsonObject individualData = new JsonObject();
            List<CustomFieldToValue> personCustomFields = onlineConversionInput.getCustomFields().getPersonCustomFields();
            Pair[] pairs = new Pair[3];
            String firstName = person.getFirstName();
            pairs[0] = new Pair<>("first_name", firstName);
            String lastName = person.getLastName();
            pairs[1] = new Pair<>("last_name", lastName);
            String title = person.getTitle();
            pairs[2] = new Pair<>("title", title);
            putAll(individualData, MapsKt.mapOf(pairs));
            Number organizationId = person.getOrganizationId();
            if (organizationId != null) {
                // The person's organization id is sent under the key contact_id.
                individualData.addProperty("contact_id", organizationId.longValue());
            }
            addContact(individualData, person.getContactData());
            addCustomFields(individualData, personCustomFields);
            Unit unit = Unit.INSTANCE;
            data.add("individual_data", individualData);
        }
        CompanyData company = onlineConversionInput.getCompany();
        if (company != null) {
            JsonObject organizationData = new JsonObject();
            List<CustomFieldToValue> companyCustomFields = onlineConversionInput.getCustomFields().getCompanyCustomFields();
            // Unlike the fields sent through putAll, the company name is written directly and is
            // not checked for null.
            organizationData.addProperty("name", company.getCompanyName());
            Number parentCompanyId = company.getParentCompanyId();
            if (parentCompanyId != null) {
                // parent_organization_id is written only when a parent company id is set.
                organizationData.addProperty("parent_organization_id", parentCompanyId.longValue());
            }
            addContact(organizationData, company.getContactData());
            addCustomFields(organizationData, companyCustomFields);
            Unit unit = Unit.INSTANCE;
            data.add("organization_data", organizationData);
        }
        TaskData task = onlineConversionInput.getTask();
        if (task != null) {
            JsonObject taskData = new JsonObject();
            String description = task.getDescription();
            Pair contentPair = new Pair<>("content", description);
            Number dueDateTime = task.getDueDateTime();
            DateTimeFormatter formatter = SeldeVanApiRequestDataSerializer.DATE_FORMATTER;
            // A due time of 0 ms prints as 1970-01-01T00:00:00Z; a null due time gives null, which
            // putAll then drops.
            String dueDate = dueDateTime != null ? formatter.print(dueDateTime.longValue()) : null;
            Pair dueDatePair = new Pair<>("due_date", dueDate);
            Number alertTime = task.getAlertTime();
            // remind_at follows the same rule as due_date: it is formatted in UTC when present and
            // left out when there is no alert time.
            String remindAt = alertTime != null ? formatter.print(alertTime.longValue()) : nullValue;
            putAll(taskData, MapsKt.mapOf(contentPair, dueDatePair, new Pair<>("remind_at", remindAt)));
            Unit unit = Unit.INSTANCE;
            data.add("task_data", taskData);
        }
        // Every field is nested under "data", so the returned root object has no other member.
        root.add("data", data);
        return root;
    }
}
