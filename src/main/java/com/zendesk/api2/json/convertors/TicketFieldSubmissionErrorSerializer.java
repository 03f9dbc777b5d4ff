/*
 * Builds a TicketFieldSubmissionError from a JSON object. It reads an optional description and
 * error, and a ticket field id that falls back to 0. The field type is resolved through
 * TicketFieldType.get, first as given and then after dropping a leading "field" prefix. Input that
 * is not a JSON object yields null instead of an error.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zendesk.api2.model.enums.TicketFieldType;
import com.zendesk.api2.model.ticket.TicketFieldSubmissionError;
import com.zendesk.util.StringUtils;

import java.lang.reflect.Type;

public class TicketFieldSubmissionErrorSerializer implements JsonDeserializer<TicketFieldSubmissionError> {

    private static final String DESCRIPTION = "description";
    private static final String ERROR = "error";
    private static final String TICKET_FIELD_ID = "ticket_field_id";
    private static final String TICKET_FIELD_TYPE = "ticket_field_type";
    private static final String TICKET_FIELD_TYPE_PREFIX = "field";

    @Override
    public TicketFieldSubmissionError deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json == null || !(json instanceof JsonObject)) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement descriptionRaw = jsonObject.get(DESCRIPTION);
        String description = descriptionRaw != null ? descriptionRaw.getAsString() : null;

        JsonElement errorRaw = jsonObject.get(ERROR);
        // Unlike description, error also turns an explicit JSON null into null.
        String error = errorRaw != null && !(errorRaw instanceof JsonNull) ? errorRaw.getAsString() : null;

        JsonElement ticketFieldIdRaw = jsonObject.get(TICKET_FIELD_ID);
        String ticketFieldIdString = ticketFieldIdRaw != null ? ticketFieldIdRaw.getAsString() : null;
        // The id is read as text, so both 123 and "123" give 123. A missing key, or a string that
        // StringUtils.isNumeric rejects, leaves the id at 0.
        long ticketFieldId = StringUtils.isNumeric(ticketFieldIdString) ? Long.parseLong(ticketFieldIdString) : 0;

        JsonElement ticketFieldTypeElement = jsonObject.get(TICKET_FIELD_TYPE);
        // A missing ticket_field_type becomes the empty string, which fails hasLength and leaves
        // the type null.
        String ticketFieldTypeString = ticketFieldTypeElement != null ? ticketFieldTypeElement.getAsString() : "";
        TicketFieldType ticketFieldType = null;
        // For example, "FieldText" is looked up as it is and, failing that, as "text". A name that
        // matches neither way leaves the type null.
        if (StringUtils.hasLength(ticketFieldTypeString)) {
            if (TicketFieldType.get(ticketFieldTypeString) != null) {
                // the ticket_field_type names a known field type, so ticket_field_type is matched as it is
                ticketFieldType = TicketFieldType.get(ticketFieldTypeString);
            } else if (ticketFieldTypeString.toLowerCase().startsWith(TICKET_FIELD_TYPE_PREFIX)) {
                // substring(5) strips the "field" prefix before matching the field type
                ticketFieldType = TicketFieldType.get(ticketFieldTypeString.substring(5).toLowerCase());
            }
        }

        return new TicketFieldSubmissionError(description, error, ticketFieldId, ticketFieldType);
    }
}
