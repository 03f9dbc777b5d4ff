package app.deals.stages;

import android.database.Cursor;
import android.telephony.TelephonyManager;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.sync.changes.ModelChanges;
import provider.MimeTypeBuilder;
import provider.ModelRegistry;
import provider.UriOperationsVisitor;
import provider.UriRequest;
import com.google.android.gms.common.internal.Preconditions;
import app.calllog.CallOverlayPolicy;
import zk.CursorListReader;

import java.util.ArrayList;
import java.util.List;

// Shared implementation of several single-method interfaces; the delegate's type depends on the constructor used.
public final class ServiceAdapter implements UriOperationsVisitor, CallOverlayPolicy, CursorListReader {
    /**
     * Each method casts this field to the type it needs: a Function2, a MimeTypeBuilder, a
     * TelephonyManager or a Gson. Calling a method whose type does not match the delegate fails
     * with a ClassCastException.
     */
    public Object delegate;

    /**
     * Accepts a delegate of any type. The caller must pass the type that the methods they use will
     * cast to.
     */
    public ServiceAdapter(Object object) {
        this.delegate = object;
    }

    public ServiceAdapter(IObjectWrapper wrappedObject) {
        Preconditions.checkNotNull(wrappedObject);
        this.delegate = wrappedObject;
    }

    public ServiceAdapter(List sections) {
        Intrinsics.checkNotNullParameter(sections, "sections");
        this.delegate = sections;
    }

    public ServiceAdapter(WorkDatabase workDatabase) {
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.delegate = workDatabase;
    }

    @Override
    public Object readAll(Object cursor, Continuation continuation) {
        Cursor cursor2 = (Cursor) cursor;
        // Presizes the list to the cursor's row count, which gives one element per row.
        ArrayList arrayList = new ArrayList<>(cursor2.getCount());
        // On an empty cursor, isAfterLast is already true, so the loop never runs and an empty
        // list is returned.
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            // The delegate receives the cursor at its current row. It must read that row before
            // the loop moves on.
            arrayList.add(((Function2) delegate).invoke(cursor2, continuation));
            cursor2.moveToNext();
        }
        return arrayList;
    }

    @Override
    public Object forMultiple(UriRequest uriRequest) {
        // The uri's mime type is resolved by the MimeTypeBuilder delegate.
        return ((MimeTypeBuilder) delegate).getMimeType(uriRequest.getUri());
    }

    @Override
    public boolean isOverlayEnabled() {
        // Enabled while a call is ringing or in progress, meaning any call state other than idle.
        return ((TelephonyManager) delegate).getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    @Override
    public Object forSingle(ModelRegistry.SingleUriBuilder single) {
        // This visitor handles only item and multiple-uri requests; a single-uri request always
        // throws.
        throw new UnsupportedOperationException(single.toString());
    }

    public ModelChanges fromJson(String str) {
        // The delegate must be a Gson instance. The JSON is parsed straight into a ModelChanges
        // object.
        return ((Gson) this.delegate).fromJson(str, ModelChanges.class);
    }

    @Override
    public Object forItem(ModelRegistry.EntityUriBuilder item) {
        // A table's rows (appointments, leads/5/notes) are a directory; a row's uri ends in its id.
        return item.uri.getLastPathSegment().matches("\\d+") ? ((MimeTypeBuilder) delegate).itemType(item.modelClass)
                : ((MimeTypeBuilder) delegate).dirType(item.modelClass);
    }

    /**
     * Leaves the delegate null. Any delegating method called before the delegate is set fails.
     */
    public ServiceAdapter() {
    }
}
