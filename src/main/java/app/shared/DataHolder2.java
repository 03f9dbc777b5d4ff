/*
 * A two-slot holder whose slots mean different things depending on which constructor built it: a
 * plain pair, a reversed pair, a lock with an insertion-ordered work-token map, a concurrent map
 * with a reference queue, a seeded BehaviorSubject with its serialized view, or a smart-filter
 * codec with working-list actions. Each instance method casts first and second to the types it
 * expects. A method only works on an instance built by the matching constructor. The token-map
 * methods share one lock, the object in first, so they can be called from several threads.
 */
package app.shared;

import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;

import app.reactive.RxSchedulers;
import app.reactive.ContentUriObserver;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import app.helpers.ArrayUtils;

import checks.Preconditions;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.provider.migrations.LeadAddressMigration;
import com.selratia.base.provider.migrations.UploadDownloadRequestsMigration;
import com.google.common.base.Function;

import filters2.SmartFilterCodec;

import java.lang.ref.ReferenceQueue;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.ReadablePeriod;
import org.joda.time.format.PeriodPrinter;

import org.chalup.microorm.TypeAdapter;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import io.reactivex.subjects.Subject;
import io.reactivex.subjects.BehaviorSubject;


import app.attributes3.WorkingListActions;

import androidx.work.impl.model.WorkGenerationalId;

import androidx.work.impl.StartStopToken;

