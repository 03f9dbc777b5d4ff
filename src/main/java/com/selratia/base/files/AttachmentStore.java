/*
 * Reads and updates rows of the uploads table through the held ContentResolver.
 * queryFileOpenRequestInfo builds its projection from the ORM mapping of FileOpenRequestInfo and a
 * selection keyed on the local or remote id, then maps the returned cursor back into that class.
 * markUncached writes a cached value of 0 to one row addressed by its URI. Both run their resolver
 * call through ResolverQuery and turn a RemoteException into a RuntimeException.
 */
package com.selratia.base.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;

import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import cursors.SafeCursor;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import mapping.CursorMapper;

import java.util.Arrays;
import java.util.Collections;

public final class AttachmentStore {
	public final ContentResolver resolver;

	public AttachmentStore(ContentResolver resolver) {
		this.resolver = resolver;
	}

	public final FileOpenRequestInfo queryFileOpenRequestInfo(HybridId fileId) {
		Uri fileUri = ProviderContract.Uploads.CONTENT_URI;
		SelectionBuilder selectionBuilder = new SelectionBuilder();
		ProjectionBuilder projectionBuilder = new ProjectionBuilder();
		MicroOrm microOrm = ModelRegistry.adapters;
		// Columns come from the ORM's own mapping of FileOpenRequestInfo, so the projection
		// matches the fields that are mapped back at the end.
		String[] columns = microOrm.getProjection(FileOpenRequestInfo.class);
		Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columns, columns.length));
		// A local id takes precedence and selects on _id; otherwise the remote id selects on id;
		// an id with neither is rejected with IllegalArgumentException carrying its string form.
		if (fileId.isLocal()) {
			Long localId = fileId.getLocalId();
			// isLocal is expected to imply a local id, and a null one fails here instead of
			// becoming a null selection argument.
			Intrinsics.checkNotNull(localId);
			selectionBuilder.where("_id=?", new Long[]{localId});
		} else if (fileId.getRemoteId() != null) {
			selectionBuilder.where("id=?", new Long[]{fileId.getRemoteId()});
		} else {
			throw new IllegalArgumentException(fileId.toString());
		}
		// Rows flagged as deleted are excluded, so a deleted upload is not found even by its exact
		// id.
		selectionBuilder.where("deleted_flag=?", new Integer[]{0});
		ContentResolver contentResolver = this.resolver;

		final Cursor cursor;
		try {
			ResolverQuery queryExecutor = new ResolverQuery(1, contentResolver);
			cursor = queryExecutor.query(fileUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
		} catch (RemoteException e) {
			throw new RuntimeException("Unexpected exception: ", e);
		}

		SafeCursor safeCursor = new SafeCursor(cursor);
		return CursorMapper.mapWithCursor(microOrm, FileOpenRequestInfo.class, safeCursor, null);
	}
	 public final void markUncached(long fileId) {
		 // The row is addressed by its id in the URI, wrapped with withDontSync; no selection is
		 // added.
		 Uri fileUri = UriQueryUtils.withDontSync(ProviderContract.Uploads.buildUri(fileId));
		 SelectionBuilder selectionBuilder = new SelectionBuilder();
		 ContentValues values = new ContentValues();
		 // Stores 0 under cached, the column FileOpenRequestInfo reads back through isCached.
		 ContentValuesHelper.put(values, 0, "cached");
		 ContentResolver contentResolver = this.resolver;

		 try {
			 ResolverQuery queryExecutor = new ResolverQuery(1, contentResolver);

			 queryExecutor.update(fileUri, values, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
		 } catch (RemoteException e) {
			 throw new RuntimeException("Unexpected exception: ", e);
		 }
	 }
}
