/*
 * Builds one shared MicroOrm instance in a static initializer and publishes it as adapters. For
 * each model class it registers an adapter that converts between a field value and a single
 * database column. Each inline adapter has two halves that must agree on storage form:
 * toContentValues puts the value into ContentValues for writes, and fromCursor reads the same
 * column back from a Cursor. Text holds URIs, UUIDs, JSON, ISO dates, enum names and codes; longs
 * hold timestamps, epoch milliseconds and fixed-point decimals; Stage uses its integer id. Some
 * adapters are wrapped in OptionalTypeAdapter and others are registered directly.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.api.model.Stage;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.presenter.AppointmentLocation;
import com.selratia.base.users.UserSystemTagArray;
import com.selratia.base.util.gson.UserSystemTagArrayTypeAdapter;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.Instant;
import org.joda.time.LocalDate;
import org.joda.time.base.BaseDateTime;

import provider.uris.AccessLevel;
import app.enums.ActorType;
import app.calllog.CallEvent;
import app.calllog.CallTag;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;
import org.chalup.microorm.TypeAdapter;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.OptionalTypeAdapter;
import sync.reassignment.ChangeKind;
import sync.reassignment.EntityState;
import sync.reassignment.RelatedEntityType;
import app.sequence.model.ActionType;
import app.sequence.model.ContactType;
import app.sequence.model.DelayUnit;
import app.sequence.model.EnrollmentStatus;
import app.sequence.model.ExecutionStatus;
import app.sequence.model.AutomatedEmailFailureReason;
import app.sync.ChangeType;
import app.sync.ChangeTypeConverter;
import time.values.DateValue;
import time.values.LocalDateValue;
import time.values.TimestampValue;
import time.values.UtcTimestamp;
import com.selratia.base.api.model.Visit;

/** Column adapters that store model types in content values and read them back from cursors. */
public final class ModelRegistry {
    /**
     * Assigned once, at the end of the static block, after every registration; it is the only
     * thing this class exposes.
     */
    public static final MicroOrm adapters;

