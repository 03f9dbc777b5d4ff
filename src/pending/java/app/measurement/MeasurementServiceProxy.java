/*
 * Client side of the measurement service binder interface, built on a0_2 with the interface
 * descriptor string. Each method fills the Parcel from Z0 with its arguments in a fixed order and
 * hands it on with a transaction code. That code and order must match the cases in
 * MeasurementServiceStub.Z0, which reads the fields back in the same sequence. Methods with no
 * result pass the Parcel to b1; those that return something take a reply Parcel from a1, read the
 * result and recycle the reply.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.a0_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void logEvent(zzau event, zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, event);
        c0_2.c(data, appInfo);
        // The stub's case 1 reads these back as an event followed by app info.
        b1(data, 1);
    }

    @Override
    public final void setUserProperty(zzlk property, zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, property);
        c0_2.c(data, appInfo);
        b1(data, 2);
    }

    @Override
    public final void onAppLaunch(zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, appInfo);
        b1(data, 4);
    }

    @Override
    public final byte[] encodeEvent(zzau event, String str) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, event);
        data.writeString(str);
        // createByteArray gives null when a null array was written, as the stub does when
        // encodeEvent returns null.
        Parcel reply = a1(data, 9);
        byte[] createByteArray = reply.createByteArray();
        // The result is read before recycle because a recycled Parcel must not be read again.
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void setCurrentScreen(long time, String str, String str2, String str3) throws RemoteException {
        // Time goes first, then the three strings, the order the stub's case 10 reads.
        Parcel data = Z0();
        data.writeLong(time);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        b1(data, 10);
    }

    @Override
    public final String getAppInstanceId(zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, appInfo);
        Parcel reply = a1(data, 11);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void setConditionalProperty(zzac entry, zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, entry);
        c0_2.c(data, appInfo);
        b1(data, 12);
    }

    @Override
    public final List getUserProperties(String str, String str2, boolean flag, zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = c0_2.a;
        // The boolean travels as an int, 1 or 0; the stub treats any non-zero value as true.
        data.writeInt(flag ? 1 : 0);
        c0_2.c(data, appInfo);
        Parcel reply = a1(data, 14);
        // createTypedArrayList returns null when a null list was written, so callers must accept a
        // null result as well as an empty one.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzlk.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserPropertiesForApp(String str, String str2, String str3, boolean flag) throws RemoteException {
        Parcel data = Z0();
        data.writeString((String) null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = c0_2.a;
        data.writeInt(flag ? 1 : 0);
        Parcel reply = a1(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzlk.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalProperties(String str, String str2, zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        data.writeString(str);
        data.writeString(str2);
        c0_2.c(data, appInfo);
        Parcel reply = a1(data, 16);
        // Conditional property results are rebuilt with zzac.CREATOR, not the zzlk creator used by
        // the user property queries.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalPropertiesForApp(String str, String str2, String str3) throws RemoteException {
        Parcel data = Z0();
        data.writeString((String) null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = a1(data, 17);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void refreshAppState(zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, appInfo);
        b1(data, 18);
    }

    @Override
    public final void setDefaultParameters(Bundle bundle, zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, bundle);
        c0_2.c(data, appInfo);
        b1(data, 19);
    }

    @Override
    public final void resetData(zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, appInfo);
        // Transaction codes do not follow method order; 6 must equal the stub case that reads app
        // info alone and calls resetData.
        b1(data, 6);
    }

    @Override
    public final void syncAppState(zzq appInfo) throws RemoteException {
        Parcel data = Z0();
        c0_2.c(data, appInfo);
        b1(data, 20);
    }
}
