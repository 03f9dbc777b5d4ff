/*
 * Carries one location call's arguments, chosen by kind, through the remote-call, cancel and
 * listener-holder callbacks. Kind 0 requests updates with a given LocationRequest. Every other
 * kind fetches the current location, through the service's getCurrentLocation when the service has
 * that feature and otherwise through a location-update request built from the same settings. That
 * second path creates a kind 3 runner holding the listener holder and source, and a kind 2 runner
 * holding the service and listener key for cancellation. No method checks kind, so each one must
 * run only on a runner whose fields match its casts.
 */
package galvitor;

import android.os.Build;
import android.os.RemoteException;
import android.os.WorkSource;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;

import api.ApiClientSettings;
import app.gms.errors.ListenerHolder;
import app.gms.errors.RemoteClientCall;
import app.onboarding.MultiCallback;
import common.CancelHandle;
import common.ObjectUtils;
import locationutil.FragmentInjector;
import locationutil.LocationFeatures;
import tasks.CancelListener;
import tasks.CancelToken;
import tasks.TaskSource;

public final class LocationCallRunner implements RemoteClientCall, CancelListener, ApiModelBase {
    public final int kind;
    public final Object first;
    public final Object second;

    public LocationCallRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always throws IllegalStateException, so a runner's holder can come only from its constructor
     * arguments.
     */
    @Override
    public void attachListenerHolder(ListenerHolder holder) {
        throw new IllegalStateException();
    }

    @Override
    public void accept(Object client, Object taskSource) throws RemoteException {
        switch (kind) {
            case 0: {
                AppointmentStateListener service = (AppointmentStateListener) client;
                TaskSource source = (TaskSource) taskSource;
                ApiClientSettings apiSettings = DialogState.API;
                // For kind 0, first and second must be the DialogViewData and the LocationRequest;
                // the caller's source is passed straight through.
                service.requestUpdates((DialogViewData)this.first, (LocationRequest) this.second, source);
                return;
            }
            default:
                CurrentLocationRequest request = (CurrentLocationRequest)this.first;
                CancelToken cancelToken = (CancelToken)this.second;
                AppointmentStateListener service = (AppointmentStateListener)client;
                TaskSource source = (TaskSource)taskSource;
                ApiClientSettings apiSettings = DialogState.API;
                service.getClass();
                // When the feature is missing, the call is served with location updates instead. A
                // validator for the service and the caller's source sits in a listener holder on
                // QuadeNex.INSTANCE, and a kind 3 runner carries that holder.
                if (!service.hasFeature(LocationFeatures.CURRENT_LOCATION)) {
                    AppointmentValidator validator = new AppointmentValidator(service, source);
                    QuadeNex executor = QuadeNex.INSTANCE;
                    ObjectUtils.checkNotNull(executor, "Executor must not be null");
                    ListenerHolder holder = new ListenerHolder(executor, validator);
                    ListenerHolder.ListenerKey key = holder.key;
                    key.getClass();
                    LocationCallRunner updateCall = new LocationCallRunner(3, holder, source);
                    TaskSource updateSource = new TaskSource();
                    int priority = request.getPriority();
                    // Fields are checked before the request is built: priority by
                    // FragmentInjector.checkPriority, durationMillis must be above 0, and
                    // granularity must be 0, 1 or 2.
                    FragmentInjector.checkPriority(priority);
                    long durationMillis = request.getDurationMillis();
                    boolean valid = true;
                    ObjectUtils.checkArgument("durationMillis must be greater than 0", durationMillis > 0L);
                    int granularity = request.getGranularity();
                    if (granularity != 0) {
                        if (granularity != 1) {
                            if (granularity != 2) {
                                valid = false;
                            }
                        }
                    }

                    ObjectUtils.checkArgumentFormatted(valid, "granularity %d must be a Granularity.GRANULARITY_* constant", granularity);
                    long maxUpdateAgeMillis = request.getMaxUpdateAgeMillis();
                    // Reset so that the throttle check stands on its own result.
                    valid = true;
                    boolean maxUpdateAgeValid;
                    // -1 is accepted along with any age of 0 or more, and it becomes 0 in the
                    // built request; a value such as -5 fails the check.
                    if (maxUpdateAgeMillis != -1L) {
                        maxUpdateAgeValid = maxUpdateAgeMillis >= 0L;
                    } else {
                        maxUpdateAgeValid = true;
                    }

                    ObjectUtils.checkArgument("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE", maxUpdateAgeValid);
                    boolean requestFlag = request.zze();
                    int throttleBehavior = request.zza();
                    if (throttleBehavior != 0) {
                        if (throttleBehavior != 1) {
                            if (throttleBehavior != 2) {
                                valid = false;
                            }
                        }
                    }

                    ObjectUtils.checkArgumentFormatted(valid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior);
                    String requestTag = request.zzd();
                    String tag;
                    // The tag is kept below SDK level 30 and set to null from 30 on.
                    if (Build.VERSION.SDK_INT < 30) {
                        tag = requestTag;
                    } else {
                        tag = null;
                    }

                    WorkSource workSource = request.zzb();
                    // Updates go to updateCall and report into updateSource, and the next line
                    // attaches a FilterSource on the caller's source to that task; the work source
                    // is copied into a new WorkSource.
                    service.requestUpdates(updateCall, new LocationRequest(priority, 0L, 0L, 0L, Long.MAX_VALUE, durationMillis, 2147483647, 0.0F, true, maxUpdateAgeMillis == -1L ? 0L : maxUpdateAgeMillis, granularity, throttleBehavior, tag, requestFlag, new WorkSource(workSource), null), updateSource);
                    updateSource.task.addListener(new FilterSource(source));
                    if (cancelToken != null) {
                        // On cancel, a kind 2 runner unregisters the holder's listener key from
                        // the service.
                        cancelToken.addCancelListener(new LocationCallRunner(2, service, key));
                    }
                } else {
                    // When the feature is present, the service's own getCurrentLocation reports to
                    // the caller's source through a ContextHolder, and its CancelHandle is tied to
                    // the cancel token.
                    CancelHandle handle = ((ChildViewProvider)service.getService()).getCurrentLocation(request, new ContextHolder(source));
                    if (cancelToken != null) {
                        cancelToken.addCancelListener(new MultiCallback(15, handle));
                    }
                }
                return;
        }
    }

    @Override
    public void onCanceled() {
        AppointmentStateListener service = (AppointmentStateListener)this.first;
        ListenerHolder.ListenerKey key = (ListenerHolder.ListenerKey)this.second;

        try {
            // A RemoteException raised while unregistering is swallowed, so onCanceled never
            // throws it.
            service.unregisterListener(key, true, new TaskSource());
        } catch (RemoteException e) {
        }
    }

    @Override
    public ListenerHolder getListenerHolder() {
        return (ListenerHolder)this.first;
    }

    /**
     * Completes the kind 3 runner's source with a null result.
     */
    @Override
    public void completeTask() {
        ((TaskSource)this.second).setResult(null);
    }
}
