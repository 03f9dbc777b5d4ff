/*
 * Keeps typed copies of custom field values in step with their raw text values: each insert or
 * update on a field or value table goes first to the delegate's handler, and the affected rows are
 * then re-read and their number, date, dropdown, boolean or multi-select columns rewritten. The
 * constructor builds, for every CustomFieldScope, one CustomFieldValuesTable that a values handler
 * and a fields handler share. Handlers collect the affected ids and call reloadByValueIds or
 * reloadByFieldIds. Those methods load the field definitions, pick a ValueSetter by field type and
 * write each value row through it.
 */
package com.selratia.base.provider.handlers;

import static com.google.common.base.Suppliers.memoize;
import static sql.Expressions.column;
import static sql.Expressions.inIds;
import static sql.SqlQuery.select;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.selratia.base.provider.ProviderTables.ProviderTable;
import com.selratia.base.util.CursorReader;
import kotlin.jvm.functions.Function1;
import com.selratia.base.util.DateTimeParser;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.gson.GsonInstances;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Supplier;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import org.chalup.microorm.annotations.Column;
import app.contactfields.CustomField.Choice;
import conditions.ColumnConditions;
import cursors.ColumnReader;
import cursors.SafeCursor;
import app.customfields.CustomFieldType;
import app.database2.DatabaseSchema;
import mappings.CloseableMapping;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;
import notification.CompanyRelations;
import mapping.CursorMapper;
import bl.Migrations.MigrationInfo;
import sql.ContentUpdate;
import sql.Expressions.Condition;
import provider.ContentUriHandler;
import provider.ContentUriHandler.Action;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ModelRegistry;
import provider.UriTableMap;

public final class CustomFieldsProvider extends DelegatingContentUriHandler {

	public final SQLiteOpenHelper openHelper;
	public final Context context;
	public final ModelRegistry<ProviderTable> permissions;
	public final DelegatingContentUriHandler delegate;

	public CustomFieldsProvider(SQLiteOpenHelper openHelper,
						 Context context,
						 ModelRegistry<ProviderTable> permissions,
						 UriTableMap<ProviderTable> tableMap,
						 DelegatingContentUriHandler delegate,
						 DatabaseSchema schema) {
		this.openHelper = openHelper;
		this.context = context;
		this.permissions = permissions;
		this.delegate = delegate;
		final ValueMapper SECOND = new ValueMapper(1);
		// One table and two handlers are made for every scope, so the four scopes add eight
		// handlers to the inherited handlers collection; the object from schema.createOpenHelper()
		// is used by the table only to list the columns of its values table.
		for (final CustomFieldScope scope: CustomFieldScope.values()) {
            CustomFieldValuesTable table = new CustomFieldValuesTable(this, schema.createOpenHelper(), SECOND, scope, EnumSet.allOf(CustomFieldType.class));
			Collections.addAll(handlers,
					                                    new ValuesUriHandler(tableMap.modelClassFor(scope.mValuesTable), table),
                                    new FieldsUriHandler(tableMap.modelClassFor(scope.mFieldTable), table));
		}
	}

	/**
	 * A scope names its field-definition table, its value table, its multi-select table, the
	 * value-table column that points at a field, and the ORM classes for rows of the first two
	 * tables. COMMON_CUSTOM_FIELDS has a null multi-select table, and that null is what a
	 * MultiSelectValueWriter made for it receives.
	 */
	public enum CustomFieldScope {
		CONTACTS("custom_fields", "custom_fields_values", "custom_fields_multiselect_values", "custom_field_id", CustomFieldWithSettings.class, CustomFieldValue.class),
		DEALS("deal_custom_fields", "deal_custom_fields_values", "deal_custom_fields_multiselect_values", "custom_field_id", CustomFieldWithSettings.class, CustomFieldValue.class),
		LEADS("lead_custom_fields", "lead_custom_field_values", "lead_custom_fields_multiselect_values", "custom_field_id", CustomFieldWithSettings.class, CustomFieldValue.class),
		COMMON_CUSTOM_FIELDS("common_custom_fields", "common_custom_field_values", null, "field_id", CustomFieldWithChoices.class, CommonCustomFieldValue.class);

		public final String mFieldTable;
		public final String mValuesTable;
		public final String mMultiselectValuesTable;
		public final String mFieldIdColumn;
		public final Class<? extends CustomFieldInfo> fieldInfoClass;
		public final Class<? extends FieldValue> valueInfoClass;
		
