/*
 * Bundles one multi-interface class with unrelated static helpers for folding values into hashes,
 * building strings, making query conditions and card attributes, and wrapping dependency
 * providers. The classId given at construction picks which conversion apply performs; the two call
 * overloads and bind give the same result whatever it is. The static helpers share no state with
 * instances or with each other. rowMapper, argCondition, columnsCondition and buildJoin only
 * forward to other helpers.
 */
package app.adapters;

import android.database.Cursor;
import android.widget.TextView;

import fab.AddAction;

import app.filters.DealConsumptionRateAttributeData;
import app.filters.FilterAttribute;
import app.filters.FilterNodeVisitor;

import app.attributes3.AttributeFilters;

import binding.ModelBinding;

import app.cards.attributes.CardAttribute;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.Stage;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByGroups;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByOwnership;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByPeople;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;
import com.google.gson.JsonElement;

import cursors.SafeCursor;

import rx.functions.Action;

import app.formstate.ValueHolder;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.math.BigDecimal;
import java.util.List;

import app.locationpicker3.ListResultConstructor;
import app.locationpicker3.LocationPickerPresenter;

import rx.functions.Func2;
import rx.functions.Func1;

import app.notes.filters.AvailableTagsFactory;
import app.notes.filters.NewViewActionFactory;
import app.notes.filters.NoteFilterAction;

import optional.Absent;
import optional.Optional;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import org.chalup.microorm.MicroOrm;

import sql.WhereClauses;

public final class DispatchFunction implements Function, CardAttribute.EmptyBinder, Func1, Func2, Action {
    /**
     * Fixed at construction; the values with their own case in apply are 1, 2, 3, 11, 12, 14, 15,
     * 23 and 26.
     */
    public final int classId;

    /**
     * Builds a location picker list result from both arguments through the shared
     * ListResultConstructor instance; the cast checks the type that comes back.
     */
    @Override
    public Object call(Object obj, Object obj2) {
        return (LocationPickerPresenter.ListResult) ListResultConstructor.INSTANCE.invoke(obj, obj2);
    }

    @Override
    public Object call(Object obj) {
        // Ignores the argument and returns the location add action.
        switch (classId) {
            default:
                return AddAction.LOCATION;
        }
    }

    public DispatchFunction(int classId) {
        this.classId = classId;
    }

    /**
     * Folds a boolean into a running hash by adding Boolean.hashCode, which is 1231 for true and
     * 1237 for false, and then multiplying. Example: hash 0, multiplier 31 and true give 1231 * 31
     * = 38161; int overflow wraps silently.
     */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Same fold for a BigDecimal, whose hashCode depends on scale, so 1.0 and 1.00 give different
     * results; a null value throws NullPointerException.
     */
    public static int hashDecimal(BigDecimal bigDecimal, int hash, int multiplier) {
        return (bigDecimal.hashCode() + hash) * multiplier;
    }

    /**
     * Same fold for a Joda DateTime, whose hash covers both the instant and the chronology, time
     * zone included.
     */
    public static int hashDateTime(DateTime dateTime, int hash, int multiplier) {
        return (dateTime.hashCode() + hash) * multiplier;
    }

    /**
     * Builds the component's switching provider for the id and wraps it in DoubleCheck, which
     * creates the instance once, returns that same instance on later gets, and locks so that
     * concurrent first calls agree.
     */
    public static Provider createSingle(ApplicationComponentImpl applicationComponentImpl, int id) {
        return DoubleCheck.provider(new ApplicationComponentImpl.SwitchingProvider<>(applicationComponentImpl, id));
    }

    public static ModelBinding newBinding(MicroOrm orm, MicroOrm bindingOrm, Class modelClass) {
        // getClass serves only as a null check on orm, which is otherwise unused; the binding is
        // made with bindingOrm.
        orm.getClass();
        return new ModelBinding(bindingOrm, modelClass);
    }

