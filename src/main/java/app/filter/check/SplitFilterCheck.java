/*
 * Verifies that every custom field a query touches still exists. Attributes are gathered from the
 * projection, from each Filter leaf of the filter tree through FilterOperationVisitor, and from
 * the sorting entries; only CUSTOM_FIELD ones are kept and wrapped with the query's model. Those
 * whose name starts with sales_account go to SalesAccountFieldsCheck, the rest to
 * StandardFieldsCheck, and firstUnsupported runs the standard check first, so the sales account
 * query runs only if the standard one passes.
 */
package app.filter.check;

import kotlin.collections.SetsKt;
import android.database.sqlite.SQLiteDatabase;

import app.filters.FilterableModel;
import app.almetec.QuadeNex;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.SmartAttributesKt;

import filters.MultiSelectAttribute;
import filters.ListItemEntry;
import filters.OperationVisitor;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.SequencesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SplitFilterCheck implements FilterCheck {
    public final SQLiteDatabase database;
    public final QuadeNex query;
    public final WorkingList workingList;

    /** Collects the attributes referenced anywhere in a filter operation tree. */
    public static final class FilterOperationVisitor implements OperationVisitor {
        /**
         * The visitor holds no state, so one instance is reused for every query.
         */
        public static final FilterOperationVisitor INSTANCE = new FilterOperationVisitor();

        @Override // filters.OperationVisitor
        public final Object visitAnd(And andOperation) {
            Intrinsics.checkNotNullParameter(andOperation, "operation");
            Iterable operations = andOperation.getOperations();
            ArrayList arrayList = new ArrayList();
            Iterator it = operations.iterator();
            while (it.hasNext()) {
                CollectionsKt.addAll(arrayList, (Iterable) ((Operation) it.next()).accept(this));
            }
            return arrayList;
        }

        @Override // filters.OperationVisitor
        public final Object visitFilter(Filter filterOperation) {
            Intrinsics.checkNotNullParameter(filterOperation, "filter");
            // A leaf contributes exactly its own attribute.
            return SetsKt.setOf(filterOperation.getAttributeJson());
        }

        @Override // filters.OperationVisitor
        public final Object visitNoOp(NoOp noOp) {
            Intrinsics.checkNotNullParameter(noOp, "noOp");
            // NoOp contributes nothing, so an empty filter adds no attributes.
            return EmptyList.INSTANCE;
        }

        @Override // filters.OperationVisitor
        public final Object visitNot(Not notOperation) {
            Intrinsics.checkNotNullParameter(notOperation, "operation");
            // Negation does not change which attributes are referenced, so the inner result is
            // passed through unchanged.
            return (Iterable) notOperation.getOperation().accept(this);
        }

        @Override // filters.OperationVisitor
        public final Object visitOr(Or orOperation) {
            Intrinsics.checkNotNullParameter(orOperation, "operation");
            Iterable operations = orOperation.getOperations();
            ArrayList arrayList = new ArrayList();
            Iterator it = operations.iterator();
            while (it.hasNext()) {
                CollectionsKt.addAll(arrayList, (Iterable) ((Operation) it.next()).accept(this));
            }
            return arrayList;
        }
    }

    public SplitFilterCheck(WorkingList workingList, QuadeNex quadeNex, SQLiteDatabase database) {
        this.workingList = workingList;
        this.query = quadeNex;
        this.database = database;
    }

    /**
     * Returns a new list with xs followed by ys; neither input is changed.
     */
    private static final <T> List<T> andList(Collection<? extends T> xs, Iterable<? extends T> ys) {
        return CollectionsKt.plus(xs, ys);
    }

    private static final boolean isCustomField(AttributeJson attributeJson) {
        return attributeJson.getType() == AttributeJson.Type.CUSTOM_FIELD;
    }

    private static final MultiSelectAttribute toFilterConfig(AttributeJson attributeJson, FilterableModel filterableModel) {
        return new MultiSelectAttribute(attributeJson.getName(), filterableModel);
    }

    /**
     * The prefix test is case-sensitive (ignoreCase is false). Example: sales_account_region goes
     * to the sales account bucket, while region goes to the standard one.
     */
    private static final boolean isSalesAccountField(MultiSelectAttribute attributeFilterConfig) {
        String strA = attributeFilterConfig.attributeName;
        Intrinsics.checkNotNullParameter(strA, "attributeName");
        return kotlin.text.StringsKt.startsWith(strA, "sales_account", false);
    }

    /**
     * Both id helpers call the same id(); the two buckets differ only in which table their ids are
     * checked against.
     */
    private static final long standardFieldId(MultiSelectAttribute attributeFilterConfig) {
        return attributeFilterConfig.id();
    }

    private static final long salesAccountFieldId(MultiSelectAttribute attributeFilterConfig) {
        return attributeFilterConfig.id();
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        // Projection attributes are converted to AttributeJson so that projection, filter and
        // sorting attributes share one type.
        Iterable<Attribute> projection = (Iterable) this.query.projection;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(projection, 10));
        Iterator<Attribute> it = projection.iterator();
        while (it.hasNext()) {
            arrayList.add(SmartAttributesKt.toAttributeJson(it.next()));
        }
        List listAndList = andList(arrayList, (Iterable) this.query.filter.accept(FilterOperationVisitor.INSTANCE));
        Iterable sorting = (Iterable) this.query.sorting;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorting, 10));
        Iterator it2 = sorting.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((ListItemEntry) it2.next()).getAttributeJson());
        }
        List listAndList2 = andList(listAndList, arrayList2);
        ArrayList arrayList3 = new ArrayList();
        // Keeps only custom fields; built-in attributes never reach the id checks.
        for (Object t10 : listAndList2) {
            if (isCustomField((AttributeJson) t10)) {
                arrayList3.add(t10);
            }
        }
        FilterableModel filterableModel = this.query.filterableModel;
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        Iterator it3 = arrayList3.iterator();
        while (it3.hasNext()) {
            // Every entry is wrapped with the query's model, not a model of its own.
            arrayList4.add(toFilterConfig((AttributeJson) it3.next(), filterableModel));
        }
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        Iterator it4 = arrayList4.iterator();
        // Each custom field lands in exactly one of the two lists, by name prefix.
        while (it4.hasNext()) {
            MultiSelectAttribute config = (MultiSelectAttribute) it4.next();
            (isSalesAccountField(config) ? arrayList5 : arrayList6).add(config);
        }
        ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList6, 10));
        Iterator it5 = arrayList6.iterator();
        while (it5.hasNext()) {
            arrayList7.add(Long.valueOf(standardFieldId((MultiSelectAttribute) it5.next())));
        }
        StandardFieldsCheck standardFieldsCheck = new StandardFieldsCheck(arrayList7, this.database, filterableModel, this.workingList);
        ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
        Iterator it6 = arrayList5.iterator();
        while (it6.hasNext()) {
            arrayList8.add(Long.valueOf(salesAccountFieldId((MultiSelectAttribute) it6.next())));
        }
        // The standard check runs first; if it fails, the sales account check never queries the
        // database. Each check passes at once when its id list is empty.
        return FilterCheckUtil.firstUnsupported(SequencesKt.sequenceOf(new FilterCheck[]{standardFieldsCheck, new SalesAccountFieldsCheck(arrayList8, this.database, this.workingList)}));
    }
}