		private CustomFieldScope(String mFieldTable, 
				String mValuesTable, 
				String mMultiselectValuesTable, 
				String mFieldIdColumn,
				Class<? extends CustomFieldInfo> fieldInfoClass, 
				Class<? extends FieldValue> valueInfoClass) {
			this.mFieldTable = mFieldTable;
			this.mValuesTable = mValuesTable;
			this.mMultiselectValuesTable = mMultiselectValuesTable;
			this.mFieldIdColumn = mFieldIdColumn;
			this.fieldInfoClass = fieldInfoClass;
			this.valueInfoClass = valueInfoClass;
		}
	}
	
	public interface CustomFieldInfo {

		long getId();

		String getType();

		ImmutableMap<String, String> getChoices();
	}

	public static class CustomFieldWithSettings implements CustomFieldInfo {

		@Column("id")
		public long id;

		@Column("type")
		public String type;

		@Column("settings")
		public String settings;

		/**
		 * The settings text is parsed only when getChoices is first called, and then the result is
		 * cached. The ORM fills the fields after construction, so deferring the parse keeps it
		 * from running too early. The JSON must be an array of [id, text] pairs, e.g.
		 * [["7","Red"],["9","Blue"]] gives {7=Red, 9=Blue}. Malformed JSON becomes a
		 * RuntimeException, and a repeated id makes build() throw.
		 */
		public final Supplier<ImmutableMap<String, String>> settingsSupplier = memoize(new Supplier<ImmutableMap<String, String>>() {
			@Override
			public ImmutableMap<String, String> get() {
				ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
				try {
					JSONArray choicesArray = new JSONArray(settings);
					for (int i = 0; i < choicesArray.length(); i++) {
						final JSONArray jsonArray = choicesArray.getJSONArray(i);
						final String choiceId = jsonArray.getString(0);
						final String choiceText = jsonArray.getString(1);
						builder.put(choiceId, choiceText);
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				return builder.build();
			}
		});

		@Override
		public final long getId() {
			return id;
		}

		@Override
		public final String getType() {
			return type;
		}

		@Override
		public final ImmutableMap<String, String> getChoices() {
			return settingsSupplier.get();
		}
	}

	public static class CustomFieldWithChoices implements CustomFieldInfo {

		@Column("id")
		public long id;

		@Column("type")
		public String type;

		@Column("choices")
		public String choices;

		/**
		 * Choices are decoded with Gson into Choice objects and keyed by the decimal text of
		 * remoteId, so a choice with remoteId 42 and name Gold gives the entry "42"→"Gold". The
		 * result is cached after the first call, and a repeated remoteId makes build() throw.
		 */
		public final Supplier<ImmutableMap<String, String>> choicesSupplier = memoize(new Supplier<ImmutableMap<String, String>>() {
			@Override
			public ImmutableMap<String, String> get() {
				ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
				final Choice[] choicesArray = GsonInstances.DEFAULT.fromJson(choices, Choice[].class);
				for (Choice c : choicesArray) {
					builder.put(Long.toString(c.remoteId), c.name);
				}
				return builder.build();
			}
		});

		@Override
		public final long getId() {
			return id;
		}

		@Override
		public final String getType() {
			return type;
		}

		@Override
		public final ImmutableMap<String, String> getChoices() {
			return choicesSupplier.get();
		}
	}
	
	/**
	 * A value row as read from a scope's value table: its local row id, the id of the field it
	 * belongs to, and the raw text value that the typed columns are derived from.
	 */
	public interface FieldValue {

		long getLocalId();

		long getFieldId();

		String getValue();
	}

	public static class CustomFieldValue implements FieldValue {

		@Column("_id")
		public long localId;

		@Column("custom_field_id")
		public long customFieldId;

		@Column("value")
		public String value;

		@Override
		public final long getLocalId() {
			return localId;
		}

		@Override
		public final long getFieldId() {
			return customFieldId;
		}

		@Override
		public final String getValue() {
			return value;
		}

	}

	/**
	 * Unlike CustomFieldValue, this class reads the field id from field_id, which matches the
	 * mFieldIdColumn of COMMON_CUSTOM_FIELDS.
	 */
	public static class CommonCustomFieldValue implements FieldValue {
		@Column("_id")
		public long localId;

		@Column("field_id")
		public long fieldId;

		@Column("value")
		public String value;

		@Override
		public final long getLocalId() {
			return localId;
		}

		@Override
		public final long getFieldId() {
			return fieldId;
		}

		@Override
		public final String getValue() {
			return value;
		}

	}
	
	public interface ValueSetter {

		void setValue(long localId, String value);
	}

	/**
	 * A writer that turns the raw text into T and stores it in a single column of the row with the
	 * given _id.
	 */
	public abstract static class ValueWriter<T> implements ValueSetter {

		public final SQLiteDatabase database;
		public final String table;
		public final String column;
		public final ContentValues values;


		public ValueWriter(SQLiteDatabase database, String table, String column, ContentValues values) {
			this.database = database;
			this.table = table;
			this.column = column;
			this.values = values;
		}

		@Override
		public final void setValue(long localId, String value) {
			ContentUpdate update = new ContentUpdate();
			update.from(table);
			// The shared defaults go in before the typed column is set, so the other value columns
			// present in the table are nulled and only this writer's column carries a value. A
			// parse result of null leaves every typed column null.
			update.setValues(values);
			update.set(parseValue(value), column);
			// The row is matched on _id being equal to localId, so one call updates at most one
			// row.
			final Condition condition = ColumnConditions.compare(table, "_id", "==");
			Long[] args = {localId};
			update.where(condition.toSql(), condition.toArgs(args));
			update.execute(database);
		}

		public abstract T parseValue(String value);

	}


	public static final class NumberValueWriter extends ValueWriter<Long> {

		public NumberValueWriter(SQLiteDatabase database, String table, String column, ContentValues values) {
			super(database, table, column, values);
		}

		/**
		 * Long.valueOf turns a NumberFormatException for text like "12.5", "abc" or null into a
		 * null column, while "42" stores 42.
		 */
		@Override
		public final Long parseValue(String value) {
			try {
				return Long.valueOf(value);
			} catch (NumberFormatException e) {
				return null;
			}
		}


	}


	public static final class BooleanValueWriter extends ValueWriter<Boolean> {

		public BooleanValueWriter(SQLiteDatabase database, String table, String column, ContentValues values) {
			super(database, table, column, values);
		}

		/**
		 * Only the exact lowercase strings "true" and "1" give true, and only "false" and "0" give
		 * false. Anything else, such as "TRUE", "yes" or null, stores null.
		 */
		@Override
		public final Boolean parseValue(String value) {
			if (value != null) {
				switch (value) {
					case "true":
					case "1":
						return true;
					case "false":
					case "0":
						return false;
				}
			}
			return null;
		}

	}
	
	public static final class DateValueWriter extends ValueWriter<Long> {
		
		public final static ValueMapper DATE_FUNCTION = new ValueMapper(2);
		public final DateTimeParser dateParser;

		public DateValueWriter(SQLiteDatabase database, String table, DateTimeParser dateParser, ContentValues values) {
			super(database, table, "date_value", values);
			this.dateParser = dateParser;
		}

		/**
		 * Unparseable text yields an absent Optional, so orNull stores null in date_value.
		 */
		@Override
		public final Long parseValue(String value) {
			return (Long) dateParser.parse(value).transform(DATE_FUNCTION).orNull();
		}
		
	}
	
	public static final class DropdownValueWriter extends ValueWriter<String> {

		public final ImmutableMap<String, String> choices;
		
		public DropdownValueWriter(
				SQLiteDatabase database,
				String table,
				ImmutableMap<String, String> choices, 
				ContentValues values) {
			super(database, table, "dropdown_value", values);
			this.choices = choices;
		}

		/**
		 * The stored text is the choice label, not the choice id. With choices {7=Red}, "7" stores
		 * Red, and an id that isn't in the map stores null.
		 */
		@Override
		public final String parseValue(String value) {
			return choices.get(value);
		}

		
		
	}
	
	public static final class MultiSelectValueWriter implements ValueSetter {
		
		public final SQLiteDatabase database;
		public final long fieldId;
		public final String valuesTable;
		public final String multiselectTable;
		
		public MultiSelectValueWriter(SQLiteDatabase database, long fieldId, String valuesTable, String multiselectTable) {
			this.database = database;
			this.fieldId = fieldId;
			this.valuesTable = valuesTable;
			this.multiselectTable = multiselectTable;
		}

		/**
		 * The raw value must be a JSON array of strings, e.g. ["3","5"]. The decoded array goes to
		 * a CustomFieldValuesWriter, which runs inside one transaction on the writable database.
		 */
		@Override
		public final void setValue(final long localId, final String value) {
			final String[] choices = GsonInstances.DEFAULT.fromJson(value, String[].class);
			final Function1 runner = new CustomFieldValuesWriter(this, localId, choices);
			CursorReader.runInTransaction(database, runner);
		}

	}
	
	/**
	 * Handles writes to one scope's value table. After the delegate's handler has written, it
	 * recomputes the typed columns of the rows that were touched.
	 */
	public final class ValuesUriHandler extends FailingUriHandler {

		public final CompanyRelations uriMatcher;
		public final CustomFieldValuesTable table;
	
		public ValuesUriHandler(Class<?> relation, CustomFieldValuesTable table) {
			this.table = table;
			uriMatcher = new CompanyRelations(new Class[]{relation});
		}
		
		@Override
		public final boolean supports(Uri uri, Action action) {
			// Only INSERT and UPDATE are claimed, and only when the permission registry for the
			// URI accepts this handler's relation; every other action returns false.
			switch (action) {
			case INSERT:
			case UPDATE: {
				return (Boolean) permissions.forUri(uri).accept(uriMatcher);
			}
			default:
				return false;
			}
		}

		@Override
		public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			final ContentUriHandler handler = delegate.handlerFor(uri, Action.UPDATE, CustomFieldsProvider.this);
			// The ids are read before the update because the update may change rows so that the
			// selection no longer matches them afterwards.
			final QueryBuilder query = new QueryBuilder(uri);
			query.projection("_id");
			query.filter(selection, selectionArgs);
			final FluentIterable<Long> ids = query.query(context).mapRows(new ColumnReader("_id", 2));
			final int updatedRows = handler.update(uri, values, selection, selectionArgs);
			// If no rows changed there is nothing to recompute, so the reload is skipped.
			if (updatedRows > 0) {
				table.reloadByValueIds(ids);
			}
			return updatedRows;
		}

		@Override
		public final Uri insert(Uri uri, ContentValues values) {
			final ContentUriHandler handler = delegate.handlerFor(uri, Action.INSERT, CustomFieldsProvider.this);
			final Uri newUri = handler.insert(uri, values);
			// A null URI means no row was inserted. Otherwise the new row's _id is read back
			// through the returned URI and that one row is recomputed.
			if (newUri != null) {
				final QueryBuilder query = new QueryBuilder(newUri);
				query.projection("_id");
				final FluentIterable<Long> ids = query.query(context).mapRows(new ColumnReader("_id", 2));
			    table.reloadByValueIds(ids);
			}
			return newUri;
		}

	}
	
