/*
 * Builds typed custom field values from stored rows. create resolves the type name to a
 * CustomFieldType, picks a ValueConverter for that kind and wraps the raw text, and the value
 * constructor parses it right away. The value subclasses differ only in their parsed type, except
 * that AddressValue and UrlValue can build a VIEW intent for a map search or a link.
 * CustomFieldWithValueData carries one field definition together with its value, mapped by column
 * name. The factory instance keeps a reporter, but create is static and does not use it.
 */
package app.customfields;

import android.content.Intent;
import android.net.Uri;


import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import notification.CompanyRelations;
import app.error.AppUtils;

import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.LinkExtractor;

import app.helpers.ArrayUtils;

import java.util.List;

import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;


public final class CustomFieldValueFactory {
    public final GatheringReporter interactions;

    /**
     * Holds a field's name, meaning and converter together with the parsed value; the raw string
     * is not kept, so serializing through the converter is the way back to text.
     */
    public static abstract class CustomFieldValue<T> {
        public final ValueConverter<T> converter;
        public final String name;
        public final String meaning;
        public final T value;

        public CustomFieldValue(ValueConverter converter, String value, String name, String meaning) {
            this.converter = converter;
            this.name = name;
            this.meaning = meaning;
            // Parsing runs once here, so a value the converter rejects fails at construction, and
            // the unchecked cast relies on create pairing each subclass with a converter that
            // yields its type.
            this.value = (T) converter.parse(value);
        }

        public static final class BooleanValue extends CustomFieldValue<Boolean> {
            public BooleanValue(ValueConverter converter, String value, String name, String meaning) {
                super(converter, value, name, meaning);
            }
        }

        public static final class ListValue extends CustomFieldValue<List<? extends CustomFieldChoice>> {
            public ListValue(ValueConverter converter, String value, String name, String meaning) {
                super(converter, value, name, meaning);
            }
        }

        public static final class SingleOptionValue extends CustomFieldValue<CustomFieldChoice> {
            public SingleOptionValue(ValueConverter converter, String value, String name, String meaning) {
                super(converter, value, name, meaning);
            }
        }

        /**
         * By default a value offers no action; in the shown code only AddressValue and UrlValue
         * override this.
         */
        public Intent createIntent() {
            return null;
        }

        public static final class DateValue extends CustomFieldValue<DateTime> {
            public DateValue(ValueConverter converter, String value, String name, String meaning) {
                super(converter, value, name, meaning);
            }
        }

        public static final class StringValue extends CustomFieldValue<String> {
            public StringValue(ValueConverter converter, String value, String name, String meaning) {
                super(converter, value, name, meaning);
            }
        }

        public static final class AddressValue extends CustomFieldValue<PostalAddress> {
            public AddressValue(ValueConverter converter, String value, String name, String meaning) {
                super(converter, value, name, meaning);
            }

            @Override
            public final Intent createIntent() {
                // The parts are joined with spaces, and an empty address comes back as null, which
                // leaves no intent.
                String addressStr = AddressFormatter.formatAddress(this.value, " ");
                Intent intent = null;
                if (addressStr != null) {
                    if (addressStr.length() <= 0) {
                        addressStr = null;
                    }
                    if (addressStr != null) {
                        // The address text is URI-encoded into a geo query at 0,0, so a maps app
                        // searches for it; for example, the text 1 Main St becomes
                        // q=1%20Main%20St.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode(addressStr)));
                    }
                }
                return intent;
            }
        }

        public static final class UrlValue extends CustomFieldValue<String> {
            public UrlValue(ValueConverter converter, String value, String name, String meaning) {
                super(converter, value, name, meaning);
            }

            // Opens the first link found in the value, if any.
            @Override
            public final Intent createIntent() {
                String urlStr = this.converter.serialize(this.value);
                // Throws if the converter serializes the value to null.
                Intrinsics.checkNotNull(urlStr);
                Intent intent = null;
                // Empty text is treated as having no link.
                if (!(urlStr.length() > 0)) {
                    urlStr = null;
                }
                if (urlStr != null) {
                    // Text without a recognizable link yields no intent, so callers must handle
                    // null.
                    String url = LinkExtractor.findFirstLink(urlStr);
                    if (url != null) {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    }
                }
                return intent;
            }
        }
    }

    /**
     * Joins a field's schema (custom_field_id, type, name, settings, meaning) with its stored
     * value (id, value). type, name and value are checked as non-null in the constructor, while
     * settings, valueId and meaning may be null.
     */
    public static final class CustomFieldWithValueData {
        @Column("custom_field_id")
        private final long customFieldId;
        @Column("meaning")
        private final String meaning;
        @Column("name")
        private final String name;
        @Column("settings")
        private final String settings;
        @Column("type")
        private final String type;
        @Column("id")
        private final Long valueId;
        @Column("value")
        private final String value;

