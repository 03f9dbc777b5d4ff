/*
 * Declares a Binder-style remote interface, since it extends IInterface, so every call may throw
 * RemoteException across the process boundary. Most calls take a zzq, the type AppMetadataCreator
 * rebuilds from a Parcel, as their last argument, while a few name the app by a plain string id
 * instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * Returns a raw List whose element type the signature does not fix, so callers must cast each
     * element themselves.
     */
    List getConditionalUserProperties(String appId, String origin, String nameFilter) throws RemoteException;

    List getUserProperties(String appId, String origin, String nameFilter, boolean includeInternal) throws RemoteException;

    List queryConditionalUserProperties(String origin, String nameFilter, zzq appMetadata) throws RemoteException;

    void setConditionalUserProperty(zzac conditionalProperty, zzq appMetadata) throws RemoteException;

    void setUserProperty(zzlk userProperty, zzq appMetadata) throws RemoteException;

    void logEvent(zzau event, zzq appMetadata) throws RemoteException;

    void resetAnalyticsData(zzq appMetadata) throws RemoteException;

    void setDefaultEventParameters(Bundle params, zzq appMetadata) throws RemoteException;

    /**
     * Keyed by a string app id rather than a zzq, unlike logEvent, which takes the same event
     * type.
     */
    byte[] getEventBytes(zzau event, String appId) throws RemoteException;

    void recordEventTime(long time, String name, String origin, String appId) throws RemoteException;

    void startAppSession(zzq appMetadata) throws RemoteException;

    String getAppInstanceId(zzq appMetadata) throws RemoteException;

    void registerAppMetadata(zzq appMetadata) throws RemoteException;

    List getUserPropertiesForApp(String origin, String nameFilter, boolean includeInternal, zzq appMetadata) throws RemoteException;

    void fetchAppSettings(zzq appMetadata) throws RemoteException;
}