	/**
	 * Handles writes to one scope's field-definition table. A changed field, for instance one with
	 * new choice labels or a new type, has its typed values recomputed for every value row that
	 * refers to it.
	 */
	public final class FieldsUriHandler extends FailingUriHandler {

		public final CompanyRelations uriMatcher;
		public final CustomFieldValuesTable table;
	
		public FieldsUriHandler(Class<?> relation, CustomFieldValuesTable table) {
			this.table = table;
			this.uriMatcher = new CompanyRelations(new Class[]{relation});
		}
		
		@Override
		public final boolean supports(Uri uri, Action action) {
			switch (action) {
			case INSERT:
			case UPDATE: {
				return (Boolean) permissions.forUri(uri).accept(uriMatcher);
			}
			default:
				return false;
			}
		}

		@Override
		public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			final ContentUriHandler handler = delegate.handlerFor(uri, Action.UPDATE, CustomFieldsProvider.this);
			final QueryBuilder query = new QueryBuilder(uri);
			// The field table is keyed by id, not _id, because value rows point at fields through
			// that column.
			query.projection("id");
			query.filter(selection, selectionArgs);
			final FluentIterable<Long> ids = query.query(context).mapRows(new ColumnReader("id", 2));
			final int updatedRows = handler.update(uri, values, selection, selectionArgs);
			if (updatedRows > 0) {
				table.reloadByFieldIds(ids);
			}
			return updatedRows;
		}

