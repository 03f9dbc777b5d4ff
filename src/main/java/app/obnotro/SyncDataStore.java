/*
 * Writes one SyncData to the content provider as a single batch. Each created, updated or deleted
 * change with data is routed to the SyncWriter registered for its entity type, and each routed
 * change also gets an ack row. Deletes whose type has no writer but is in the deprecated list are
 * acknowledged without a write. After the batch is applied, each writer that took part is told the
 * sync finished, and a Firebase Performance trace records the entity and operation counts.
 */
package app.obnotro;

import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import app.sync2.CreatedChange;
import app.sync2.DeletedChange;
import app.sync2.SyncChange;
import app.sync2.SyncData;
import app.sync2.UpdatedChange;
import app.sync3.EntityRegistry;
import app.sync3.SyncWriter;

import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.provider.ProviderContract;
import com.google.firebase.perf.metrics.Trace;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SyncDataStore {
	public final ContentResolver resolver;

	public SyncDataStore(ContentResolver resolver, SyncTracer tracer) {
		this.resolver = resolver;
	}

	/**
	 * Nothing reaches the provider until batch.apply near the end; if applying throws, the
	 * exception propagates and no writer's onSyncFinished is called.
	 */
	public void store(SyncData syncData)
			throws OperationApplicationException, RemoteException {
		final int entityCount = syncData.size();

		Trace trace = Trace.create("sync_data_store");

		trace.start();

		trace.putMetric("entities_count", entityCount);

		final BatchOperations2 batch = new BatchOperations2();
		// LinkedHashSet keeps the order in which writers were first used and lists each writer
		// once, however many changes it handled, so onSyncFinished runs once per writer.
		final LinkedHashSet<SyncWriter> writers = new LinkedHashSet<>();

		// Changes are walked created first, then updated, then deleted, and the batch operations
		// keep that order.
		final Sequence changeLists = SequencesKt.sequenceOf(new Collection[]{
			syncData.getCreated(),
			syncData.getUpdated(),
			syncData.getDeleted()
		});
		final Sequence combined = SequencesKt.flattenSequenceOfIterable(changeLists);

		Iterator changes = SequencesKt.filter(combined, NonNullInsertFilter.INSTANCE).iterator();
		while (changes.hasNext()) {
			SyncChange entity = (SyncChange) changes.next();
			String type = entity.metadata.getEntityType();
			// registerAll is called before each registry read; getEntityClass maps the type string
			// to a class, and descriptorsByClass maps that class to its writer.
			EntityRegistry.registerAll();
			Class<?> key = EntityRegistry.getEntityClass(type);
			EntityRegistry.registerAll();
			SyncWriter writer = (SyncWriter) EntityRegistry.descriptorsByClass.get(key);
			// A created or updated change whose type has no writer gets neither a write nor an
			// ack.
			if (writer != null) {
				if (entity instanceof CreatedChange) {
					writer.write(((CreatedChange) entity).data, batch);
				} else if (entity instanceof UpdatedChange) {
					writer.update(((UpdatedChange) entity).data, batch);
				} else if (entity instanceof DeletedChange) {
					writer.deleteById(((DeletedChange) entity).data, batch);
				}
				// The ack insert follows the change's own operations in the batch, so both are
				// applied by the same apply call.
				ContentInsertBuilder insertAck = ContentBuilderFactory.newInsert(
						ProviderContract.Acks.CONTENT_URI);
				ContentValuesHelper.put(insertAck.values, entity.metadata.getAckKey(), "ack_key");
				batch.add(insertAck);
				writers.add(writer);
			}
		}

		// Deletes of types without a writer are still acknowledged when the registry lists their type.
		Sequence deletedFiltered = SequencesKt.filter(CollectionsKt.asSequence(syncData.getDeleted()),
				NonNullDeleteFilter.INSTANCE);
		Sequence unmapped = SequencesKt.filter(deletedFiltered, UnmappedOperationFilter.INSTANCE);
		Sequence deletedTyped = SequencesKt.filter(unmapped, KnownTypeFilter.INSTANCE);

		Iterator deletes = deletedTyped.iterator();
		while (deletes.hasNext()) {
			DeletedChange entity = (DeletedChange) deletes.next();
			ContentInsertBuilder insertAck = ContentBuilderFactory
					.newInsert(ProviderContract.Acks.CONTENT_URI);
			ContentValuesHelper.put(insertAck.values, entity.metadata.getAckKey(), "ack_key");
			batch.add(insertAck);
		}


		// The metric is the length of the result array apply returns, covering the entity
		// operations and the ack inserts together.
		trace.putMetric("operations_count", batch.apply(this.resolver).length);
		for (SyncWriter writer : writers) {
			writer.onSyncFinished(syncData);
		}

		trace.stop();
	}
}