public final class DataHolder2
	implements Function, StackTraceTrimmingStrategy {

	/**
	 * Untyped on purpose of reuse; a method called on an instance whose slots hold other types
	 * throws ClassCastException.
	 */
	public Object first;
	public Object second;

	/**
	 * Reads the device extra from a Bluetooth broadcast intent; checkNotNull throws
	 * NullPointerException when the extra is absent.
	 */
	public static final BluetoothDevice getBluetoothDevice(DataHolder2 dataHolder2, Intent intent) {
		// Forces a NullPointerException when the holder itself is null.
		dataHolder2.getClass();
		Parcelable parcelableExtra = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
		Intrinsics.checkNotNull(parcelableExtra);
		return (BluetoothDevice) parcelableExtra;
	}

	public DataHolder2() {}

	public DataHolder2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	// Takes its arguments in reverse order: the first one becomes the second field.
	public DataHolder2(Object obj, Object obj2, boolean z) {
		this.second = obj;
		this.first = obj2;
	}

	/**
	 * Kind 11 builds the registry used by removeAllForWorkSpec, removeEntry, getOrCreateTracker
	 * and containsWork; any other kind pairs a ConcurrentHashMap with a ReferenceQueue.
	 */
	public DataHolder2(int kind) {
		switch (kind) {
			case 11:
				// Lock object and insertion-ordered token map.
				this.first = new Object();
				this.second = new LinkedHashMap();
				return;
			default:
				// Initial capacity 16, load factor 0.75, concurrency level 10.
				this.first = new ConcurrentHashMap(16, 0.75f, 10);
				this.second = new ReferenceQueue();
				return;
		}
	}

	/**
	 * Keeps the subject in first for reads and its serialized view in second for writes.
	 */
	public DataHolder2(Object defaultValue) {
		Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
		BehaviorSubject valueSubject = BehaviorSubject.create();
		// Seeding means getValue already has a value before the first emit.
		valueSubject.onNext(defaultValue);
		this.first = valueSubject;
		this.second = valueSubject.toSerialized();
	}

	public DataHolder2(SmartFilterCodec smartFilterCodec, WorkingListActions workingListUpdater) {
		Intrinsics.checkNotNullParameter(workingListUpdater, "workingListUpdater");
		this.first = smartFilterCodec;
		this.second = workingListUpdater;
	}

	/**
	 * Returns the latest emitted value, starting with defaultValue.
	 */
	public Object getCurrentValue() {
		Object value = ((BehaviorSubject) this.first).getValue();
		Intrinsics.checkNotNull(value);
		return value;
	}

	/**
	 * Rejects null, then emits through the serialized view so concurrent callers don't overlap
	 * onNext; the subject in first receives the value because the view wraps it.
	 */
	public void emit(Object obj) {
		Intrinsics.checkNotNullParameter(obj, "value");
		((Subject) this.second).onNext(obj);
	}

	/**
	 * Expects a MicroOrm TypeAdapter in first and, in second, another DataHolder2 whose first slot
	 * holds the column name.
	 */
	@Override
	public Object apply(Object obj) {
		Cursor cursor = (Cursor) obj;
		// The column name is read from the first slot of the reader held in the second slot, the
		// shape of MicroOrm's column function (a type adapter and its column).
		String columnName = (String) ((DataHolder2) this.second).first;
		return ((TypeAdapter) this.first).fromCursor(cursor, columnName);
	}

	/**
	 * Traces of at most 1024 elements return unchanged. Longer ones go through strategies[0], and
	 * if that still leaves more than 1024 the ArrayUtils in second trims the result; a
	 * 3000-element trace that the strategy cuts to 900 returns those 900.
	 */
	@Override
	public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTraceArray) {
		if (stackTraceArray.length <= 1024) {
			return stackTraceArray;
		}
		StackTraceTrimmingStrategy[] strategies = (StackTraceTrimmingStrategy[]) this.first;
		StackTraceElement[] trimmed = stackTraceArray;
		// The bound of 1 visits only index 0, so the strategy array must hold at least one
		// element.
		for (int i = 0; i < 1; i++) {
			StackTraceTrimmingStrategy strategy = strategies[i];
			if (trimmed.length <= 1024) {
				break;
			}
			// The strategy receives the original input array, not the running result.
			trimmed = strategy.getTrimmedStackTrace(stackTraceArray);
		}
		if (trimmed.length <= 1024) {
			return trimmed;
		}
		return ((ArrayUtils) this.second).getTrimmedStackTrace(trimmed);
	}

	public UploadDownloadRequestsMigration getMigrationManager() {
		return (UploadDownloadRequestsMigration) this.first;
	}

	public LeadAddressMigration getMigrationState() {
		return (LeadAddressMigration) this.second;
	}

	/**
	 * Looks the name up as a string resource in the package named by second; getIdentifier returns
	 * 0 for no match, which becomes null instead of a Resources.NotFoundException.
	 */
	public String getStringResourceByName(String name) {
		Resources resources = (Resources) this.first;
		int identifier = resources.getIdentifier(name, "string", (String) this.second);
		if (identifier == 0) {
			return null;
		}
		return resources.getString(identifier);
	}

	/**
	 * Removes and returns the tokens of every generation of the given work spec, in insertion
	 * order, or an empty list when none match. Matches are copied out first because removing while
	 * iterating the entry set would throw ConcurrentModificationException.
	 */
	public List removeAllForWorkSpec(String workSpecId) {
		List removed;
		Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
		// Every token-map access holds this lock, so the plain LinkedHashMap needs no other
		// synchronization.
		synchronized (this.first) {
			LinkedHashMap tokens = (LinkedHashMap) this.second;
			LinkedHashMap matching = new LinkedHashMap();
			for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
				if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).getWorkSpecId(), workSpecId)) {
					matching.put(entry.getKey(), entry.getValue());
				}
			}
			for (WorkGenerationalId key : (Set<WorkGenerationalId>) matching.keySet()) {
				((LinkedHashMap) this.second).remove(key);
			}
			removed = CollectionsKt.toList(matching.values());
		}
		return removed;
	}

	/**
	 * Returns the removed token, or null when the id is absent.
	 */
	public StartStopToken removeEntry(WorkGenerationalId workSpecId) {
		StartStopToken token;
		synchronized (this.first) {
			token = (StartStopToken) ((LinkedHashMap) this.second).remove(workSpecId);
		}
		return token;
	}

	/**
	 * Lookup and insert share one lock, so concurrent callers for the same id get the same token.
	 */
	public StartStopToken getOrCreateTracker(WorkGenerationalId workSpecId) {
		StartStopToken token;
		synchronized (this.first) {
			LinkedHashMap tokensById = (LinkedHashMap) this.second;
			token = (StartStopToken) tokensById.get(workSpecId);
			if (token == null) {
				token = new StartStopToken(workSpecId);
				tokensById.put(workSpecId, token);
			}
		}
		return token;
	}

	public boolean containsWork(WorkGenerationalId workSpecId) {
		boolean containsKey;
		synchronized (this.first) {
			containsKey = ((LinkedHashMap) this.second).containsKey(workSpecId);
		}
		return containsKey;
	}

	/**
	 * Encodes quadeNex as a smart-list definition in JSON. Smart lists and MIGRATED non-smart
	 * lists go to onCardTagAdded, and any other list goes to onCardTagRemoved.
	 */
	public void updateWorkingList(WorkingList workingList, QuadeNex quadeNex) {
		Intrinsics.checkNotNullParameter(workingList, "workingList");
		Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
		WorkingListDefinition definition = DataSetSpecs.toSmartListDefinition(quadeNex, (SmartFilterCodec) this.first);
		String operation = SmartFilterCodec.gson.toJson(definition);
		if (workingList.isSmart()) {
			Intrinsics.checkNotNull(operation);
			((WorkingListActions) this.second).onCardTagAdded(workingList, operation);
		} else {
			if (workingList.getStatus() != WorkingListStatus.MIGRATED) {
				((WorkingListActions) this.second).onCardTagRemoved(workingList, operation);
				return;
			}
			Intrinsics.checkNotNull(operation);
			((WorkingListActions) this.second).onCardTagAdded(workingList, operation);
		}
	}
}
