/*
 * Parses one record's custom-field value into a named filter attribute, using the field
 * definitions of the matching model. parse2 reads the raw value from the custom_fields object and
 * picks the definitions model from the filterable model and the attribute name. It then loads that
 * model's definitions through the CustomFieldsSource, looks up this field's definition, and reads
 * the value with the reader its field type selects. Each value reader is wrapped once in a
 * NullSafeAdapter held in a static field, so all parser instances share them. Exceptions thrown
 * while reading a value reach the observable as PARSING_ERROR results.
 */
package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.chat.ChatDetailsFunctionAdapter;
import app.customfields.CustomFieldType;
import app.filters.NamedAttributeData;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import com.selratia.base.telderen.Attribute;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import filters.FilterKey;
import kotlin.NoWhenBranchMatchedException;

public final class CustomFieldParser extends AbstractHybridParser {

    /**
     * Shared readers, one per kind of value; ParseCustomField chooses among them by field type.
     */
    public static final NullSafeAdapter booleanReader;
    public static final NullSafeAdapter textReader;
    public static final NullSafeAdapter numberReader;
    public static final NullSafeAdapter multiSelectReader;
    public static final NullSafeAdapter dateReader;
    public static final NullSafeAdapter dateTimeReader;

    static {
        BooleanValueReader booleanValueReader = BooleanValueReader.INSTANCE;
        booleanReader = new NullSafeAdapter(booleanValueReader);

        SingleStringParser singleStringParser = SingleStringParser.INSTANCE;
        textReader = new NullSafeAdapter(singleStringParser);

        LongValueReader longValueReader = LongValueReader.INSTANCE;
        numberReader = new NullSafeAdapter(longValueReader);

        StringListParser stringListParser = StringListParser.INSTANCE;
        multiSelectReader = new NullSafeAdapter(stringListParser);

        LocalDateValueReader localDateValueReader = LocalDateValueReader.INSTANCE;
        dateReader = new NullSafeAdapter(localDateValueReader);

        DateTimeValueReader dateTimeValueReader = DateTimeValueReader.INSTANCE;
        dateTimeReader = new NullSafeAdapter(dateTimeValueReader);
    }

    /**
     * Source of the definitions for each model; when it is a CustomFieldInfoFetcher, each model's
     * load is cached.
     */
    public final CustomFieldsSource fetcher;
    public final Attribute attribute;
    public final FilterableModel filterableModel;

    public CustomFieldParser(CustomFieldsSource fetcher, Attribute attribute, FilterableModel filterableModel) {
        this.fetcher = fetcher;
        this.attribute = attribute;
        this.filterableModel = filterableModel;
    }

    @Override
    public final rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        // Gson's getAsJsonObject throws IllegalStateException when custom_fields is not an object.
        // The field value is taken here, before any definitions load, so it is read as soon as
        // parse2 is called.
        JsonObject customFields = JsonExtensionsKt.requireMember(json, "custom_fields").getAsJsonObject();
        final JsonElement fieldElement = JsonExtensionsKt.requireMember(customFields, this.attribute.getName());
        // FieldInfoLookup uses this key to find this field's definition among the model's
        // definitions.
        FilterKey filterKey = new FilterKey(this.attribute.getName(), this.filterableModel);

        CustomFieldModel model;

