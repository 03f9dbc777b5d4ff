/*
 * Turns a filter's stored selection into readable labels. For any/all selections, it loads the
 * field's available options through a LoaderObservable and keeps those whose ids are selected.
 * SelectionLabels then combines those options with a text function, a match predicate and a
 * fallback label. For with/without selections, it returns one fixed localized string. The static
 * parsers and the IdText type are shared with the loader factories and lambdas that valuesFor
 * wires together.
 */
package app.filter.value;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.content.sources.SwitchFunction;
import app.agenda.Builders;
import app.filter3.DateFilterMode;
import app.filter3.FilterAttributeUris;
import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.filter5.SelectionLabels;
import app.reactive.CompositeAdapter;
import com.selratia.base.R;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.filtering2.values_providers.ValuesProvider;
import com.selratia.base.util.LoaderObservable;
import rx.Observable;

import java.util.List;

public final class FilterValuesProvider implements ValuesProvider {
    /**
     * Shared parsers that the two loader factories hand to their cursor mappers.
     */
    public static final ChoicesParser CHOICES_PARSER = ChoicesParser.INSTANCE;
    public static final SettingsParser SETTINGS_PARSER = SettingsParser.INSTANCE;
    public final Context context;
    public final FilterDefinition fieldDefinition;
    /**
     * Supplies observable loader results; valuesFor keys each loader by the hash code of the
     * attribute's name.
     */
    public final LoaderObservable loaderProvider;
    /**
     * Content Uri of the field definition, computed once in the constructor and read by both
     * loader factories.
     */
    public final Uri uri;

    public FilterValuesProvider(Context context, LoaderObservable loaderObservable, FilterDefinition filterDefinition) {
        this.context = context;
        this.fieldDefinition = filterDefinition;
        this.loaderProvider = loaderObservable;
        this.uri = FilterAttributeUris.contentUriOf(filterDefinition);
    }

    @Override
    public final Observable<List<CharSequence>> valuesFor(FilterValues filterValues) {
        Observable result;
        // Any/all selections are labelled from the loaded options of the field. Which factory
        // loads them depends on the attribute kind, tested just below.
        if (filterValues instanceof FilterValues.AnyAllValues) {
            FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) filterValues;
            // The attribute decides whether the values come from the "choices" or the "settings" column
            Observable observeLoader = FilterAttributeUris.isSalesAccountAttribute(this.fieldDefinition.attribute)
                    ? this.loaderProvider.observeLoader(this.fieldDefinition.attribute.getName().hashCode(), true,
                            new CustomFieldLoaderFactory(this))
                    : this.loaderProvider.observeLoader(this.fieldDefinition.attribute.getName().hashCode(), true,
                            new ValuesLoaderFactory(this));
            // Only loaded options whose id is in the selection pass. E.g. options {1, 2, 3} with
            // selection {2, 5} leave just option 2, and id 5 finds no loaded option.
            Observable filtered = observeLoader.map(new CompositeAdapter(15, new IdFilterFunction(anyAllValues)));
            // Returns the localized filter_removed string for any argument.
            RemovedLabelSupplier removedLabelSupplier = new RemovedLabelSupplier(this);
            IdTextToTextFunction textFunction = IdTextToTextFunction.INSTANCE;
            // IdEqualsPredicate matches an IdText to a selected Long id, and IdTextToTextFunction
            // gives that option's label.
            result = SelectionLabels.buildSelectionLabels(this.context, filtered, anyAllValues,
                    IdEqualsPredicate.INSTANCE, textFunction, removedLabelSupplier);
        } else {
            // Only the two known value shapes are handled; any other FilterValues throws
            // IllegalArgumentException.
            if (!(filterValues instanceof FilterValues.WithWithoutValue)) {
                throw new IllegalArgumentException(EngageValueFunction.appendToString("Wrong values type + ", filterValues));
            }
            DateFilterMode dateFilterMode = ((FilterValues.WithWithoutValue) filterValues).value;
            String string;
            // Only WITH and WITHOUT have labels; any other mode throws IllegalStateException.
            if (dateFilterMode == DateFilterMode.WITH) {
                string = this.context.getString(R.string.with_value);
            } else if (dateFilterMode == DateFilterMode.WITHOUT) {
                string = this.context.getString(R.string.without_value);
            } else {
                throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", dateFilterMode));
            }
            List list = CollectionsKt.listOf(string);
            // Wraps the single label in an RxJava observable that emits it once and completes.
            result = rx.internal.util.ScalarSynchronousObservable.create(list);
        }
        return result;
    }

    /**
     * Pair of an option id and its display text, produced by both parsers; equality and hashing
     * use both fields.
     */
    public static final class IdText {
        public final long id;
        public final String text;

        public IdText(long id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdText)) {
                return false;
            }
            IdText idText = (IdText) obj;
            return this.id == idText.id && Intrinsics.areEqual(this.text, idText.text);
        }

        @Override
        public final int hashCode() {
            // Combines both fields so equal pairs hash alike. E.g. id 1 with text "A" gives 65 + 1
            // * 31 = 96.
            return this.text.hashCode() + (Long.hashCode(this.id) * 31);
        }

        @Override
        public final String toString() {
            // Produces text such as IdText(id=1, text=A).
            return Builders.appendClosing(new StringBuilder("IdText(id=").append(this.id).append(", text="), this.text, ')');
        }
    }
}
