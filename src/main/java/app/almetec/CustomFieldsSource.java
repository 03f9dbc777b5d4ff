/*
 * Declares a loader that yields custom fields, for a given model, as an insertion-ordered map of
 * string keys to field descriptions. Each field is one of two nested variants whose fields are
 * bound to the "name", "type" and optionally "settings" columns through microorm @Column
 * annotations. Both variants keep the raw type string and resolve it to a CustomFieldType on every
 * getFieldType call. The variant with settings can promote a date type to date-time based on its
 * format string.
 */
package app.almetec;

import org.chalup.microorm.annotations.Column;
import app.customfields.CustomFieldType;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import kotlin.text.StringsKt;

public interface CustomFieldsSource {

    Observable<CustomFieldMap> load(CustomFieldModel request);

    final class CustomFieldMap {
        /**
         * A LinkedHashMap keeps entries in insertion order, so iteration follows the order in
         * which the loader added the fields.
         */
        public final LinkedHashMap<String, CustomField> backingMap;

        public CustomFieldMap(LinkedHashMap<String, CustomField> backingMap) {
            Intrinsics.checkNotNullParameter(backingMap, "backingMap");
            this.backingMap = backingMap;
        }
    }

    /**
     * The private constructor means only the nested classes can extend CustomField, so the two
     * variants below form the complete set.
     */
    abstract class CustomField {
        public abstract String getName();

        public abstract CustomFieldType getFieldType();

        private CustomField() {

        }

        public static final class CustomFieldWithoutSettings extends CustomField {

            /**
             * These annotations tie each field to a result column of the same name when microorm
             * maps a row into this object.
             */
            @Column("name")
            private final String name;

            @Override
            public String getName() {
                return name;
            }

            @Column("type")
            private final String typeName;

            public CustomFieldWithoutSettings(String name, String typeName) {
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(typeName, "typeName");

                this.name = name;
                this.typeName = typeName;
            }

            @Override
            public CustomFieldType getFieldType() {
                String typeName = this.typeName;
                // The lookup runs on each call instead of once in the constructor, so the raw
                // string is what the object actually stores.
                return CustomFieldType.CustomFieldTypeLookup.fromTypeName(typeName);
            }
        }

        public static final class CustomFieldWithSettings extends CustomField {

            @Column("name")
            private final String name;
            
            @Override
            public String getName() {
                return name;
            }

            /**
             * Settings may be null; the constructor checks name and typeName but not settings, and
             * getFieldType guards for null.
             */
            @Column("settings")
            private final String settings;

            @Column("type")
            private final String typeName;

            public CustomFieldWithSettings(String name, String settings, String typeName) {
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(typeName, "typeName");

                this.name = name;
                this.settings = settings;
                this.typeName = typeName;
            }

            @Override
            public CustomFieldType getFieldType() {
                String typeName = this.typeName;
                CustomFieldType type = CustomFieldType.CustomFieldTypeLookup.fromTypeName(typeName);
                // Only a DATE type can be promoted. Any other type is returned as looked up, even
                // when its settings contain a time pattern.
                if (type == CustomFieldType.DATE && this.settings != null) {
                    // A date field whose settings carry a time format is treated as date-time.
                    String settings = this.settings;
                    // The match is case-sensitive because ignoreCase is false. Settings such as
                    // "%d.%m.%Y %H:%M" give DATETIME, while "%d.%m.%Y" leaves DATE.
                    if (StringsKt.contains(settings, "%H:%M", false)) {
                        type = CustomFieldType.DATETIME;
                    }
                }
                return type;
            }
        }
    }
}