        // Task, user and dummy models are rejected at once with IllegalArgumentException, before
        // any observable is built.
        switch (this.filterableModel) {
            case TASK:
            case USER:
            case DUMMY_MODEL:
                throw new IllegalArgumentException("Filterable model " + this.filterableModel + " is not supported");
            case DEAL:
                model = CustomFieldModel.DEAL;
                break;
            case LEAD:
                model = CustomFieldModel.LEAD;
                break;
            case CONTACT:
                // Contact filters also cover sales-account fields: a name starting with
                // sales_account, matched case-sensitively, selects the sales-account definitions,
                // so sales_account_region uses SALES_ACCOUNT while region uses CONTACT.
                model = kotlin.text.StringsKt.startsWith(this.attribute.getName(), "sales_account", false)
                        ? CustomFieldModel.SALES_ACCOUNT
                        : CustomFieldModel.CONTACT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        rx.Observable<CustomFieldsSource.CustomFieldMap> observable = this.fetcher.load(model);
        FieldInfoLookup fieldInfoLookup = new FieldInfoLookup(filterKey);
        Function1<CustomFieldsSource.CustomField, Result<FilterAttribute.Visitable>> function1 = new ParseCustomField(fieldElement);

        // Each emitted definitions map is narrowed to this field's definition, and
        // ParseCustomField then turns it into a Result, so every emitted map parses the same value
        // again.
        return JsonExtensionsKt.mapObservable(observable.map(new ChatDetailsFunctionAdapter(11, fieldInfoLookup)), function1);
    }

    /**
     * Reads one field's raw JSON into a filter value; an implementation may throw on a value of
     * the wrong shape, and ParseCustomField turns that into a PARSING_ERROR.
     */
    public interface ValueReader {
        FilterAttribute.Visitable readValue(JsonElement fieldElement);
    }

    /**
     * Reads the field value with the reader matching the custom field's type and wraps it
     * together with the field's info; a value that cannot be read becomes a parsing error.
     */
    private static final class ParseCustomField extends Lambda<Result<FilterAttribute.Visitable>>
            implements Function1<CustomFieldsSource.CustomField, Result<FilterAttribute.Visitable>> {

        private final JsonElement fieldElement;

        ParseCustomField(JsonElement fieldElement) {
            super(1);
            this.fieldElement = fieldElement;
        }

        @Override
        public Result<FilterAttribute.Visitable> invoke(CustomFieldsSource.CustomField customFieldInfo) {
            CustomFieldType type = customFieldInfo.getFieldType();
            NullSafeAdapter reader;
            // Seven text-like types, LIST among them, share the text reader, and BOOL and BOOLEAN
            // both use the boolean reader.
            switch (type) {
                case TEXT:
                case STRING:
                case PHONE:
                case URL:
                case EMAIL:
                case ADDRESS:
                case LIST:
                    reader = textReader;
                    break;
                case NUMBER:
                    reader = numberReader;
                    break;
                case DATE:
                    reader = dateReader;
                    break;
                case DATETIME:
                    reader = dateTimeReader;
                    break;
                case BOOL:
                case BOOLEAN:
                    reader = booleanReader;
                    break;
                case MULTI_SELECT_LIST:
                    reader = multiSelectReader;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            Result<FilterAttribute.Visitable> parsed;
            // Any Exception from reading, such as Gson rejecting the element or Joda rejecting a
            // date text, becomes a failure that keeps its cause.
            try {
                parsed = new Result.Success<>(reader.readValue(this.fieldElement));
            } catch (Exception e) {
                parsed = new Result.Failure<>(Result.Failure.Reason.PARSING_ERROR, e);
            }

            Result<FilterAttribute.Visitable> result;
            if (parsed instanceof Result.Success) {
                FilterAttribute.Visitable value = ((Result.Success<FilterAttribute.Visitable>) parsed).value;
                // The bare value is wrapped together with the definition's name and the label of
                // its field type.
                result = new Result.Success<>(new NamedAttributeData(customFieldInfo.getName(), customFieldInfo.getFieldType().getLabel(), value));
            } else {
                // Only Success and Failure are expected; any other Result subtype throws.
                if (!(parsed instanceof Result.Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                Result.Failure<FilterAttribute.Visitable> failure = (Result.Failure<FilterAttribute.Visitable>) parsed;
                // The failure is rebuilt with the same reason and cause, only retyped for the
                // result.
                result = new Result.Failure<>(failure.reason, failure.cause);
            }
            return result;
        }
    }
}