		@Override
		public final Uri insert(Uri uri, ContentValues values) {
			final ContentUriHandler handler = delegate.handlerFor(uri, Action.INSERT, CustomFieldsProvider.this);
			final Uri newUri = handler.insert(uri, values);
			if (newUri != null) {
				final QueryBuilder query = new QueryBuilder(newUri);
				query.projection("id");
				final FluentIterable<Long> ids = query.query(context).mapRows(new ColumnReader("id", 2));
			    table.reloadByFieldIds(ids);
			}
			return newUri;
		}

	}

	/**
	 * Works out and writes the typed value columns for one scope. The shared defaults hold a null
	 * for each of number_value, date_value, dropdown_value and boolean_value that really exists in
	 * the scope's value table.
	 */
	public static final class CustomFieldValuesTable {
	    public static final ImmutableSet<String> valueColumns = ImmutableSet.of("number_value", "date_value", "dropdown_value", "boolean_value");
		public final CustomFieldsProvider owner;
        public final CustomFieldScope scope;
		public final ImmutableSet<String> columns;
		public final ContentValues defaults;
		public final EnumSet<CustomFieldType> types;

        public CustomFieldValuesTable(final CustomFieldsProvider owner, final MigrationInfo schema, final ValueMapper mapper, CustomFieldScope scope, EnumSet<CustomFieldType> types) {
			this.owner = owner;
            this.scope = scope;
            this.types = types;
			columns = FluentIterable.from(types).transform(new ValueMapper(3)).toSet();
			defaults = new ContentValues();
			// every value column of this table is reset to null when a single typed value is written
			for (String c: (Sets.intersection(schema.columns(scope.mValuesTable), valueColumns))) {
				defaults.putNull(c);
			}
		}

