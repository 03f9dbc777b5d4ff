/*
 * After an account sync, this handler resets the cached account and currency. It then rewrites the
 * definitions of master smart lists so they only use attributes allowed by the default filters for
 * the current permissions. Each list's projection is replaced by those defaults, and filter
 * conditions and sort entries that use removed attributes are dropped. A list that ends with no
 * sort falls back to the model's default sort. Only lists whose serialized definition actually
 * changed are updated, all in one batch.
 */
package app.sync3;

import kotlin.collections.MapsKt;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import app.filters.FilterableModel;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.sync2.SyncData;

import filters2.SmartFilterCodec;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.migrations.SmartFilterDefaults;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.ResettableSupplier;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;


import contentops.BatchOperations2;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.QueryBuilder;

import attributes.AttributeExtractor;

import filters.ListItemEntry;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MasterListSyncHandler extends BaseSyncHandler<Account> {
    public final BaseApplication context;

    public MasterListSyncHandler(BaseApplication baseApplication) {
        super(ProviderContract.AccountUris.CONTENT_URI);
        Intrinsics.checkNotNullParameter(baseApplication, "context");
        this.context = baseApplication;
    }

    @Override
    public final void onSyncFinished(SyncData syncData) throws OperationApplicationException, RemoteException {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        ResettableSupplier<Optional<Account>> resettableSupplier = CachedValues.currentAccount;
        // The reset comes before the get() below, so the account read here reflects the sync that
        // just finished.
        resettableSupplier.reset();
        CachedValues.currencyCode.reset();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SmartFilterCodec codec = new SmartFilterCodec();
        AttributeExtractor preconditions = new AttributeExtractor();
        Account orNull = resettableSupplier.get().orNull();
        boolean withPermissionsTree;
        // With no current account, the defaults used are the ones for no permissions tree.
        if (orNull != null) {
            withPermissionsTree = orNull.hasPermissionsTree();
        } else {
            withPermissionsTree = false;
        }
        Uri smartListUri = ProviderContract.SmartListUris.CONTENT_URI;
        QueryBuilder query = new QueryBuilder(smartListUri);
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        String[] columns = adapters.getProjection(WorkingList.class);
        query.addColumn(Arrays.copyOf(columns, columns.length));
        Integer[] numArr = {1};
        query.selection.where("is_master_list = ?", numArr);
        CursorWrapper cursor = query.query(context);
        FluentIterable rows;
        try {
            ArrayList loaded = new ArrayList<>();
            // Reads every row from position 0 until moveToPosition fails. The finally block closes
            // the cursor even if mapping a row throws.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                loaded.add(adapters.fromCursor(cursor, WorkingList.class));
            }
            rows = FluentIterable.from(loaded);
        } finally {
            cursor.close();
        }
        Iterable solleVio = rows.toList();
        Intrinsics.checkNotNullExpressionValue(solleVio, "toList(...)");
        ArrayList specs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(solleVio, 10));
        for (WorkingList workingList : (Iterable<WorkingList>) solleVio) {
            QuadeNex quadeNex = DataSetSpecs.toQuadeNex(workingList, codec);
            Map<FilterableModel, List<Attribute>> defaultFilters = SmartFilterDefaults.getDefaultFilters(withPermissionsTree);
            FilterableModel filterableModel = quadeNex.filterableModel;
            // Kotlin's getValue throws when the map has no entry for this model, so every model
            // used by a master list needs default filters.
            List listValueFor = (List) MapsKt.getValue(defaultFilters, filterableModel);
            // Attributes in the projection but not in the defaults. For example, projection [A, B,
            // C] with defaults [A, C] gives dropped [B].
            List droppedAttributes = CollectionsKt.minus((Iterable) quadeNex.projection, (Iterable) listValueFor);
            Operation filter = quadeNex.filter;
            Operation operation;
            // Only an And filter is pruned. A condition that uses any dropped attribute is
            // removed; with dropped [B], And(x uses A, y uses B) becomes And(x).
            if (filter instanceof And) {
                Iterable<Operation> operations = (Iterable) ((And) filter).getOperations();
                ArrayList keptOperations = new ArrayList<>();
                for (Operation candidate : operations) {
                    Set usedAttributes = preconditions.attributesOf(candidate, filterableModel);
                    Collection dropped = (Collection) droppedAttributes;
                    // a condition is dropped when it uses any of these attributes
                    boolean usesDroppedAttribute = false;
                    if (usedAttributes == null || !usedAttributes.isEmpty()) {
                        for (Object attribute : usedAttributes) {
                            if (dropped.contains(attribute)) {
                                usesDroppedAttribute = true;
                                break;
                            }
                        }
                    }
                    if (!usesDroppedAttribute) {
                        keptOperations.add(candidate);
                    }
                }
                // When every condition was removed, the filter becomes NoOp instead of an empty
                // And.
                if (!keptOperations.isEmpty()) {
                    operation = new And(keptOperations);
                } else {
                    operation = NoOp.INSTANCE;
                }
            } else {
                // Any filter other than And or NoOp aborts the whole handler with
                // IllegalStateException before anything is written.
                operation = NoOp.INSTANCE;
                if (!Intrinsics.areEqual(filter, operation)) {
                    throw new IllegalStateException("Unsupported Operation: " + filter);
                }
            }
            Iterable iterable = (Iterable) droppedAttributes;
            // Dropped attributes are turned into their JSON form because sort entries are compared
            // by attribute JSON.
            ArrayList droppedJson = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Attribute attribute : (Iterable<Attribute>) iterable) {
                droppedJson.add(SmartAttributesKt.toAttributeJson(attribute));
            }
            Iterable<ListItemEntry> sorting = (Iterable) quadeNex.sorting;
            ArrayList keptSorting = new ArrayList<>();
            for (ListItemEntry entry : sorting) {
                if (!droppedJson.contains(entry.getAttributeJson())) {
                    keptSorting.add(entry);
                }
            }
            // An empty remaining sort is replaced by the model's default sort in the copy below,
            // which again needs an entry for the model.
            if (keptSorting.isEmpty()) {
                keptSorting = null;
            }
            QuadeNex copy = QuadeNex.copy$default(quadeNex, listValueFor,
                    keptSorting == null ? (List) MapsKt.getValue((Map) SmartFilterDefaults.defaultSorts, filterableModel) : keptSorting,
                    operation, null, false, 113);
            specs.add(new Pair(workingList, copy));
        }
        ArrayList definitions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(specs, 10));
        for (Pair pair : (ArrayList<Pair>) specs) {
            WorkingList workingList = (WorkingList) pair.getFirst();
            // Each rebuilt spec is turned into a definition and serialized to JSON. That JSON is
            // compared as a string with the stored definition.
            WorkingListDefinition definition = DataSetSpecs.toDefinition((QuadeNex) pair.getSecond(), codec);
            String json = SmartFilterCodec.gson.toJson(definition);
            definitions.add(new Pair(workingList, json));
        }
        ArrayList changed = new ArrayList<>();
        for (Object o : definitions) {
            Pair pair = (Pair) o;
            WorkingList workingList = (WorkingList) pair.getFirst();
            String json = (String) pair.getSecond();
            // Lists whose stored definition already equals the new JSON are skipped, so an
            // unchanged list causes no update.
            if (!Intrinsics.areEqual(workingList.getDefinition(), json)) {
                changed.add(pair);
            }
        }
        BatchOperations2 batchOperations2 = new BatchOperations2();
        Iterator iterator = changed.iterator();
        while (iterator.hasNext()) {
            Long[] ids = new Long[1];
            Pair pair = (Pair) iterator.next();
            WorkingList workingList = (WorkingList) pair.getFirst();
            String json = (String) pair.getSecond();
            Uri uri = ProviderContract.SmartListUris.CONTENT_URI;
            ContentUpdate contentUpdate = new ContentUpdate(uri);
            ContentValuesHelper.put(contentUpdate.values, json, "definition");
            ids[0] = workingList.localId;
            // Rows are matched by local _id, not by server id.
            contentUpdate.selection.where("_id = ?", ids);
            batchOperations2.add(contentUpdate);
        }
        // All updates are applied in one batch call. Its declared exceptions propagate to the
        // caller.
        batchOperations2.apply(context.getContentResolver());
    }
}
