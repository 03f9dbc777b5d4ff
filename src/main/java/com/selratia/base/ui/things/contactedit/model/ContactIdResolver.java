/*
 * Turns a contact picked in another activity into an id the edit form can store. The result intent
 * is parsed into a contact item carrying a HybridId. If that id has a local part, the contact
 * provider URI is queried for the row's "id" column and that value is returned. Otherwise, or when
 * the query yields no id, the remote id is returned and the picked name is put into the NameCache
 * under it. A result without intent data, or without both kinds of id, throws
 * IllegalArgumentException.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.list.filters.ContactIntentParser;
import app.list.filters.SmartListItem;
import app.telderen.fetchers.ValueMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.framework.ActivityResult;
import com.selratia.base.ui.things.utils.NameCache;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.Collections;

public final class ContactIdResolver {
   public final NameCache remoteContactNameCache;
   public final ContentResolver contentResolver;

   public ContactIdResolver(NameCache remoteContactNameCache, ContentResolver contentResolver) {
      this.remoteContactNameCache = remoteContactNameCache;
      this.contentResolver = contentResolver;
   }

   public final long resolveLocalId(ActivityResult.OkResult result) {
      Intent data = result.data;
      if(data == null) {
         throw new IllegalArgumentException("Required value was null.");
      }

      SmartListItem.ContactItem contactItem = ContactIntentParser.parseContactItem(data);
      HybridId hybridId = contactItem.id;
      Number localId = hybridId.getLocalId();
      if(localId != null) {
         // Points at this one contact's URI; the empty SelectionBuilder adds no filter, and the
         // projection asks only for "id".
         Uri uri = ProviderContract.ContactUris.getUri(localId.longValue());
         SelectionBuilder selection = new SelectionBuilder();
         ProjectionBuilder projection = new ProjectionBuilder();
         String[] columns = {"id"};
         Collections.addAll(projection.columns, columns);
         ContentResolver contentResolver = this.contentResolver;
         SafeCursor safeCursor;
         try {
            // lets the checked RemoteException be caught below
            if(false) {
               throw (RemoteException)null;
            }

            // Runs through QueryExecutor with the stored resolver and wraps the raw cursor in
            // SafeCursor for the value lookup below.
            Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            safeCursor = new SafeCursor(rawCursor);
         } catch(RemoteException e) {
            // Rethrows the checked remote failure as unchecked, so callers of resolveLocalId need
            // not declare it.
            throw new RuntimeException("Unexpected exception: ", e);
         }

         // A null here means no id was read for the local contact, and control drops to the
         // remote-id path below.
         Long id = (Long)ValueMapper.lookupValue("id", safeCursor, null);
         if(id != null) {
            return id;
         }
      }

      Number remoteId = hybridId.getRemoteId();
      if(remoteId == null) {
         throw new IllegalArgumentException("Required value was null.");
      } else {
         long remoteIdValue = remoteId.longValue();
         // Caches the picked name under the remote id, because no local row exists to supply it.
         this.remoteContactNameCache.putName(remoteIdValue, contactItem.name);
         // The remote id is returned as a plain long just like a local id, so the caller cannot
         // tell the two apart by value.
         return remoteIdValue;
      }
   }
}