		/**
		 * Reads the field definitions with the given ids through the ORM. Rows are copied into a
		 * list before the cursor is closed in finally, so the returned set doesn't depend on the
		 * cursor. Fields of types without a writer are dropped.
		 */
		public final ImmutableSet<CustomFieldInfo> loadFields(SQLiteDatabase database, ImmutableSet<Long> fieldIds) {
			final MicroOrm adapters = com.selratia.base.util.ModelRegistry.adapters;
			final CursorWrapper cursor = select()
					.columns(adapters.getProjection(scope.fieldInfoClass))
					.from(scope.mFieldTable)
					.where(column("id").matches(inIds(fieldIds.toArray(new Long[fieldIds.size()]))))
					.execute(database);
			final FluentIterable<CustomFieldInfo> fields;
			try {
				final ArrayList<CustomFieldInfo> list = new ArrayList<>();
				// moveToPosition returns false once position passes the last row, which ends the
				// loop; an empty result gives an empty set.
				for (int position = 0; cursor.moveToPosition(position); position++) {
					list.add((CustomFieldInfo) adapters.fromCursor(cursor, scope.fieldInfoClass));
				}
				fields = FluentIterable.from(list);
			} finally {
				cursor.close();
			}
			return fields.filter(supportedFields()).toSet();
		}

		/**
		 * The accepted types are exactly the ones that writeValues has a setter for.
		 */
		private Predicate<CustomFieldInfo> supportedFields() {
			return new Predicate<CustomFieldInfo>() {
				@Override
				public boolean apply(CustomFieldInfo field) {
					switch (CustomFieldType.Companion.fromTypeName(field.getType())) {
						case MULTI_SELECT_LIST:
						case DATE:
						case LIST:
						case DATETIME:
						case BOOL:
						case BOOLEAN:
						case NUMBER:
							return true;
						default:
							return false;
					}
				}
			};
		}

		/**
		 * Returns a mapping that still holds the open cursor, so the caller must close it; both
		 * reload methods do so in finally.
		 */
		public final CloseableMapping<FieldValue> queryValues(SQLiteDatabase database, Condition condition) {
			final MicroOrm adapters = com.selratia.base.util.ModelRegistry.adapters;
			final SafeCursor cursor = select()
					.columns(adapters.getProjection(scope.valueInfoClass))
					.from(scope.mValuesTable)
					.where(condition)
					.execute(database);
			final CursorMapper mapper = new CursorMapper(adapters, scope.valueInfoClass);
			return new CloseableMapping<>(cursor, mapper);
		}

