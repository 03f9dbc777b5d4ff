/*
 * Keeps the child rows of parent entities in step with in-memory child lists. A subclass names the
 * child model class and the foreign key column, and says how to read and write a parent's child
 * list. On reads, onQueried loads the children of a whole batch of parents in one query and hands
 * each parent its group. On writes, buildOperations turns one parent's child list into delete,
 * update and insert operations, in that order, aimed at a dont_sync child uri that is built once
 * and cached.
 */
package com.selratia.base.api.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import com.selratia.base.util.CursorReader;
import com.selratia.base.util.ModelRegistry;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.DeleteBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.onboarding.MultiCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

// Loads the child rows of a parent entity and builds the operations that store them.
public abstract class ChildSetSynchronizer<T extends Entity, U extends Entity> implements AbstractResourceSync.QueryListener<T> {
   /**
    * Provider client that onQueried uses to run the child query; buildOperations only builds
    * operations and does not touch it.
    */
   public final ContentProviderClient contentResolver;
   /**
    * Computed on first use rather than in the constructor. getModelClass is abstract, and a
    * subclass such as AppointmentChildSync assigns its kind only after this constructor returns,
    * so an eager call would still see kind 0.
    */
   public final Lazy contentUri;

   public ChildSetSynchronizer(ContentProviderClient resolver) {
      Intrinsics.checkNotNullParameter(resolver, "resolver");
      this.contentResolver = resolver;
      // Content uri of the child model that does not trigger a sync.
      final class ContentUriInitializer extends Lambda implements Function0 {
         public ContentUriInitializer() {
            super(0);
         }

         @Override
         public final Object invoke() {
            Class<U> modelClass = ChildSetSynchronizer.this.getModelClass();
            // Looks up the child model's base uri in the default column map; a missing entry fails
            // the not-null check below.
            Uri uri = (Uri)ColumnMaps.DEFAULT.contentUris.get(modelClass);
            Intrinsics.checkNotNullExpressionValue(uri, "getContentUri(...)");
            return uri.buildUpon().appendQueryParameter("dont_sync", "true").build();
         }
      }
      this.contentUri = LazyKt.lazy(new ContentUriInitializer());
   }

   /**
    * Child model class, used for the uri lookup, the query projection and the mapping of rows to
    * objects.
    */
   public abstract Class<U> getModelClass();

   /**
    * Column in the child table that holds the parent's id; both deletes and the batch query filter
    * on it.
    */
   public abstract String getForeignKeyColumn();

   /**
    * Returns the parent's current child list, which buildOperations splits and writes.
    */
   public abstract Iterable<U> getItems(T item);

