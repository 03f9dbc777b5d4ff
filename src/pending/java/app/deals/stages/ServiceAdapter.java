package app.deals.stages;

import android.database.Cursor;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.dynamic.IObjectWrapper;
import cn.WrappedPoint;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.gson.Gson;
import com.google.android.gms.tasks.TaskCompletionSource;
import kotlin.jvm.internal.Intrinsics;
import in.BaseProxy;
import in.ParcelCodecs;
import kotlin.coroutines.Continuation;
import rm.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import app.gms.errors.GmsHolder;
import app.gms.errors.GmsStatus;
import tn.MapDelegate;
import app.sync.changes.ModelChanges;
import provider.MimeTypeBuilder;
import provider.UriOperation;
import provider.UriOperationsVisitor;
import provider.UriRequest;
import com.google.android.gms.common.internal.Preconditions;
import wm.TelemetryLoggingClient;
import wm.TelemetryServiceClient;
import wm.TelemetryServiceProxy;
import app.calllog.CallOverlayPolicy;
import zk.CursorListReader;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.List;

// Shared implementation of several single-method interfaces; the delegate's type depends on the constructor used.
public final class ServiceAdapter implements UriOperationsVisitor, RemoteCall, CallOverlayPolicy, CursorListReader {
    /**
     * Cast to a different type by each method, so each method works only for the object type it
     * expects.
     */
    public Object delegate;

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
        ArrayList arrayList = new ArrayList<>(cursor2.getCount());
        // Rewinds first so rows are read from the start wherever the cursor was left.
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            arrayList.add(((QueryLoader) delegate).cursorReader.read(cursor2, continuation));
            cursor2.moveToNext();
        }
        return arrayList;
    }

    @Override
    public Object forMultiple(UriRequest uriRequest) {
        return ((MimeTypeBuilder) delegate).getMimeType(uriRequest.getUri());
    }

    @Override
    public boolean isOverlayEnabled() {
        // Enabled whenever the phone is ringing or on a call.
        return ((TelephonyManager) delegate).getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    @Override
    public void accept(Object o1, Object o2) throws RemoteException {
        com.google.android.gms.common.internal.BaseGmsClient client = (TelemetryServiceClient) o1;
        TaskCompletionSource taskSource = (TaskCompletionSource) o2;
        Api api = TelemetryLoggingClient.API;
        BaseProxy proxy = (TelemetryServiceProxy) client.B();
        Parcel parcel = Parcel.obtain();
        // Parcel layout: interface token, then a flag 0 for no payload or 1 followed by the data.
        parcel.writeInterfaceToken(proxy.descriptor);
        int flag = ParcelCodecs.flag;
        Parcelable telemetryData = (TelemetryData) this.delegate;
        if (telemetryData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetryData.writeToParcel(parcel, 0);
        }
        try {
            // Sent one-way, so no reply parcel is read.
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            // Recycled even when transact throws, so the parcel is always returned to the pool.
            parcel.recycle();
        }
        // Completed right after sending; no remote result is awaited.
        taskSource.setResult(null);
    }

    @Override
    public Object forSingle(UriOperation.Single single) {
        // Single-URI operations are always refused.
        throw new UnsupportedOperationException(single.toString());
    }

    public ModelChanges fromJson(String str) {
        return (ModelChanges) ((Gson) this.delegate).fromJson(str, ModelChanges.class);
    }

    public LatLng fromScreenLocation(Point point) {
        try {
            return ((MapDelegate) delegate).toLatLng(new WrappedPoint<>(point));
        } catch (RemoteException e) {
            // Rethrows the checked exception unchecked so callers need no throws clause.
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean hasActiveSession() {
        GmsStatus gmsStatus = ((GmsHolder) delegate).status;
        // Needs a status that exists and reports itself available.
        return gmsStatus != null && gmsStatus.isAvailable();
    }

    @Override
    public Object forItem(UriOperation.Item item) {
        return ((MimeTypeBuilder) delegate).getItemMimeType(item.entity);
    }

    public ServiceAdapter() {
    }
}