		/**
		 * Recomputes every value row of the given fields. Only fields that loadFields returned are
		 * used, and their value rows are selected through the scope's field-id column.
		 */
		public final void reloadByFieldIds(final FluentIterable<Long> ids) {
            final SQLiteDatabase database = owner.openHelper.getReadableDatabase();
			final ImmutableSet<CustomFieldInfo> fields = loadFields(database, ids.toSet());
			final Collection<Long> fieldIds = Collections2.transform(fields, new ValueMapper(4));
			final Condition condition = column(scope.mFieldIdColumn).matches(inIds(fieldIds.toArray(new Long[fieldIds.size()])));
			final CloseableMapping<FieldValue> values = queryValues(database, condition);
			try {
				writeValues(fields, values);
			} finally {
				values.close();
			}
		}

		/**
		 * First finds the distinct field ids that the given value rows refer to and loads those
		 * fields, then re-reads just the given value rows by _id. This way only the touched rows
		 * are rewritten, but each has its field definition available.
		 */
		public final void reloadByValueIds(FluentIterable<Long> ids) {
            final SQLiteDatabase database = owner.openHelper.getReadableDatabase();
			final Collection<Long> valueIds = ids.toList();
			final SafeCursor select = select()
					.distinct()
					.columns(scope.mFieldIdColumn)
					.from(scope.mValuesTable)
					.where(column(BaseColumns._ID).matches(inIds(valueIds.toArray(new Long[valueIds.size()]))))
					.execute(database);
			final ImmutableSet<CustomFieldInfo> fields = loadFields(database, select.mapRows(new ColumnReader(scope.mFieldIdColumn, 2)).toSet());
			final Collection<Long> conditionIds = ids.toList();
			final Condition condition = column(BaseColumns._ID).matches(inIds(conditionIds.toArray(new Long[conditionIds.size()])));
			final CloseableMapping<FieldValue> values = queryValues(database, condition);
			try {
				writeValues(fields, values);
			} finally {
				values.close();
			}
		}

		/**
		 * Builds one setter per field and applies it to every value row. All single-column writers
		 * share the defaults and one date parser. Reads come from the readable database, and
		 * writes go to the writable one from the same helper.
		 */
		public final void writeValues(final ImmutableSet<CustomFieldInfo> fields, CloseableMapping<FieldValue> values) {
			// Session preferences must be initialised before the date format setting is read for date
			// parsing.
			SessionPreferences.Provider.get();
			final boolean timeFormat = SessionPreferences.useAmericanDateFormat();
			final DateTimeParser dateTimeParser = new DateTimeParser(timeFormat);
			final SQLiteDatabase database = owner.openHelper.getWritableDatabase();
			final String table = scope.mValuesTable;
            final String multiselectTable = scope.mMultiselectValuesTable;
			// A field that was loaded but has no writer maps to absent, while a row whose field
			// was not loaded at all gets null from the map; both cases are skipped below.
			final Map<Long, Optional<ValueSetter>> valueWriters = new HashMap<>();
			for (CustomFieldInfo field: fields) {
				final CustomFieldType type = CustomFieldType.Companion.fromTypeName(field.getType());
				switch (type) {
				    case NUMBER:
				        valueWriters.put(field.getId(), Optional.<ValueSetter>of(new NumberValueWriter(database, table, "number_value", defaults)));
				        break;
					case DATE:
					case DATETIME:
						valueWriters.put(field.getId(), Optional.<ValueSetter>of(new DateValueWriter(database, table, dateTimeParser, defaults)));
						break;
					case LIST:
						valueWriters.put(field.getId(), Optional.<ValueSetter>of(new DropdownValueWriter(database, table, field.getChoices(), defaults)));
						break;
					case BOOL:
					case BOOLEAN:
						valueWriters.put(field.getId(), Optional.<ValueSetter>of(new BooleanValueWriter(database, table, "boolean_value", defaults)));
						break;
					case MULTI_SELECT_LIST:
						valueWriters.put(field.getId(), Optional.<ValueSetter>of(new MultiSelectValueWriter(database, field.getId(), table, multiselectTable)));
						break;
					default:
						valueWriters.put(field.getId(), Optional.<ValueSetter>absent());
						break;
				}
			}
			// For example, if field 5 is NUMBER and row _id 10 has the value "42", number_value
			// becomes 42 for row 10 and the other value columns are nulled.
			for (FieldValue value: values) {
				final Optional<ValueSetter> valueWriter = valueWriters.get(value.getFieldId());
				if (valueWriter != null && valueWriter.isPresent()) {
					valueWriter.get().setValue(value.getLocalId(), value.getValue());
				}
			}
		}

	}
}