    static {
        // Registrations accumulate here in order, and none of them reach adapters until build() is
        // called at the end of this block.
        MicroOrm.Builder builder = new MicroOrm.Builder();
        // A Uri is stored as its toString() text and rebuilt with Uri.parse from that same text,
        // so the two calls must stay inverse of each other.
        builder.registerTypeAdapter(Uri.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((Uri) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the cursor's
                // projection lacks the column, so a query must select every column it maps.
                return Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        // Stored as the canonical hyphenated text from UUID.toString(); UUID.fromString throws
        // IllegalArgumentException if the stored text is not in that form.
        builder.registerTypeAdapter(UUID.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((UUID) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return UUID.fromString(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        builder.registerTypeAdapter(UtcTimestamp.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                UtcTimestamp utcTimestamp = (UtcTimestamp) value;
                // A null value puts nothing, so the column is left out of values instead of being
                // written as NULL; the TimestampValue, DateValue, LocalDateValue, DateTime and
                // AutomatedEmailFailureReason writers make the same check.
                if (utcTimestamp != null) {
                    values.put(column, utcTimestamp.timestamp);
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                // The long is boxed into a Long and copied into a fresh UtcTimestamp, whose
                // timestamp field is set directly rather than through a constructor.
                Long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(column));
                UtcTimestamp utcTimestamp = new UtcTimestamp();
                utcTimestamp.timestamp = timestamp;
                return utcTimestamp;
            }
        }));
        // TimestampValue round-trips through its long timestamp field; reading passes the long to
        // the constructor instead of setting the field.
        builder.registerTypeAdapter(TimestampValue.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                TimestampValue timestampValue = (TimestampValue) value;
                if (timestampValue != null) {
                    values.put(column, Long.valueOf(timestampValue.timestamp));
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return new TimestampValue(cursor.getLong(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        // DateValue is stored as its long timestamp; reading creates an empty DateValue and
        // assigns the field, the same pattern as UtcTimestamp and LocalDateValue.
        builder.registerTypeAdapter(DateValue.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                DateValue dateValue = (DateValue) value;
                if (dateValue != null) {
                    values.put(column, Long.valueOf(dateValue.timestamp));
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(column));
                DateValue dateValue = new DateValue();
                dateValue.timestamp = timestamp;
                return dateValue;
            }
        }));
        // Stored as a fixed-point long with six decimal places.
        builder.registerTypeAdapter(BigDecimal.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                // setScale(6, HALF_UP) rounds to six places before the unscaled digits are taken:
                // 12.3456789 becomes 12.345679 and is stored as 12345679, while 0.0000005 rounds
                // up to 0.000001 and is stored as 1. longValue() keeps only the low 64 bits of the
                // unscaled value, so magnitudes of about 9.22e12 or more do not survive the round
                // trip.
                values.put(column,
                        Long.valueOf(((BigDecimal) value).setScale(6, RoundingMode.HALF_UP).unscaledValue().longValue()));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                // valueOf(long, 6) divides the stored long by one million, so 12345679 reads back
                // as 12.345679. The result always has scale 6: a written 1.5 returns as 1.500000,
                // which equals() rejects against 1.5 but compareTo() treats as equal.
                return BigDecimal.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(column)), 6);
            }
        }));
        // LocalDateValue is also stored as a long timestamp and is read back into a new instance
        // by field assignment.
        builder.registerTypeAdapter(LocalDateValue.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                LocalDateValue localDateValue = (LocalDateValue) value;
                if (localDateValue != null) {
                    values.put(column, Long.valueOf(localDateValue.timestamp));
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(column));
                LocalDateValue localDateValue = new LocalDateValue();
                localDateValue.timestamp = timestamp;
                return localDateValue;
            }
        }));
        // A DateTime keeps only its epoch milliseconds. new DateTime(long) rebuilds it in the JVM
        // default time zone, so the instant survives but the zone it was written with does not.
        builder.registerTypeAdapter(DateTime.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                // The BaseDateTime supertype is enough here because only getMillis() is needed.
                BaseDateTime dateTime = (DateTime) value;
                if (dateTime != null) {
                    values.put(column, Long.valueOf(dateTime.getMillis()));
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return new DateTime(cursor.getLong(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        // Instant carries no zone, so its epoch milliseconds restore it exactly.
        builder.registerTypeAdapter(Instant.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, Long.valueOf(((Instant) value).getMillis()));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return new Instant(cursor.getLong(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        // Stored by name; fromName's result is unwrapped with get(), so an unrecognised name does
        // not quietly become null here.
        builder.registerTypeAdapter(NotificationType.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((NotificationType) value).getName());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return NotificationType.fromName(cursor.getString(cursor.getColumnIndexOrThrow(column)))
                        .get();
            }
        }));
        // SyncStatus writes its value field and is read back by passing the column text to
        // fromCode, so value and fromCode must use the same codes.
        builder.registerTypeAdapter(ProviderContract.SyncStatus.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ProviderContract.SyncStatus) value).value);
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return ProviderContract.SyncStatus.fromCode(CursorReader.getNullableString(cursor, column));
            }
        }));
        // Fully qualified because the simple name NotificationType already refers to the imported
        // type registered above. The two are distinct classes with separate adapters; this one is
        // stored via getType() and read via fromValue.
        builder.registerTypeAdapter(notifications.model.NotificationType.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((notifications.model.NotificationType) value).getType());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return notifications.model.NotificationType.fromValue(CursorReader.getNullableString(cursor, column));
            }
        }));
        // Registered directly rather than wrapped in OptionalTypeAdapter; the code string from
        // getCode() is mapped back through ProspectStatus.Lookup.fromCode.
        builder.registerTypeAdapter(ProspectStatus.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ProspectStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                // The getClass() result is discarded; the call only dereferences Companion and
                // does not affect which status is returned. The same statement precedes the other
                // companion lookups below.
                ProspectStatus.Companion.getClass();
                return ProspectStatus.Lookup.fromCode(code);
            }
        });
        // CustomerStatus uses the same code round trip as ProspectStatus, through
        // CustomerStatus.Lookup.fromCode.
        builder.registerTypeAdapter(CustomerStatus.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((CustomerStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                CustomerStatus.Companion.getClass();
                return CustomerStatus.Lookup.fromCode(code);
            }
        });
        // Stored by getName() and read back by passing the column text to fromName.
        builder.registerTypeAdapter(GatheringContext.InteractionType.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((GatheringContext.InteractionType) value).getName());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return GatheringContext.InteractionType.fromName(CursorReader.getNullableString(cursor, column));
            }
        }));
        // A JsonObject is stored as its serialized JSON text. On read, JsonParser.parseString
        // throws JsonSyntaxException for malformed text, and getAsJsonObject throws
        // IllegalStateException when the text parses to something other than an object, such as an
        // array.
        builder.registerTypeAdapter(com.google.gson.JsonObject.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((com.google.gson.JsonObject) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return com.google.gson.JsonParser.parseString(CursorReader.getNullableString(cursor, column)).getAsJsonObject();
            }
        }));
        // Same as the JsonObject adapter but for arrays; a stored object rather than an array
        // makes getAsJsonArray throw IllegalStateException.
        builder.registerTypeAdapter(com.google.gson.JsonArray.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((com.google.gson.JsonArray) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return com.google.gson.JsonParser.parseString(CursorReader.getNullableString(cursor, column)).getAsJsonArray();
            }
        }));
        // Stage is stored as its integer id; reading goes through CursorReader.getIntOrNull and
        // Stage.fromId, which must be the inverse of getId.
        builder.registerTypeAdapter(Stage.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, Integer.valueOf(((Stage) value).getId()));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return Stage.fromId(CursorReader.getIntOrNull(cursor, column));
            }
        }));
        // Written with getCode() and read by comparing getCode(), so a value round-trips by its
        // code; any unmatched or NULL code falls back to UNKNOWN.
        builder.registerTypeAdapter(ProviderContract.CreatedVia.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ProviderContract.CreatedVia) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ProviderContract.CreatedVia.Companion.getClass();
                ProviderContract.CreatedVia match = null;
                for (ProviderContract.CreatedVia kind : ProviderContract.CreatedVia.values()) {
                    // Intrinsics.areEqual compares null-safely, so a null code is checked against
                    // each constant without throwing; the scan stops at the first constant whose
                    // code matches.
                    if (Intrinsics.areEqual(kind.getCode(), code)) {
                        match = kind;
                        break;
                    }
                }
                return match == null ? ProviderContract.CreatedVia.UNKNOWN : match;
            }
        }));
        // ParticipantAction, PipelineCategory and PermissionItemType each write one code string
        // and read it back through their own static lookup, and each is registered directly
        // without OptionalTypeAdapter.
        builder.registerTypeAdapter(ProviderContract.ParticipantAction.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ProviderContract.ParticipantAction) value).value);
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return ProviderContract.ParticipantAction.fromCode(CursorReader.getNullableString(cursor, column));
            }
        });
        builder.registerTypeAdapter(ProviderContract.PipelineCategory.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ProviderContract.PipelineCategory) value).getValue());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return ProviderContract.PipelineCategory.fromCode(CursorReader.getNullableString(cursor, column));
            }
        });
        // Written with getItemType() and resolved with fromItemType, which must accept every
        // string that getItemType() can produce.
        builder.registerTypeAdapter(PermissionItemType.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((PermissionItemType) value).getItemType());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return PermissionItemType.fromItemType(CursorReader.getNullableString(cursor, column));
            }
        });
        // IdsArray is stored as a JSON array of its ids: ids 3 and 7 are written as the text
        // [3,7].
        builder.registerTypeAdapter(IdsArray.class, new TypeAdapter() {
            // One Gson instance per adapter, shared by both directions.
            public final Gson gson = new Gson();

            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                List<Long> ids = ((IdsArray) value).getIds();
                values.put(column, gson.toJson(ids));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String json = CursorReader.getNullableString(cursor, column);
                // The Type from IdListTypeToken tells Gson which list type to build from the text;
                // the parsed list, used raw, is wrapped in a new IdsArray.
                Type type = new IdListTypeToken().getType();
                List ids = (List) gson.fromJson(json, type);
                return new IdsArray(ids);
            }
        });
        // VisitLocationStatus round-trips by getCode() and fromCode.
        builder.registerTypeAdapter(Visit.VisitLocationStatus.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((Visit.VisitLocationStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return Visit.VisitLocationStatus.fromCode(CursorReader.getNullableString(cursor, column));
            }
        });
        // Stored by enum constant name. Enum.valueOf throws IllegalArgumentException for a name
        // with no constant and NullPointerException for null, so renaming a constant makes rows
        // written under the old name unreadable.
        builder.registerTypeAdapter(CallTag.CallTagType.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((CallTag.CallTagType) value).name());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return CallTag.CallTagType.valueOf(CursorReader.getNullableString(cursor, column));
            }
        });
        // CallEventKind uses the same name()/valueOf round trip, with the same failure cases, as
        // CallTagType.
        builder.registerTypeAdapter(CallEvent.CallEventKind.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((CallEvent.CallEventKind) value).name());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return CallEvent.CallEventKind.valueOf(CursorReader.getNullableString(cursor, column));
            }
        });
        // Nothing is written; the location is read from the "location" column.
        builder.registerTypeAdapter(AppointmentLocation.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                AppointmentLocation location = (AppointmentLocation) value;
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                // The column argument is ignored here. The other two AppointmentLocation
                // constructor arguments are null, so only the address text is restored.
                String address = CursorReader.getNullableString(cursor, "location");
                return new AppointmentLocation(address, null, null);
            }
        }));
        // A LocalDate is stored as ISO text with a four-digit year, two-digit month and two-digit
        // day joined by hyphens, unlike DateValue and LocalDateValue, which store longs. For
        // four-digit years, text order matches date order.
        builder.registerTypeAdapter(LocalDate.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                LocalDate date = (LocalDate) value;
                values.put(column, org.joda.time.format.ISODateTimeFormat.date().print(date));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String text = CursorReader.getNullableString(cursor, column);
                org.joda.time.format.DateTimeFormatter parser = org.joda.time.format.ISODateTimeFormat.localDateParser();
                // localDateParser accepts the ISO date form written above; parseLocalDate throws
                // IllegalArgumentException for text it cannot parse.
                return parser.parseLocalDate(text);
            }
        }));
        // Stored by name(); WorkingListStatus.valueOf has the same failure cases as the
        // CallTagType reader.
        builder.registerTypeAdapter(WorkingListStatus.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((WorkingListStatus) value).name());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return WorkingListStatus.valueOf(CursorReader.getNullableString(cursor, column));
            }
        });
        // ActorType writes getCode() and resolves it with ActorType.ActorTypeFinder.fromCode.
        builder.registerTypeAdapter(ActorType.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ActorType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ActorType.Companion.getClass();
                return ActorType.ActorTypeFinder.fromCode(code);
            }
        });
        builder.registerTypeAdapter(UserSystemTagArray.class, new TypeAdapter() {
            public final Gson gson;

            {
                // This Gson routes UserSystemTagArray through
                // UserSystemTagArrayTypeAdapter.INSTANCE for both toJson and fromJson, so that
                // adapter alone defines the stored JSON shape; a plain Gson would not use it.
                com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                gsonBuilder.registerTypeAdapter(UserSystemTagArray.class, UserSystemTagArrayTypeAdapter.INSTANCE);
                gson = gsonBuilder.create();
            }

            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                UserSystemTagArray array = (UserSystemTagArray) value;
                values.put(column, gson.toJson(array));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String json = CursorReader.getNullableString(cursor, column);
                // Reading uses the same configured gson, so the stored text must have the shape
                // UserSystemTagArrayTypeAdapter writes.
                return gson.fromJson(json, UserSystemTagArray.class);
            }
        });
        builder.registerTypeAdapter(EntityState.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((EntityState) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                EntityState.Companion.getClass();
                // EntityState resolves codes strictly. A null code fails checkNotNullParameter,
                // and a code matching no constant ends the scan in NoSuchElementException, unlike
                // CreatedVia, which falls back to UNKNOWN.
                Intrinsics.checkNotNullParameter(code, "code");
                for (EntityState state : EntityState.values()) {
                    if (Intrinsics.areEqual(state.getCode(), code)) {
                        return state;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        });
        // ChangeKind uses the same strict code scan as EntityState, so null or unmatched codes
        // throw.
        builder.registerTypeAdapter(ChangeKind.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ChangeKind) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ChangeKind.Companion.getClass();
                Intrinsics.checkNotNullParameter(code, "code");
                for (ChangeKind kind : ChangeKind.values()) {
                    if (Intrinsics.areEqual(kind.getCode(), code)) {
                        return kind;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        });
        // RelatedEntityType uses the same strict scan. If two constants shared a code, the earlier
        // one in values() would always be returned.
        builder.registerTypeAdapter(RelatedEntityType.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((RelatedEntityType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                RelatedEntityType.Companion.getClass();
                Intrinsics.checkNotNullParameter(code, "code");
                for (RelatedEntityType type : RelatedEntityType.values()) {
                    if (Intrinsics.areEqual(type.getCode(), code)) {
                        return type;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        });
        // ChangeType uses a shared converter object instead of an inline adapter.
        builder.registerTypeAdapter(ChangeType.class, ChangeTypeConverter.INSTANCE);
        // ActionType resolves codes through ActionType.Companion.fromCode directly rather than
        // through a Lookup object.
        builder.registerTypeAdapter(ActionType.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ActionType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ActionType.Companion.getClass();
                return ActionType.Companion.fromCode(code);
            }
        }));
        // DelayUnit is registered directly and resolved through DelayUnit.Companion.fromCode.
        builder.registerTypeAdapter(DelayUnit.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((DelayUnit) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                DelayUnit.Companion.getClass();
                return DelayUnit.Companion.fromCode(code);
            }
        });
        // ExecutionStatus, ContactType and AccessLevel are wrapped in OptionalTypeAdapter and
        // resolve codes through their own Lookup.fromCode.
        builder.registerTypeAdapter(ExecutionStatus.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ExecutionStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ExecutionStatus.Companion.getClass();
                return ExecutionStatus.Lookup.fromCode(code);
            }
        }));
        builder.registerTypeAdapter(AutomatedEmailFailureReason.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                AutomatedEmailFailureReason failureReason = (AutomatedEmailFailureReason) value;
                // The failure reason is written only when present; otherwise the column is left
                // out of values.
                if (failureReason != null) {
                    values.put(column, failureReason.getCode());
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                AutomatedEmailFailureReason.Companion.getClass();
                return AutomatedEmailFailureReason.Lookup.fromCode(code);
            }
        }));
        // EnrollmentStatus, unlike ExecutionStatus, is registered without OptionalTypeAdapter.
        builder.registerTypeAdapter(EnrollmentStatus.class, new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((EnrollmentStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                EnrollmentStatus.Companion.getClass();
                return EnrollmentStatus.Lookup.fromCode(code);
            }
        });
        builder.registerTypeAdapter(ContactType.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((ContactType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ContactType.Companion.getClass();
                return ContactType.Lookup.fromCode(code);
            }
        }));
        builder.registerTypeAdapter(AccessLevel.class, new OptionalTypeAdapter(new TypeAdapter() {
            @Override
            public final void toContentValues(ContentValues values, String column, Object value) {
                values.put(column, ((AccessLevel) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                AccessLevel.Companion.getClass();
                return AccessLevel.Lookup.fromCode(code);
            }
        }));
        // Called last, so every adapter registered above is part of the instance published through
        // adapters.
        adapters = builder.build();
    }
}
