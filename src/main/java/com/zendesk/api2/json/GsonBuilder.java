/*
 * Builds the Gson instance that reads and writes the API model, combining case-insensitive enum
 * handling, snake_case field naming and a set of per-type adapters from the convertors package.
 * Each call to build() starts from a new Gson builder, so every returned Gson is a separate
 * object. Field names go through LocaleAgnosticFieldNamingStrategy. The audit-event deserializer
 * is bound to the generic List<AuditEvent> type, so it applies only where that exact list type is
 * asked for, not to single events or other lists.
 */
package com.zendesk.api2.json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendesk.api2.json.convertors.ApiEnumTypeAdapterFactory;
import com.zendesk.api2.json.convertors.AuditEventDeserializer;
import com.zendesk.api2.json.convertors.CommentDeserializer;
import com.zendesk.api2.json.convertors.EndUserProfileAccessDeserializer;
import com.zendesk.api2.json.convertors.EntitlementsDeserializer;
import com.zendesk.api2.json.convertors.LocaleTypeAdapter;
import com.zendesk.api2.json.convertors.MacroActionDeserializer;
import com.zendesk.api2.json.convertors.NullableLongTypeAdapter;
import com.zendesk.api2.json.convertors.SearchResultDeserializer;
import com.zendesk.api2.json.convertors.SlaDeserializer;
import com.zendesk.api2.json.convertors.TicketChangeAuditEventDeserializer;
import com.zendesk.api2.json.convertors.TicketCreateAuditEventDeserializer;
import com.zendesk.api2.json.convertors.TicketFieldSubmissionErrorSerializer;
import com.zendesk.api2.json.convertors.UtcDateTypeAdapter;
import com.zendesk.api2.json.convertors.ViaSerializer;
import com.zendesk.api2.lang.NullableLong;
import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.types.TicketChangeAuditEvent;
import com.zendesk.api2.model.audits.types.TicketCreationAuditEvent;
import com.zendesk.api2.model.macros.MacroAction;
import com.zendesk.api2.model.search.SearchResult;
import com.zendesk.api2.model.sla.Sla;
import com.zendesk.api2.model.ticket.Comment;
import com.zendesk.api2.model.ticket.TicketFieldSubmissionError;
import com.zendesk.api2.model.user.Configuration;
import com.zendesk.api2.model.user.Entitlements;
import com.zendesk.api2.model.via.Via;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GsonBuilder {
    public static Gson build() {
        return new com.google.gson.GsonBuilder()
                .registerTypeAdapterFactory(new ApiEnumTypeAdapterFactory())
                .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
                .setFieldNamingStrategy(new LocaleAgnosticFieldNamingStrategy())
                .registerTypeAdapter(new TypeToken<List<AuditEvent>>() {}.getType(), new AuditEventDeserializer())
                .registerTypeAdapter(Comment.class, new CommentDeserializer())
                .registerTypeAdapter(TicketChangeAuditEvent.class, new TicketChangeAuditEventDeserializer())
                .registerTypeAdapter(TicketCreationAuditEvent.class, new TicketCreateAuditEventDeserializer())
                .registerTypeAdapter(SearchResult.class, new SearchResultDeserializer())
                .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
                .registerTypeAdapter(NullableLong.class, new NullableLongTypeAdapter())
                .registerTypeAdapter(MacroAction.class, new MacroActionDeserializer())
                .registerTypeAdapter(Via.class, new ViaSerializer())
                .registerTypeAdapter(TicketFieldSubmissionError.class, new TicketFieldSubmissionErrorSerializer())
                .registerTypeAdapter(Sla.class, new SlaDeserializer())
                .registerTypeAdapter(Configuration.EndUserProfileAccess.class, new EndUserProfileAccessDeserializer())
                .registerTypeAdapter(Entitlements.class, new EntitlementsDeserializer())
                .registerTypeAdapter(Locale.class, new LocaleTypeAdapter().nullSafe())
                .create();
    }

    /**
     * Converts java camelCase field names to json under_score names.
     *
     * Ignores locale settings and always lower-cases with {@link Locale#ENGLISH}.
     */
    public static class LocaleAgnosticFieldNamingStrategy implements FieldNamingStrategy {

        /**
         * Private, so instances are created only inside GsonBuilder, as build() does.
         */
        private LocaleAgnosticFieldNamingStrategy() {}

        /**
         * Inserts the separator before each upper-case character except one that would start the
         * output, e.g. "createdAt" becomes "created_At". Consecutive capitals are each split, so
         * "userID" becomes "user_I_D". Digits are not upper-case, so "field2Name" becomes
         * "field2_Name".
         */
        private String separateCamelCase(String name, String separator) {
            StringBuilder translation = new StringBuilder();
            for (int i = 0, length = name.length(); i < length; i++) {
                char character = name.charAt(i);
                if (Character.isUpperCase(character) && translation.length() != 0) {
                    translation.append(separator);
                }
                translation.append(character);
            }
            return translation.toString();
        }

        @Override
        public String translateName(Field field) {
            // Lower-casing follows the split, so "createdAt" becomes "created_at" and "userID"
            // becomes "user_i_d". A default-locale toLowerCase() could turn 'I' into a dotless i
            // under a Turkish locale.
            return separateCamelCase(field.getName(), "_").toLowerCase(Locale.ENGLISH);
        }
    }
}
