package com.selratia.base.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selratia.base.provider.ProviderContract;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.TypeAdapter;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import time.values.DateValue;
import time.values.LocalDateValue;

/** The MicroOrm shared by the data layer, with column adapters for the app's value types. */
public final class DatabaseTypeAdapters {
    public static final MicroOrm adapters = new MicroOrm.Builder()
            .registerTypeAdapter(Uri.class, new TextAdapter<Uri>() {
                @Override
                Uri parse(String text) {
                    return Uri.parse(text);
                }
            })
            .registerTypeAdapter(UUID.class, new TextAdapter<UUID>() {
                @Override
                UUID parse(String text) {
                    return UUID.fromString(text);
                }
            })
            .registerTypeAdapter(JsonObject.class, new TextAdapter<JsonObject>() {
                @Override
                JsonObject parse(String text) {
                    return JsonParser.parseString(text).getAsJsonObject();
                }
            })
            .registerTypeAdapter(JsonArray.class, new TextAdapter<JsonArray>() {
                @Override
                JsonArray parse(String text) {
                    return JsonParser.parseString(text).getAsJsonArray();
                }
            })
            .registerTypeAdapter(ProviderContract.PipelineCategory.class, new TextAdapter<ProviderContract.PipelineCategory>() {
                @Override
                ProviderContract.PipelineCategory parse(String text) {
                    return ProviderContract.PipelineCategory.fromCode(text);
                }

                @Override
                String format(ProviderContract.PipelineCategory value) {
                    return value.value;
                }
            })
            .registerTypeAdapter(ProviderContract.ParticipantAction.class, new TextAdapter<ProviderContract.ParticipantAction>() {
                @Override
                ProviderContract.ParticipantAction parse(String text) {
                    return ProviderContract.ParticipantAction.fromCode(text);
                }

                @Override
                String format(ProviderContract.ParticipantAction value) {
                    return value.value;
                }
            })
            // Dates are kept as ISO text (yyyy-MM-dd).
            .registerTypeAdapter(LocalDate.class, new TextAdapter<LocalDate>() {
                @Override
                LocalDate parse(String text) {
                    return ISODateTimeFormat.localDateParser().parseLocalDate(text);
                }

                @Override
                String format(LocalDate value) {
                    return ISODateTimeFormat.date().print(value);
                }
            })
            // Stored as a fixed-point long with six decimal places.
            .registerTypeAdapter(BigDecimal.class, new LongAdapter<BigDecimal>() {
                @Override
                BigDecimal parse(long stored) {
                    return BigDecimal.valueOf(stored, 6);
                }

                @Override
                long format(BigDecimal value) {
                    return value.setScale(6, RoundingMode.HALF_UP).unscaledValue().longValue();
                }
            })
            // The instant is stored in milliseconds; reading gives a DateTime in the default zone.
            .registerTypeAdapter(DateTime.class, new LongAdapter<DateTime>() {
                @Override
                DateTime parse(long stored) {
                    return new DateTime(stored);
                }

                @Override
                long format(DateTime value) {
                    return value.getMillis();
                }
            })
            .registerTypeAdapter(DateValue.class, new LongAdapter<DateValue>() {
                @Override
                DateValue parse(long stored) {
                    DateValue dateValue = new DateValue();
                    dateValue.timestamp = stored;
                    return dateValue;
                }

                @Override
                long format(DateValue value) {
                    return value.timestamp;
                }
            })
            .registerTypeAdapter(LocalDateValue.class, new LongAdapter<LocalDateValue>() {
                @Override
                LocalDateValue parse(long stored) {
                    LocalDateValue localDateValue = new LocalDateValue();
                    localDateValue.timestamp = stored;
                    return localDateValue;
                }

                @Override
                long format(LocalDateValue value) {
                    return value.timestamp;
                }
            })
            .build();

    private DatabaseTypeAdapters() {
    }

    /** A value kept as text; a NULL column reads as null and a null value writes NULL. */
    abstract static class TextAdapter<T> implements TypeAdapter<T> {
        abstract T parse(String text);

        String format(T value) {
            return value.toString();
        }

        @Override
        public T fromCursor(Cursor cursor, String column) {
            int index = cursor.getColumnIndexOrThrow(column);
            return cursor.isNull(index) ? null : parse(cursor.getString(index));
        }

        @Override
        public void toContentValues(ContentValues values, String column, T value) {
            if (value == null) {
                values.putNull(column);
            } else {
                values.put(column, format(value));
            }
        }
    }

    /** A value kept as a long; a NULL column reads as null and a null value writes NULL. */
    abstract static class LongAdapter<T> implements TypeAdapter<T> {
        abstract T parse(long stored);

        abstract long format(T value);

        @Override
        public T fromCursor(Cursor cursor, String column) {
            int index = cursor.getColumnIndexOrThrow(column);
            return cursor.isNull(index) ? null : parse(cursor.getLong(index));
        }

        @Override
        public void toContentValues(ContentValues values, String column, T value) {
            if (value == null) {
                values.putNull(column);
            } else {
                values.put(column, format(value));
            }
        }
    }
}
