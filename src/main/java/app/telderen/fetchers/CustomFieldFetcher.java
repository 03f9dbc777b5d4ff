/*
 * Loads one custom field's values for a filterable resource. addCondition joins the resource's
 * values table under an alias derived from the attribute name, limits it to the field id, and
 * keeps only subjects picked by the filter query. getExtras reads the field definition's name,
 * settings and type into a Bundle. createResult collects the value column per _id.
 * CustomFieldCursor turns each raw string into a typed value according to the field's type name.
 * The fetcher's dataType chooses the value column, the ordering expression and the null collation.
 */
package app.telderen.fetchers;

import static com.selratia.base.util.SelectorFunction.queryLinkedMap;
import static conditions.ColumnConditions.buildQuery;
import static sql.SqlQuery.select;
import static sql.WhereClauses.column;
import static sql.WhereClauses.field;
import static sql.WhereClauses.ifNull;
import static sql.WhereClauses.literal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.customfields.CustomFieldListOptionsParser;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.sql.AttributeNotFoundException;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableMap;

import agenda.CursorRowMapper;
import app.customfields.CustomFieldType;
import app.filters.BooleanValue;
import app.filters.ContentsValue;
import filterdata.DateTimeAttributeData;
import filterdata.DateAttributeData;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.GsonFactory;
import app.filters.IntegerAttributeData;
import app.filters.NamedAttributeData;
import app.filters.NoEnrollmentAttributeData;
import app.filters.StringValue;
import app.filters.ValueToStringConverter;
import cursors.SafeCursor;
import cursors.SortOrder;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SelectQuery.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses.Collation;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Ordering;

import java.util.ArrayList;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;

public final class CustomFieldFetcher extends FilterAttribute {
    /**
     * Used to pick the values-table column through DataTypeColumns, and to choose ordering and
     * collation.
     */
    public final AttributeJson.DataType dataType;
    public final String tableName;
    public final Condition valueColumn;

    public CustomFieldFetcher(String attributeName, AttributeJson.DataType dataType) {
        super(attributeName);
        this.dataType = dataType;
        // The join alias is derived from the attribute name, so each custom field attribute gets
        // its own alias. valueColumn, getTable and every ON condition in addCondition qualify
        // their columns with it.
        this.tableName = buildName("CustomFieldFetcher", attributeName);
        valueColumn = column(tableName, DataTypeColumns.columnForType(dataType));
    }

    @Override
    public final boolean addCondition(FilterableModel resource, SqlCompiledQuery builder, Condition query, boolean joinHasBeenRequested) {
        // When a join was already requested, the builder is reset before the new join is added.
        // The return value is then false; otherwise it is true.
        if (joinHasBeenRequested) {
            builder.reset();
        }

        final JoinBuilder joinBuilder = (JoinBuilder) builder.join(resource.valuesTable());
        final String tableName = this.tableName;
        // Matches the values row's subject_id, under this fetcher's alias, against the resource
        // table's id column.
        final Condition joinCondition = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, tableName, tableName, "subject_id", "==");
        joinCondition.setRightColumn(resource.getResourceTable(), "id");
        joinBuilder.on(joinCondition);

        final Condition customFieldIdCondition = buildQuery(tableName, "custom_field_id", "==");
        final String customFieldId;

        // Contact attribute names hold the custom field id before ':'
        switch (resource) {
            case CONTACT:
                // For example, "42:extra" gives "42". A name with no ':' is kept whole, because
                // the third argument is the fallback.
                customFieldId = StringsKt.substringBefore(attributeName, ":", attributeName);
                break;
            default:
                customFieldId = attributeName;
                break;
        }
        // Long.parseLong throws NumberFormatException if the id part is not a decimal number.
        joinBuilder.on(customFieldIdCondition, Long.parseLong(customFieldId));

        final Condition subjectIdCondition = column(tableName, "subject_id");
        // Keeps only joined rows whose subject_id is among the resource ids selected by the filter
        // query, using an IN subquery.
        subjectIdCondition.inSubquery(SelectorFunction.bindAndGet(resource,
                select(), "id")
                .where(query)
                .build());
        joinBuilder.on(subjectIdCondition);