    /**
     * Appends the number and the separator to the caller's builder, then returns the builder's
     * whole content, not just the new part. Example: a builder holding "7;" with value 42 and ','
     * yields "7;42,".
     */
    public static String appendLong(StringBuilder builder, long value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    /**
     * Same as appendLong for a DateTime, written through its toString, which Joda gives in ISO
     * 8601 form.
     */
    public static String appendDateTime(StringBuilder builder, DateTime dateTime, char separator) {
        builder.append(dateTime);
        builder.append(separator);
        return builder.toString();
    }

    public static Function getAdapterFor(MicroOrm orm, Class modelClass, SafeCursor safeCursor) {
        // Both getClass calls act only as null checks; the cursor is never read, and the returned
        // function depends on orm and modelClass alone.
        orm.getClass();
        Function mapperFor = orm.getFunctionFor(modelClass);
        safeCursor.getClass();
        return mapperFor;
    }

    /**
     * Builds a card attribute with only its display resource set; createFilterForIds also sets the
     * resource used when the attribute is empty.
     */
    public static CardAttribute createFilterForId(int resource) {
        CardAttribute.Builder builder = CardAttribute.Builder.create();
        builder.setResource(resource);
        return builder.build();
    }

    public static CardAttribute createFilterForIds(int resource, int emptyResource) {
        CardAttribute.Builder builder = CardAttribute.Builder.create();
        builder.setResource(resource);
        builder.setEmptyResource(emptyResource);
        return builder.build();
    }

    /**
     * Builds a table-qualified column condition with the given operator, leaving a placeholder for
     * one bound value.
     */
    public static WhereClauses.Condition buildQuery(String table, String column, String operator) {
        WhereClauses.Condition qualifiedColumn = WhereClauses.qualifiedColumn(table, column);
        qualifiedColumn.setOperator(operator);
        qualifiedColumn.placeholder();
        return qualifiedColumn;
    }

    /**
     * Like buildQuery, but sets a from/to range on the condition where buildQuery sets a
     * placeholder.
     */
    public static WhereClauses.Condition buildQueryWithColumns(String table, String column, String operator, String from, String to) {
        WhereClauses.Condition qualifiedColumn = WhereClauses.qualifiedColumn(table, column);
        qualifiedColumn.setOperator(operator);
        qualifiedColumn.setRange(from, to);
        return qualifiedColumn;
    }

    /**
     * Like createSingle, but wrapped in SingleCheck, which also caches the first instance but does
     * not lock, so concurrent first calls may each create one.
     */
    public static Provider toObservableSingle(ApplicationComponentImpl applicationComponentImpl, int id) {
        return SingleCheck.provider(new ApplicationComponentImpl.SwitchingProvider<>(applicationComponentImpl, id));
    }

    @Override
    public void bind(TextView textView, FilterAttribute.Visitable visitable) {
        FilterNodeVisitor isNullAttributeData = AttributeFilters.IS_NULL_ATTRIBUTE_DATA;
        Object isNullResult = visitable.accept(isNullAttributeData);
        // Both visitors must return a Boolean; any other result throws ClassCastException at these
        // casts.
        boolean isNull = (Boolean) isNullResult;
        FilterAttribute.Visitor isAttributeDataEmpty = AttributeFilters.nullCheckVisitor;
        Object isEmptyResult = visitable.accept(isAttributeDataEmpty);
        // The right side runs only when the data is not empty, so only non-empty data has to be a
        // DealConsumptionRateAttributeData, and its stage category is then compared with WON.
        boolean wonWithData = !((Boolean) isEmptyResult).booleanValue()
                && ((DealConsumptionRateAttributeData) visitable).getPipelineStageCategory() == ProviderContract.PipelineCategory.WON;
        // The not-won text appears only when the data is not null and is not both present and won;
        // null data, or present data in a won stage, gets the general not-applicable text.
        textView.setText(!isNull && !wonWithData
                ? com.selratia.base.R.string.deal_card_consumption_not_applicable_deal_not_won
                : com.selratia.base.R.string.deal_card_value_not_applicable);
    }

    @Override
    public Object apply(Object obj) {
        // Unlisted ids fall to the default branch, which casts to JsonElement and throws
        // ClassCastException for other input.
        switch (classId) {
            case 1:
                return ActionBarFilterByOwnership.from((PermissionItemType) obj);
            case 2:
                return ActionBarFilterByPeople.from((Cursor) obj);
            case 3:
                return ((app.filters2.NamePair) obj).name;
            case 11:
                {
                    Cursor cursor = (Cursor) obj;
                    // Only the first row is read, and the int sum is boxed to an Integer. Example:
                    // 3 calls and 2 text messages give 5.
                    cursor.moveToFirst();
                    int textMessagesCount = CursorHelpers.getInteger(cursor, "text_messages_count");
                    return CursorHelpers.getInteger(cursor, "calls_count").intValue() + textMessagesCount;
                }
            case 12:
                {
                    List list = (List) obj;
                    // Only the first id is kept; an empty list maps to Absent rather than to an
                    // Optional holding null.
                    return list.isEmpty() ? Absent.INSTANCE : Optional.of((Long) list.get(0));
                }
            case 14:
                {
                    AvailableTagsFactory factory = AvailableTagsFactory.INSTANCE;
                    return (NoteFilterAction.AvailableTagsChange) factory.invoke(obj);
                }
            case 15:
                {
                    NewViewActionFactory factory = NewViewActionFactory.INSTANCE;
                    return (NoteFilterAction.NewViewAction) factory.invoke(obj);
                }
            case 23:
                return ((Product) obj).localId;
            case 26:
                return Stage.of((Integer) obj);
            default:
                // Example: a JSON value of 90 becomes a 90-minute Duration.
                return Duration.standardMinutes(((JsonElement) obj).getAsInt());
        }
    }

    /**
     * The callers' name for newBinding.
     */
    public static ModelBinding rowMapper(MicroOrm orm, MicroOrm bindingOrm, Class modelClass) {
        return newBinding(orm, bindingOrm, modelClass);
    }

    /**
     * The callers' name for buildQuery.
     */
    public static WhereClauses.Condition argCondition(String table, String column, String operator) {
        return buildQuery(table, column, operator);
    }

    /**
     * The callers' names for buildQueryWithColumns.
     */
    public static WhereClauses.Condition columnsCondition(String table, String column, String operator, String from, String to) {
        return buildQueryWithColumns(table, column, operator, from, to);
    }

    /**
     * Gives the same condition as columnsCondition; both forward to buildQueryWithColumns.
     */
    public static WhereClauses.Condition buildJoin(String table, String column, String operator, String from, String to) {
        return buildQueryWithColumns(table, column, operator, from, to);
    }
}
