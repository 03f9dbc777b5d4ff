/*
 * Server side of the measurement service binder interface. Z0 takes a transaction code with
 * request and reply Parcels, reads that code's arguments in the order the proxy wrote them, calls
 * the matching MeasurementService method and writes any result to the reply. Most codes go to the
 * interface methods, but 5, 7 and 13 are handled here by casting this to MeasurementServiceImpl,
 * so they work only when the concrete subclass is that class. Each handled case returns true after
 * writeNoException, and codes without a case return false. A subclass supplies the interface
 * methods and the descriptor passed to the constructor.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import tasks.CallbackTask;
import util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends b0_2 implements MeasurementService {
    @Override
    public final boolean Z0(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (i) {
            case 1: {
                zzau event = (zzau) c0_2.a(parcel, zzau.CREATOR);
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                logEvent(event, appInfo);
                // writeNoException always comes first in the reply; any result fields are written
                // after it.
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                zzlk property = (zzlk) c0_2.a(parcel, zzlk.CREATOR);
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                setUserProperty(property, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                onAppLaunch(appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                zzau event = (zzau) c0_2.a(parcel, zzau.CREATOR);
                // Only the first string is kept as appId; the second is read and discarded.
                String appId = parcel.readString();
                parcel.readString();
                c0_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                ObjectUtils.checkNotNull(event);
                ObjectUtils.checkNotEmpty(appId);
                // The caller is checked against appId before anything is queued. The event is then
                // handled later on the worker by a CallbackTask with code 6, and the reply is
                // written without waiting for it.
                service.verifyCaller(appId, true);
                service.runOnWorker(new CallbackTask(service, event, appId, 6));
                parcel2.writeNoException();
                return true;
            }
            case 6: {
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                resetData(appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                // Any non-zero int means internal properties are included, matching the 1 or 0 the
                // proxy writes.
                boolean includeInternal = parcel.readInt() != 0;
                c0_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                String appId = appInfo.zza;
                ObjectUtils.checkNotNull(appId);
                AppContainer container = service.container;
                // Blocks this binder thread on task.get() until ServiceCall(0, service, appId)
                // completes; its result is used as a List of UserPropertyRecord.
                FutureTask task = container.scheduler().submit(new ServiceCall(0, service, appId));
                ArrayList list;
                try {
                    List records = (List) task.get();
                    // Sized for every record, though filtering can leave it shorter: three records
                    // with one internal name and includeInternal false yield two zzlk entries.
                    list = new ArrayList<>(records.size());
                    for (UserPropertyRecord record : (List<UserPropertyRecord>) records) {
                        // Internal properties are left out unless the caller asked for them
                        if (!includeInternal && MeasurementUtils.isInternalName(record.name)) {
                            continue;
                        }
                        list.add(new zzlk(record));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    AnalyticsLogger logger = container.logger();
                    LoggableId loggableId = AnalyticsLogger.loggableAppId(appInfo.zza);
                    logger.error.logWithTwoArgs(loggableId, "Failed to get user properties. appId", e);
                    // On interruption or failure the error is logged with the app id and a null
                    // list is written, which the reading side gets back as null rather than an
                    // empty list.
                    list = null;
                }
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            // The default sits among the cases, but switch order does not matter: codes 3 and 8,
            // and any other code without a case, return false.
            default:
                return false;
            case 9: {
                zzau event = (zzau) c0_2.a(parcel, zzau.CREATOR);
                String readString = parcel.readString();
                c0_2.b(parcel);
                byte[] encoded = encodeEvent(event, readString);
                parcel2.writeNoException();
                // writeByteArray accepts null, so a null encoding reaches the caller as null.
                parcel2.writeByteArray(encoded);
                return true;
            }
            case 10: {
                long readLong = parcel.readLong();
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                c0_2.b(parcel);
                setCurrentScreen(readLong, first, second, third);
                parcel2.writeNoException();
                return true;
            }
            case 11: {
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                String instanceId = getAppInstanceId(appInfo);
                parcel2.writeNoException();
                parcel2.writeString(instanceId);
                return true;
            }
            case 12: {
                zzac entry = (zzac) c0_2.a(parcel, zzac.CREATOR);
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                setConditionalProperty(entry, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 13: {
                zzac entry = (zzac) c0_2.a(parcel, zzac.CREATOR);
                c0_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                ObjectUtils.checkNotNull(entry);
                // entry.zzc must be non-null and entry.zza non-empty before verifyCaller checks
                // the caller against entry.zza.
                ObjectUtils.checkNotNull(entry.zzc);
                ObjectUtils.checkNotEmpty(entry.zza);
                service.verifyCaller(entry.zza, true);
                // A new zzac built from entry is queued with TaskRunnable code 3 instead of the
                // parsed object; as with code 5, the reply does not wait for it.
                zzac copy = new zzac(entry);
                service.runOnWorker(new TaskRunnable(3, service, copy));
                parcel2.writeNoException();
                return true;
            }
            case 14: {
                String first = parcel.readString();
                String second = parcel.readString();
                ClassLoader classLoader = c0_2.a;
                // Read order for code 14 is two strings, the flag as an int, then app info, the
                // same order getUserProperties writes in the proxy.
                boolean flag = parcel.readInt() != 0;
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                List properties = getUserProperties(first, second, flag, appInfo);
                parcel2.writeNoException();
                parcel2.writeTypedList(properties);
                return true;
            }
            case 15: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                ClassLoader classLoader = c0_2.a;
                // Code 15 carries three strings and the flag but no app info.
                boolean flag = parcel.readInt() != 0;
                c0_2.b(parcel);
                List properties = getUserPropertiesForApp(first, second, third, flag);
                parcel2.writeNoException();
                parcel2.writeTypedList(properties);
                return true;
            }
            case 16: {
                String first = parcel.readString();
                String second = parcel.readString();
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                List entries = getConditionalProperties(first, second, appInfo);
                parcel2.writeNoException();
                parcel2.writeTypedList(entries);
                return true;
            }
            case 17: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                c0_2.b(parcel);
                List entries = getConditionalPropertiesForApp(first, second, third);
                parcel2.writeNoException();
                parcel2.writeTypedList(entries);
                return true;
            }
            case 18: {
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                refreshAppState(appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 19: {
                // The Bundle comes before app info, the order setDefaultParameters writes them in
                // the proxy.
                Bundle bundle = (Bundle) c0_2.a(parcel, Bundle.CREATOR);
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                setDefaultParameters(bundle, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 20: {
                zzq appInfo = (zzq) c0_2.a(parcel, zzq.CREATOR);
                c0_2.b(parcel);
                syncAppState(appInfo);
                parcel2.writeNoException();
                return true;
            }
        }
    }

    public MeasurementServiceStub(String descriptor) {
        super(descriptor);
    }
}