   /**
    * Builds an ordered list of operations without running any of them: a delete scoped to this
    * parent's rows with negative id, a delete scoped to its rows with positive id, one update per
    * item that has a local row id, and one insert per other item. Example: item A with
    * externalClientId 5 and item B with none and id 42 give a delete over id<0 handed kept _id
    * [5], a delete over id>0 handed kept id [42], an update where _id=5, and an insert of B.
    */
   @Override
   public final ArrayList buildOperations(Entity entity) {
      ArrayList operations = new ArrayList<>();
      Iterable<U> items = this.getItems((T)entity);
      // Items that carry a local row id are updated in place, the others are inserted.
      ArrayList localItems = new ArrayList<>();
      ArrayList newItems = new ArrayList<>();
      Iterator itemIterator = items.iterator();

      while(itemIterator.hasNext()) {
         Object item = itemIterator.next();
         if(((Entity)item).getExternalClientId() != null) {
            localItems.add(item);
         } else {
            newItems.add(item);
         }
      }

      // First delete: rows of this parent with negative id, with the kept local _id values passed
      // to CursorReader.deleteWhereNotIn for the _id column.
      Uri localUri = this.getContentUri3();
      DeleteBuilder deleteLocal = new DeleteBuilder(localUri);
      String localParentSelection = this.getForeignKeyColumn() + "=?";
      Long[] localParentArgs = new Long[]{entity.getId()};
      SelectionBuilder localSelection = deleteLocal.selection;
      localSelection.append(localParentSelection, localParentArgs);
      // A row with id 0 falls in neither delete, because the first uses id<0 and the second id>0.
      localSelection.append("id<?", new Integer[]{0});
      ArrayList localIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localItems, 10));
      Iterator localIdIterator = localItems.iterator();

      while(localIdIterator.hasNext()) {
         localIds.add(((Entity)localIdIterator.next()).getExternalClientId());
      }

      CursorReader.deleteWhereNotIn(deleteLocal, "_id", localIds);
      operations.add(deleteLocal);
      // Second delete: rows of this parent with positive id, with the server ids of the items that
      // have no local row id passed to deleteWhereNotIn for the id column.
      Uri remoteUri = this.getContentUri3();
      DeleteBuilder deleteRemote = new DeleteBuilder(remoteUri);
      String remoteParentSelection = this.getForeignKeyColumn() + "=?";
      Long[] remoteParentArgs = new Long[]{entity.getId()};
      SelectionBuilder remoteSelection = deleteRemote.selection;
      remoteSelection.append(remoteParentSelection, remoteParentArgs);
      remoteSelection.append("id>?", new Integer[]{0});
      ArrayList remoteIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newItems, 10));
      Iterator remoteIdIterator = newItems.iterator();

      while(remoteIdIterator.hasNext()) {
         remoteIds.add(Long.valueOf(((Entity)remoteIdIterator.next()).getId()));
      }

      CursorReader.deleteWhereNotIn(deleteRemote, "id", remoteIds);
      operations.add(deleteRemote);
      // Each local item updates its own row, matched by _id, with the full content values from the
      // shared MicroOrm adapter.
      Iterator updateIterator = localItems.iterator();

      while(updateIterator.hasNext()) {
         Entity localItem = (Entity)updateIterator.next();
         ContentUpdate update = new ContentUpdate(this.getContentUri3());
         Long[] localIdArgs = new Long[]{localItem.getExternalClientId()};
         update.selection.append("_id=?", localIdArgs);
         ContentValues updateValues = ModelRegistry.adapters.toContentValues(localItem);
         update.values.putAll(updateValues);
         operations.add(update);
      }

      // Each item without a local row id becomes an insert carrying its full content values.
      Iterator insertIterator = newItems.iterator();

      while(insertIterator.hasNext()) {
         Entity newItem = (Entity)insertIterator.next();
         ContentInsertBuilder insert = ContentBuilderFactory.insert(this.getContentUri3());
         ContentValues insertValues = ModelRegistry.adapters.toContentValues(newItem);
         insert.values.putAll(insertValues);
         operations.add(insert);
      }

      return operations;
   }

   /**
    * Returns at once for an empty batch. Otherwise it runs one query for the children of all the
    * parents and then assigns each parent its group. items is iterated three times, so it must be
    * re-iterable, such as a List. Example: parents 7 and 9 with child rows only for 7 give parent
    * 7 its rows and parent 9 an empty set.
    */
   @Override
   public final void onQueried(Iterable<? extends T> items) throws RemoteException {
      if(CollectionsKt.any(items)) {
         Class<U> modelClass = this.getModelClass();
         Uri uri = (Uri)ColumnMaps.DEFAULT.contentUris.get(modelClass);
         Intrinsics.checkNotNullExpressionValue(uri, "getContentUri(...)");
         QueryBuilder query = new QueryBuilder(uri);
         String[] projection = ModelRegistry.adapters.getProjection(this.getModelClass());
         query.projection(Arrays.copyOf(projection, projection.length));
         String foreignKeyColumn = this.getForeignKeyColumn();
         ArrayList parentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
         Iterator<? extends T> idIterator = items.iterator();

         while(idIterator.hasNext()) {
            parentIds.add(Long.valueOf(idIterator.next().getId()));
         }

         // An IN clause on the foreign key fetches the children of every parent in the batch with
         // a single query.
         query.whereIn(foreignKeyColumn, parentIds);
         SafeCursor cursor = query.perform(this.contentResolver);
         String groupColumn = this.getForeignKeyColumn();
         SortOrder sortOrder = new SortOrder(groupColumn, 2);
         MicroOrm orm = ModelRegistry.adapters;
         Class<U> rowClass = this.getModelClass();
         // Groups the cursor rows by the foreign key column, maps them through MicroOrm into the
         // child class, and copies the groups into a LinkedHashMultimap keyed by the parent id.
         com.google.common.collect.LinkedHashMultimap itemsByParentId = com.google.common.collect.LinkedHashMultimap.create(cursor.groupBy(sortOrder, new MultiCallback(orm, rowClass)));
         Iterator<? extends T> itemIterator = items.iterator();

         while(itemIterator.hasNext()) {
            T item = itemIterator.next();
            long parentId = item.getId();
            // A parent with no child rows gets an empty set from the multimap, so its old children
            // are replaced rather than kept.
            this.setItems(item, itemsByParentId.get(parentId));
         }
      }

   }

   /**
    * Returns the cached dont_sync uri, building it on the first call.
    */
   public final Uri getContentUri3() {
      Object value = this.contentUri.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (Uri)value;
   }

   /**
    * Receives the parent's children as a set, which may be empty, to be stored on the parent.
    */
   public abstract void setItems(Entity item, Set items);
}
