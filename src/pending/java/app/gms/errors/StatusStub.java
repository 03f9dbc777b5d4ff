/*
 * Binder stub that turns an incoming Status transaction into the completion of a task. It reads
 * the Status, checks that the parcel has no unread data, and passes the status with the callback's
 * result to its TaskCompletionSource. Any other code returns false.
 */
package app.gms.errors;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusStub extends in.BinderStub {
    public StatusStub(String descriptor) {
        super(descriptor);
    }

    // Transaction code 1 carries a Status result.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException {
        if (code == 1) {
            Status status = (Status) app.safetynet.ParcelCodec.readTyped(data, Status.CREATOR);
            in.ParcelHelper.checkFullyRead(data);
            // Every subclass must be a StatusTaskCallback, or this cast throws.
            galvitor.StatusTaskCallback callback = (galvitor.StatusTaskCallback) this;
            com.google.android.gms.tasks.TaskCompletionSource completion = callback.completionSource;
            ResultDelivery.deliver(status,
                    callback.result,
                    completion);
            return true;
        } else {
            return false;
        }
    }
}