        /**
         * Compares all seven fields, with Intrinsics.areEqual treating two nulls as equal for the
         * nullable ones.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof CustomFieldWithValueData) {
                CustomFieldWithValueData customFieldWithValueData = (CustomFieldWithValueData) other;
                if (Intrinsics.areEqual(this.type, customFieldWithValueData.type)) {
                    if (Intrinsics.areEqual(this.name, customFieldWithValueData.name)) {
                        if (Intrinsics.areEqual(this.value, customFieldWithValueData.value)) {
                            if (Intrinsics.areEqual(this.settings, customFieldWithValueData.settings)) {
                                if ((this.customFieldId == customFieldWithValueData.customFieldId) && Intrinsics.areEqual(this.valueId, customFieldWithValueData.valueId) && Intrinsics.areEqual(this.meaning, customFieldWithValueData.meaning)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the usual multiply-by-31 chain over the same fields that equals compares,
            // taking 0 for a null settings, valueId or meaning; type, name and value are hashed
            // directly because the constructor rejects null for them.
            int hashCode = ((((((((this.type.hashCode() * 31) + this.name.hashCode()) * 31) + this.value.hashCode()) * 31) + (this.settings == null ? 0 : this.settings.hashCode())) * 31) + Long.hashCode(this.customFieldId)) * 31;
            Long l = this.valueId;
            int hashCode2 = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
            String str = this.meaning;
            return hashCode2 + (str == null ? 0 : str.hashCode());
        }

        @Override
        public String toString() {
            // customFieldId is printed under the label schemaId.
            return "CustomFieldWithValueData(type=" + this.type + ", name=" + this.name + ", value=" + this.value + ", settings=" + this.settings + ", schemaId=" + this.customFieldId + ", valueId=" + this.valueId + ", meaning=" + this.meaning + ')';
        }

        public CustomFieldWithValueData(String type, String name, String value, String settings, long customFieldId, Long valueId, String meaning) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            this.type = type;
            this.name = name;
            this.value = value;
            this.settings = settings;
            this.customFieldId = customFieldId;
            this.valueId = valueId;
            this.meaning = meaning;
        }

        public final String getType() {
            return this.type;
        }

        public final String getName() {
            return this.name;
        }

        public final String getValue() {
            return this.value;
        }

        public final String getSettings() {
            return this.settings;
        }

        public final long getCustomFieldId() {
            return this.customFieldId;
        }

        public final Long getValueId() {
            return this.valueId;
        }

        public final String getMeaning() {
            return this.meaning;
        }
    }

    public CustomFieldValueFactory(GatheringReporter reporter) {
        Intrinsics.checkNotNullParameter(reporter, "interactions");
        this.interactions = reporter;
    }

    /**
     * Any name that fromTypeName rejects comes out as UnsupportedOperationException. Only BOOL
     * (not BOOLEAN) and DATE (not DATETIME) have cases here, so the other of each pair reaches
     * default and throws as well.
     */
    public static CustomFieldValue<?> create(String type, String value, String settings, String name, String meaning) {
        CustomFieldValue<?> parseString;
        CustomFieldType customFieldType = null;
        try {
            customFieldType = CustomFieldType.CustomFieldTypeLookup.fromTypeName(type);
        } catch (IllegalArgumentException ignored) {
            customFieldType = null;
        }
        if (customFieldType == null) {
            throw new UnsupportedOperationException();
        }
        switch (customFieldType) {
            // NUMBER is wrapped as a StringValue, using the same AppUtils converter as the text
            // kinds.
            case NUMBER:
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(name, "name");
                AppUtils appUtils = new AppUtils();
                parseString = new CustomFieldValue.StringValue(appUtils, value, name, meaning);
                break;
            // All the text-like kinds become UrlValue, so any of them whose text contains a link
            // offers a VIEW intent.
            case TEXT:
            case STRING:
            case PHONE:
            case URL:
            case EMAIL:
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(name, "name");
                AppUtils appUtils2 = new AppUtils();
                parseString = new CustomFieldValue.UrlValue(appUtils2, value, name, meaning);
                break;
            case LIST:
                // List fields require settings, which hold the option list that ListOptionsHolder
                // parses; checkNotNull throws when settings are missing.
                Intrinsics.checkNotNull(settings);
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(name, "name");
                CompanyRelations companyRelations = new CompanyRelations(29, new ListOptionsHolder(settings));
                parseString = new CustomFieldValue.SingleOptionValue(companyRelations, value, name, meaning);
                break;
            case DATE:
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(name, "name");
                // The settings string decides whether DateValueConverter treats the field as
                // date-only or as date and time.
                DateValueConverter dateValueConverter = new DateValueConverter(settings);
                parseString = new CustomFieldValue.DateValue(dateValueConverter, value, name, meaning);
                break;
            case BOOL:
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(name, "name");
                ArrayUtils arrayUtils = new ArrayUtils();
                parseString = new CustomFieldValue.BooleanValue(arrayUtils, value, name, meaning);
                break;
            case ADDRESS:
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(name, "name");
                AddressFormatter fuxListener = new AddressFormatter();
                parseString = new CustomFieldValue.AddressValue(fuxListener, value, name, meaning);
                break;
            case MULTI_SELECT_LIST:
                Intrinsics.checkNotNull(settings);
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(name, "name");
                ListOptionsHolder listOptionsHolder = new ListOptionsHolder(settings);
                MultiSelectValueConverter multiSelectValueConverter = new MultiSelectValueConverter(listOptionsHolder);
                parseString = new CustomFieldValue.ListValue(multiSelectValueConverter, value, name, meaning);
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return parseString;
    }
}
