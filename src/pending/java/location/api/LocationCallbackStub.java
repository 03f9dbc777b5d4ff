/*
 * Receives incoming binder transactions for a location callback and routes them to a listener.
 * Code 1 reads a LocationResult and code 2 a LocationAvailability, and both queue a NotifyTask on
 * the listener holder's executor. Code 3 calls onCompleted directly, and any other code returns
 * false. The casts require every concrete subclass to be a LocationCallbackBinder.
 */
package location.api;

import android.os.Parcel;
import android.os.RemoteException;

import com.airbnb.epoxy.NotifyTask;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import galvitor.AvailabilityNotifier;
import galvitor.InterfaceStub;
import galvitor.LocationCallbackBinder;
import galvitor.ParcelHelper;
import galvitor.ResultNotifier;
import app.gms.errors.ListenerHolder;

public abstract class LocationCallbackStub extends InterfaceStub implements ILocationCallback {

    public static final int VERSION = 0;

    public LocationCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(Parcel source, int transactionCode) throws RemoteException {
        ListenerHolder holder;
        Object notifier;
        switch (transactionCode) {
            case 1:
                LocationResult result = (LocationResult) ParcelHelper.readParcelable(source, LocationResult.CREATOR);
                ParcelHelper.finishRead(source);
                // Each notification asks listenerProvider afresh for the current ListenerHolder.
                holder = ((LocationCallbackBinder) this).listenerProvider.getListenerHolder();
                notifier = new ResultNotifier(result);
                break;
            case 2:
                LocationAvailability availability = (LocationAvailability) ParcelHelper.readParcelable(source, LocationAvailability.CREATOR);
                ParcelHelper.finishRead(source);
                holder = ((LocationCallbackBinder) this).listenerProvider.getListenerHolder();
                notifier = new AvailabilityNotifier();
                break;
            case 3:
                ((LocationCallbackBinder) this).onCompleted();
                // Completion is handled inline on the binder thread, not through the executor.
                return true;
            default:
                // False reports the transaction code as unhandled.
                return false;
        }
        // Listener notifications run on the holder's executor.
        NotifyTask task = new NotifyTask(16, holder, notifier, false);
        holder.executor.execute(task);
        return true;
    }
}
