/*
 * Streams the set of distinct pipeline ids found in the pipeline entries table. The constructor
 * creates one change observer for the table's URI. observePipelineIds maps each change signal to a
 * fresh query, so the set follows the table's contents.
 */
package app.melvirio;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.hilt.CallbackAdapter;

import app.reactive.ContentUriObserverFactory;

import com.selratia.base.provider.ProviderContract;

import app.reactive.ContentUriObserver;

import cursors.ColumnReader;
import cursors.SafeCursor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import rx.Observable;

import kotlin.Unit;

import java.util.Collections;
import java.util.Set;

public final class PipelineIdsRepository implements ReadOnlyPipelineIdsSource {
	public final ContentResolver contentResolver;
	public final ContentUriObserver pipelineIdsQuery;

	public PipelineIdsRepository(ContentResolver contentResolver, ContentUriObserverFactory dataHolder) {
		this.contentResolver = contentResolver;
		Uri uri = ProviderContract.PipelineEntries.CONTENT_URI;
		Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
		// The observer is created once per repository and shared by every stream returned below.
		this.pipelineIdsQuery = ContentUriObserverFactory.createUriQuery(dataHolder, uri);
	}

	@Override
	public final Observable<Set<Long>> observePipelineIds() {
		// Emissions are Unit signals. The query ignores their value and reads the whole table
		// again.
		Observable changes = ContentUriObserver.observeChanges(this.pipelineIdsQuery);

		final class PipelineIdsQuery extends Lambda implements Function1 {
			PipelineIdsQuery() {
				super(1);
			}

			@Override
			public final Object invoke(Object obj) {
				Unit unit = (Unit) obj;
				PipelineIdsRepository pipelineIdsRepository = PipelineIdsRepository.this;
				pipelineIdsRepository.getClass();
				Uri uri = ProviderContract.PipelineEntries.CONTENT_URI;
				SelectionBuilder selectionBuilder = new SelectionBuilder();
				ProjectionBuilder projectionBuilder = new ProjectionBuilder();
				// DISTINCT makes the provider return each pipeline_id once. toSet below would also
				// collapse duplicates.
				String[] projectedColumns = {"DISTINCT pipeline_id"};
				Collections.addAll(projectionBuilder.columns, projectedColumns);
				ContentResolver resolver = pipelineIdsRepository.contentResolver;
				SafeCursor safeCursor;
				try {
					// keeps the checked RemoteException catchable
					if (false) {
						throw (RemoteException) null;
					}
					Cursor cursor = new QueryExecutor(1, resolver)
							.query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
					safeCursor = new SafeCursor(cursor);
				} catch (RemoteException e) {
					// A RemoteException is rethrown unchecked, so it surfaces as an error on the
					// stream.
					throw new RuntimeException("Unexpected exception: ", e);
				}
				// Each row's pipeline_id is read into a Set<Long>, and an empty table gives an
				// empty set.
				return safeCursor.readColumn(new ColumnReader("pipeline_id", 2)).toSet();
			}
		}

		PipelineIdsQuery query = new PipelineIdsQuery();
		return changes.map(new CallbackAdapter(21, query));
	}
}