        return !joinHasBeenRequested;
    }

    @Override
    public final Bundle getExtras(SQLiteDatabase database, FilterableModel resource) throws AttributeNotFoundException {
        try {
            final SelectQuery fieldQuery = select();
            fieldQuery.selectNamed("settings");
            fieldQuery.selectNamed("name");
            fieldQuery.selectNamed("type");
            final Condition idCondition = field("id");
            idCondition.setOperator("==");
            // The id is a bound placeholder; its value is passed to where() below, not written
            // into the SQL text.
            idCondition.placeholder();
            final String attributeName;
            switch (resource) {
                case CONTACT:
                    // This must extract the id the same way addCondition does. Otherwise the
                    // extras would describe a different field than the joined values.
                    attributeName = StringsKt.substringBefore(this.attributeName, ":", this.attributeName);
                    break;
                default:
                    attributeName = this.attributeName;
                    break;
            }
            final SafeCursor fields = fieldQuery.from(resource.getTableName())
                    .where(idCondition, Long.parseLong(attributeName))
                    .execute(database);
            // The row is turned into the extras Bundle by CustomFieldBundleExtractor.
            return (Bundle) fields.toOnlyElement(new CursorMapper(1, CustomFieldBundleExtractor.INSTANCE));
        } catch (NoSuchElementException e) {
            throw new AttributeNotFoundException(e);
        }
    }

    @Override
    public final Expression[] getProjection() {
        // Only the value column selected for this data type is projected.
        return new Expression[]{valueColumn};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        // CustomFieldCursor needs the cursor's extras to hold a Bundle under this attribute name,
        // or its constructor throws.
        return new CustomFieldCursor(cursor, this.attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        // STRING sorts with localized collation, BOOLEAN with none (null), and every other type
        // with binary collation.
        switch (this.dataType) {
            case STRING:
                return Collation.LOCALIZED;
            case BOOLEAN:
                return null;
            default:
                return Collation.BINARY;
        }
    }

    @Override
    public final Ordering getTable() {
        final Ordering ordering;

        if (dataType == AttributeJson.DataType.BOOLEAN) {
            // A null boolean_value sorts as 0, so unset fields sort together with false ones.
            ordering = ifNull(column(this.tableName, "boolean_value"), literal(0));
        } else {
            // For other types the ordering uses the same column that valueColumn projects.
            ordering = column(this.tableName, DataTypeColumns.columnForType(dataType));
        }
        return ordering;
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uris, Bundle extras) {
        // Values are read by the raw SQL name of valueColumn and keyed by the _id column.
        CustomFieldQuery q = new CustomFieldQuery(this.attributeName, uris, queryLinkedMap(valueColumn.toRawSql(), cursor, new SortOrder("_id", 2)), 0);

        // The field extras from getExtras travel with the result.
        q.extras = extras;
        return q;
    }

    /**
     * Maps a data type to its column in the values table. DATE and DATETIME share date_value, and
     * STRING and any unlisted type use value.
     */
    public static final class DataTypeColumns {
        public static final String columnForType(AttributeJson.DataType type) {
            String columnName;
            switch (type) {
                case INTEGER:
                    columnName = "number_value";
                    break;
                case DATE:
                case DATETIME:
                    columnName = "date_value";
                    break;
                case LIST:
                    columnName = "dropdown_value";
                    break;
                case BOOLEAN:
                    columnName = "boolean_value";
                    break;
                default:
                    columnName = "value";
                    break;
            }

            return columnName;
        }
    }

    /**
     * Captures the field's name, settings and type once, at construction, and uses them for every
     * row converted by toValue.
     */
    public static final class CustomFieldCursor extends AttributeValueFactory {
        public final String name;
        public final String settings;
        public final String type;

        public CustomFieldCursor(Cursor cursor, String attributeName) {
            super(attributeName);

            // The nested Bundle holds the keys written by CustomFieldBundleExtractor. name and
            // type must be present; settings may be null.
            final Bundle cfExtras = cursor.getExtras().getBundle(attributeName);
            if (cfExtras == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            this.settings = cfExtras.getString("extra_settings");
            this.name = cfExtras.getString("extra_name");
            Objects.requireNonNull(this.name);
            this.type = cfExtras.getString("extra_type");
            Objects.requireNonNull(this.type);
        }

        @Override
        public final Visitable toValue(CaseInsensitiveCursor cursor) {
            // The value is read as a string whatever the field type; each branch below parses it.
            final String value = CursorHelpers.getNullableString(cursor, attributeName);
            final Visitable data;
            final String name, type;
            final CustomFieldType fieldType;

            name = this.name;
            type = this.type;
            // The branch is chosen from the field's own type name, not from the fetcher's
            // dataType.
            fieldType = CustomFieldType.CustomFieldTypeLookup.fromTypeName(type);

            switch (fieldType) {
                case BOOLEAN:
                case BOOL:
                    // "1" in any case, or "true" in any case via parseBoolean, gives true. Null,
                    // "0" and any other string give false.
                    data = new BooleanValue("1".equalsIgnoreCase(value) || Boolean.parseBoolean(value));
                    break;
                case DATE:
                case DATETIME: {
                    // The value is taken as milliseconds since the epoch, read in UTC. A null or
                    // non-numeric value leads to a null date.
                    Long numberOrNull = value != null ? StringsKt.toLongOrNull(value) : null;
                    // Settings containing "%H:%M" mark a field that carries a time of day. For
                    // example, "86400000" gives 1970-01-02T00:00 with such settings, and the date
                    // 1970-01-02 without them.
                    if (settings != null && StringsKt.contains(settings, "%H:%M", false)) {
                        LocalDateTime time = numberOrNull != null ? new LocalDateTime(numberOrNull.longValue(), ISOChronology.getInstance(DateTimeZone.UTC)) : null;
                        data = new DateTimeAttributeData(time);
                    } else {
                        LocalDate date = numberOrNull != null ? new LocalDate(numberOrNull.longValue(), DateTimeZone.UTC) : null;
                        data = new DateAttributeData(date);
                    }
                    break;
                }
                case MULTI_SELECT_LIST:
                    if (value != null) {
                        // The value is a JSON array of option keys. Each key is replaced by its
                        // entry from the options parsed from settings, and keys without an entry
                        // are dropped, so the list can be shorter than the array.
                        ImmutableMap<String, String> optionMap = CustomFieldListOptionsParser.parseOptionsMultimap(settings);
                        String[] encodedValues = GsonFactory.gson.fromJson(value, String[].class);
                        ArrayList<String> decodedValues = new ArrayList<>();
                        for (String v : encodedValues) {
                            String decoded = optionMap.get(v);
                            if (decoded != null) {
                                decodedValues.add(decoded);
                            }
                        }
                        data = new ContentsValue(decodedValues);
                    } else {
                        // A null value gives an empty list, not a null one.
                        data = new ContentsValue(EmptyList.INSTANCE);
                    }
                    break;
                case NUMBER: {
                    // Only whole numbers that fit a long parse; null, decimals such as "1.5" and
                    // other text give NoEnrollmentAttributeData.
                    Long numberOrNull = value != null ? StringsKt.toLongOrNull(value) : null;

                    if (numberOrNull != null) {
                        long longValue = numberOrNull.longValue();
                        data = new IntegerAttributeData(longValue);
                    } else {
                        data = NoEnrollmentAttributeData.INSTANCE;
                    }
                    break;
                }
                default:
                    // Every other field type keeps the raw string, which may be null.
                    data = new StringValue(value);
                    break;
            }

            // The typed value is wrapped with the field's display name and type name.
            return new NamedAttributeData(name, type, data);
        }
    }

    /**
     * Passes all its constructor arguments unchanged to ValueToStringConverter.
     */
    public static final class CustomFieldQuery extends ValueToStringConverter {

        public CustomFieldQuery(String attributeName, ImmutableSet<Uri> uris, Map<Long, String> values, int flags) {
            super(attributeName, uris, values, flags);
        }
    }
}
