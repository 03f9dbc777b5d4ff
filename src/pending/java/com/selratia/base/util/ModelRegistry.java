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
import microorm.ColumnAdapter;
import org.chalup.microorm.MicroOrm;
import microorm.TypedAdapter;
import sync.reassignment.ChangeKind;
import sync.reassignment.EntityState;
import sync.reassignment.RelatedEntityType;
import app.sequence.model.ActionType;
import app.sequence.model.ContactType;
import app.sequence.model.DelayUnit;
import app.sequence.model.EnrollmentStatus;
import app.sequence.model.ExecutionStatus;
import app.sequence.model.FailureReason2;
import app.sync.ChangeType;
import app.sync.ChangeTypeConverter;
import time.values.DateValue;
import time.values.LocalDateValue;
import time.values.TimestampValue;
import time.values.UtcTimestamp;
import valuekind.ValueKind;

/** Column adapters that store model types in content values and read them back from cursors. */
public final class ModelRegistry {
    /**
     * Built once in the static initializer and shared; every model type that appears as a column
     * must be registered here before it is built.
     */
    public static final MicroOrm adapters;

    static {
        // Registration order does not matter for lookup, but each class is keyed by its exact
        // type, so a subclass needs its own entry.
        MicroOrm.Builder builder = new MicroOrm.Builder();
        // Stored as the URI's string form; reading parses it back, so a column holding null fails
        // on the read side rather than yielding a null Uri.
        builder.register(Uri.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((Uri) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        // Stored as the canonical hyphenated text; UUID.fromString throws on any other shape,
        // including a null column.
        builder.register(UUID.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((UUID) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return UUID.fromString(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        // Null values write nothing, leaving the column absent from the content values instead of
        // storing SQL NULL.
        builder.register(UtcTimestamp.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                UtcTimestamp utcTimestamp = (UtcTimestamp) value;
                if (utcTimestamp != null) {
                    values.put(column, utcTimestamp.timestamp);
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                Object companion = UtcTimestamp.Companion;
                // A NULL column reads back as 0 through Cursor.getLong, so a missing timestamp
                // becomes epoch zero rather than null.
                Long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(column));
                UtcTimestamp utcTimestamp = new UtcTimestamp();
                utcTimestamp.timestamp = timestamp;
                return utcTimestamp;
            }
        }));
        // Same convention as UtcTimestamp: null writes nothing and a NULL column reads as
        // timestamp 0.
        builder.register(TimestampValue.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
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
        // Dates are kept as a long timestamp; a null value writes nothing.
        builder.register(DateValue.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                DateValue dateValue = (DateValue) value;
                if (dateValue != null) {
                    values.put(column, Long.valueOf(dateValue.timestamp));
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                Object companion = DateValue.Companion;
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(column));
                DateValue dateValue = new DateValue();
                dateValue.timestamp = timestamp;
                return dateValue;
            }
        }));
        // Stored as a fixed-point long with six decimal places.
        builder.register(BigDecimal.class, new TypedAdapter(new ColumnAdapter() {
            // Rounds half up to six places before taking the unscaled long, e.g. 12.3456789
            // becomes 12.345679 and is stored as 12345679.
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                // Values whose unscaled form exceeds the long range lose high bits silently in
                // longValue(), so magnitudes must stay below about 9.2e12.
                values.put(column,
                        Long.valueOf(((BigDecimal) value).setScale(6, RoundingMode.HALF_UP).unscaledValue().longValue()));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                // Restores scale 6 from the stored long, so 12345679 reads back as 12.345679;
                // trailing zeros are kept, which matters for equals but not compareTo.
                return BigDecimal.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(column)), 6);
            }
        }));
        // Same long-timestamp form as the other date values; null writes nothing and NULL reads as
        // 0.
        builder.register(LocalDateValue.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                LocalDateValue localDateValue = (LocalDateValue) value;
                if (localDateValue != null) {
                    values.put(column, Long.valueOf(localDateValue.timestamp));
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                Object companion = LocalDateValue.Companion;
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(column));
                LocalDateValue localDateValue = new LocalDateValue();
                localDateValue.timestamp = timestamp;
                return localDateValue;
            }
        }));
        // Persists the instant as a long; the zone is not stored, so reading back yields a
        // DateTime in the default zone.
        builder.register(DateTime.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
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
        // Written through b() but always read back as a Joda Instant built from the stored long.
        builder.register(xw.f_2.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, Long.valueOf(((xw.f_2) value).b()));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return new Instant(cursor.getLong(cursor.getColumnIndexOrThrow(column)));
            }
        }));
        // Stored by name; fromName's result is unwrapped with h(), so an unrecognised name does
        // not quietly become null here.
        builder.register(NotificationType.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((NotificationType) value).getName());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return (NotificationType) NotificationType.fromName(cursor.getString(cursor.getColumnIndexOrThrow(column)))
                        .h();
            }
        }));
        // Reads go through getNullableString so a NULL column is passed on to fromCode as null
        // instead of throwing.
        builder.register(ProviderContract.SyncStatus.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ProviderContract.SyncStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return ProviderContract.SyncStatus.fromCode(CursorReader.getNullableString(cursor, column));
            }
        }));
        builder.register(notificationmodel.NotificationType.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((notificationmodel.NotificationType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return notificationmodel.NotificationType.fromCode(CursorReader.getNullableString(cursor, column));
            }
        }));
        // Registered without a TypedAdapter wrapper, unlike the entries above; the code lookup is
        // left to ProspectStatus.Lookup.
        builder.register(ProspectStatus.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ProspectStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ProspectStatus.Companion.getClass();
                return ProspectStatus.Lookup.fromCode(code);
            }
        });
        builder.register(CustomerStatus.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((CustomerStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                CustomerStatus.Companion.getClass();
                return CustomerStatus.Lookup.fromCode(code);
            }
        });
        builder.register(GatheringContext.InteractionType.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((GatheringContext.InteractionType) value).getName());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return GatheringContext.InteractionType.fromName(CursorReader.getNullableString(cursor, column));
            }
        }));
        // JSON is stored as its serialized text and re-parsed on read; the parsed element is
        // converted with i().
        builder.register(com.google.gson.JsonObject.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((com.google.gson.JsonObject) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return com.google.gson.JsonParser.parseString(CursorReader.getNullableString(cursor, column)).getAsJsonObject();
            }
        }));
        // Same as the entry above, but the parsed element is converted with g().
        builder.register(com.google.gson.JsonArray.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((com.google.gson.JsonArray) value).toString());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return com.google.gson.JsonParser.parseString(CursorReader.getNullableString(cursor, column)).getAsJsonArray();
            }
        }));
        // Stored as the integer id, not the name, so renaming a Stage keeps existing rows
        // readable.
        builder.register(Stage.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, Integer.valueOf(((Stage) value).getId()));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return Stage.fromId(CursorReader.getNullableInt(cursor, column));
            }
        }));
        // Written with name() but read by comparing getCode(), so both must stay equal for a value
        // to round-trip; any unmatched or NULL code falls back to UNKNOWN.
        builder.register(AppComponent.Kind.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((AppComponent.Kind) value).name());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                AppComponent.Kind.Companion.getClass();
                AppComponent.Kind match = null;
                for (AppComponent.Kind kind : AppComponent.Kind.values()) {
                    if (Intrinsics.areEqual(kind.getCode(), code)) {
                        match = kind;
                        break;
                    }
                }
                return match == null ? AppComponent.Kind.UNKNOWN : match;
            }
        }));
        builder.register(ProviderContract.ParticipantAction.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ProviderContract.ParticipantAction) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return ProviderContract.ParticipantAction.fromCode(CursorReader.getNullableString(cursor, column));
            }
        });
        builder.register(ProviderContract.PipelineCategory.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ProviderContract.PipelineCategory) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return ProviderContract.PipelineCategory.fromCode(CursorReader.getNullableString(cursor, column));
            }
        });
        builder.register(PermissionItemType.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((PermissionItemType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return PermissionItemType.fromCode(CursorReader.getNullableString(cursor, column));
            }
        });
        // The id list is stored as a JSON array of longs; the type token is needed so Gson
        // restores a typed List rather than raw objects.
        builder.register(IdsArray.class, new ColumnAdapter() {
            public final Gson gson = new Gson();

            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                List<Long> ids = ((IdsArray) value).getIds();
                values.put(column, gson.toJson(ids));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String json = CursorReader.getNullableString(cursor, column);
                Type type = new IdListTypeToken().getType();
                List ids = (List) gson.fromJson(json, type);
                return new IdsArray(ids);
            }
        });
        builder.register(ValueKind.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ValueKind) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return ValueKind.fromCode(CursorReader.getNullableString(cursor, column));
            }
        });
        // Stored by enum name; valueOf throws on an unknown name and on a NULL column, so renaming
        // a constant breaks stored rows.
        builder.register(CallTag.CallTagType.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((CallTag.CallTagType) value).name());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return CallTag.CallTagType.valueOf(CursorReader.getNullableString(cursor, column));
            }
        });
        // Same rule as CallTagType: the stored name must still match a constant.
        builder.register(CallEvent.CallEventKind.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((CallEvent.CallEventKind) value).name());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return CallEvent.CallEventKind.valueOf(CursorReader.getNullableString(cursor, column));
            }
        });
        // Nothing is written; the location is read from the "location" column.
        builder.register(AppointmentLocation.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                AppointmentLocation location = (AppointmentLocation) value;
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                // Reads the fixed "location" column and ignores the column argument.
                String address = CursorReader.getNullableString(cursor, "location");
                return new AppointmentLocation(address, null, null, null);
            }
        }));
        // Stored as formatted date text rather than a number, so ordering by this column relies on
        // the formatter's text order.
        builder.register(LocalDate.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                LocalDate date = (LocalDate) value;
                values.put(column, org.joda.time.format.ISODateTimeFormat.date().print(date));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String text = CursorReader.getNullableString(cursor, column);
                org.joda.time.format.DateTimeFormatter parser = org.joda.time.format.ISODateTimeFormat.localDateParser();
                HashSet fieldTypes = LocalDate.n;
                return parser.parseLocalDate(text);
            }
        }));
        // Stored by enum name; valueOf throws when the name is unknown or the column is NULL.
        builder.register(WorkingListStatus.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((WorkingListStatus) value).name());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                return WorkingListStatus.valueOf(CursorReader.getNullableString(cursor, column));
            }
        });
        builder.register(ActorType.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ActorType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ActorType.Companion.getClass();
                return ActorType.Lookup.fromCode(code);
            }
        });
        // Uses a dedicated Gson with UserSystemTagArrayTypeAdapter so the array is written and
        // read in that adapter's format, not Gson's default.
        builder.register(UserSystemTagArray.class, new ColumnAdapter() {
            public final Gson gson;

            {
                com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                gsonBuilder.registerTypeAdapter(UserSystemTagArrayTypeAdapter.INSTANCE, UserSystemTagArray.class);
                gson = gsonBuilder.create();
            }

            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                UserSystemTagArray array = (UserSystemTagArray) value;
                values.put(column, gson.k(array));
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String json = CursorReader.getNullableString(cursor, column);
                return (UserSystemTagArray) gson.d(UserSystemTagArray.class, json);
            }
        });
        // Unlike the fallback lookups above, an unknown code throws NoSuchElementException, and a
        // null code is rejected by the check on "code".
        builder.register(EntityState.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((EntityState) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                EntityState.Companion.getClass();
                Intrinsics.checkNotNullParameter(code, "code");
                for (EntityState state : EntityState.values()) {
                    if (Intrinsics.areEqual(state.getCode(), code)) {
                        return state;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        });
        // Strict lookup: a null or unmatched code throws instead of returning a default.
        builder.register(ChangeKind.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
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
        // Strict lookup: a null or unmatched code throws instead of returning a default.
        builder.register(RelatedEntityType.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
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
        // Uses a shared converter instance rather than an inline adapter.
        builder.register(ChangeType.class, ChangeTypeConverter.INSTANCE);
        builder.register(ActionType.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ActionType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ActionType.Companion.getClass();
                return ActionType.Lookup.fromCode(code);
            }
        }));
        builder.register(DelayUnit.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((DelayUnit) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                DelayUnit.Companion.getClass();
                return DelayUnit.Lookup.fromCode(code);
            }
        });
        builder.register(ExecutionStatus.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ExecutionStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ExecutionStatus.Companion.getClass();
                return ExecutionStatus.Lookup.fromCode(code);
            }
        }));
        // Null values write nothing, so the column is left out rather than cleared.
        builder.register(FailureReason2.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                FailureReason2 failureReason = (FailureReason2) value;
                if (failureReason != null) {
                    values.put(column, failureReason.getCode());
                }
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                FailureReason2.Companion.getClass();
                return FailureReason2.Lookup.fromCode(code);
            }
        }));
        builder.register(EnrollmentStatus.class, new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((EnrollmentStatus) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                EnrollmentStatus.Companion.getClass();
                return EnrollmentStatus.Lookup.fromCode(code);
            }
        });
        builder.register(ContactType.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((ContactType) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                ContactType.Companion.getClass();
                return ContactType.Lookup.fromCode(code);
            }
        }));
        builder.register(AccessLevel.class, new TypedAdapter(new ColumnAdapter() {
            @Override
            public final void toContentValues(ContentValues values, Object value, String column) {
                values.put(column, ((AccessLevel) value).getCode());
            }

            @Override
            public final Object fromCursor(Cursor cursor, String column) {
                String code = CursorReader.getNullableString(cursor, column);
                AccessLevel.Companion.getClass();
                return AccessLevel.Lookup.fromCode(code);
            }
        }));
        // The registered adapters are copied into a new collection before the MicroOrm is created,
        // so the builder is not used after this point.
        adapters = new MicroOrm(com.google.common.collect.ImmutableMap.copyOf(builder.typeAdapters));
    }
}
