package app.lambdas;

import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import app.handlers.EventSubjectHolder;
import app.quamelix.state.AndroidContact;
import app.quamelix.state.DataState;
import app.singlefilter.SingleFilterPresenter;
import app.today.widget.HybridComponents;
import app.today.widget.HybridMapper;
import app.today.widget.PipelineGroup;
import app.today.widget.PreferencesStore;
import app.voice.AudioOutputSelector;
import com.selratia.base.quamelix.importhandlers.QuameLixService;
import com.selratia.base.util.PercentageProgress;
import evvato.ImportNotificationBuilder;
import app.shared.DataHolder2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import agenda.map.RuntimePermissionsProvider;
import app.permission.MapEvent;
import app.working.LocationPermissionGate;
import app.working.ObleTorEvent;
import app.working.representation.ListDataSource;
import app.working.representation.RepresentationTransition;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import java.util.ArrayList;
import java.util.List;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * One function object for many call sites: the kind picks the body that runs, captured is the value it closed over.
 */
public final class MultiStepLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object captured;

    public MultiStepLambda(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override // Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 8:
                // The voice setting: while it is on, whether the account has the voice feature;
                // while it is off, voice stays off.
                return ((Boolean) p1) ? new app.reactive.FeatureObserver().observeFeature(app.api.ComposeEmailSection.VOICE)
                        : ScalarSynchronousObservable.create(Boolean.FALSE);
            case 6:
                // A headset change: the outputs that the selector offers now.
                return ((AudioOutputSelector) this.captured).availableOutputs();
            case 16:
                // A permission event: whether Bluetooth may be used (asked for from Android 12).
                return Boolean.valueOf(Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                        || ContextCompat.checkSelfPermission(((EventSubjectHolder) this.captured).context,
                        "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED);
            case 0: {
                // The working screen's lists: the supported ones of the interactor's entity type.
                EntityType entityType = ((WorkingListInteractor) this.captured).entityType;
                List<WorkingList> lists = new ArrayList<>();
                for (WorkingList workingList : (List<WorkingList>) p1) {
                    if (workingList.isSupported() && workingList.getEntityType() == entityType) {
                        lists.add(workingList);
                    }
                }
                return lists;
            }
            case 5: {
                // The map needs the location permission: without it the permission is asked for,
                // and the map shows once it is granted; otherwise the list stays on its current
                // representation with the location empty state.
                RepresentationTransition transition = (RepresentationTransition) p1;
                RuntimePermissionsProvider permissions = ((LocationPermissionGate) this.captured).runtimePermissionsProvider;
                if (transition.currentRepresentation != ListDataSource.MAP || permissions.isGranted()) {
                    return ScalarSynchronousObservable.create(new ObleTorEvent.Transition(transition));
                }
                return permissions.request().first().map(result -> result == MapEvent.GRANTED
                        ? new ObleTorEvent.Transition(transition) : new ObleTorEvent.Refresh(transition));
            }
            case 10: {
                // The booking's value, loaded again whenever the won flag changes: once its deal
                // is won, the total of the booking's fulfilled orders; until then, the value the
                // booking was planned with.
                app.bookings.deals.BookingDataSource sources = (app.bookings.deals.BookingDataSource) this.captured;
                if (((Boolean) p1).booleanValue()) {
                    return sources.ordersFetcher.getProducts().observeOn(rx.schedulers.Schedulers.computation(), rx.internal.util.RxRingBuffer.SIZE)
                            .map(app.bookings.deals.DealSelector.SUM_AMOUNTS::invoke);
                }
                return sources.bookingSource.observeBooking().map(com.selratia.base.api.model.BookingDetails::getValue);
            }
            case 13: {
                // The today overview's stored pipeline group: -1 for all pipelines, null while
                // none was chosen.
                SharedPreferences preferences = ((PreferencesStore) this.captured).preferences;
                return preferences.contains("dashboard_widget_pipeline_id") ? Long.valueOf(preferences.getLong("dashboard_widget_pipeline_id", -1L)) : null;
            }
            case 14:
                // The selected group's summary from the dashboard source, once it has one.
                return ((HybridComponents) this.captured).dashboardSource.fetchGroup((PipelineGroup) p1)
                        .map(new HybridMapper(1, 3)::invoke)
                        .filter(summary -> summary != null);
            case 15:
                ((Bundle) p1).putParcelable("working_list_identifier", (Parcelable) this.captured);
                return Unit.INSTANCE;
            case 22: {
                DataHolder2 notification = ((QuameLixService) this.captured).notificationManager;
                if (notification == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                    throw null;
                }
                ((NotificationManager) notification.second).notify(1560, ((ImportNotificationBuilder) notification.first).buildNotification((PercentageProgress) p1));
                return Unit.INSTANCE;
            }
            case 25:
                return Boolean.valueOf(((DataState) this.captured).selectedIds.contains(Long.valueOf(((AndroidContact) p1).contactId)));
            case 20:
                // A change in the actionable items' sources: every item type is counted again.
                return io.reactivex.Flowable.fromArray(contacts.loader.ItemType.values());
            case 27:
                ((SingleFilterPresenter) this.captured).viewPort.render(p1);
                return Unit.INSTANCE;
            case 28:
                ((Bundle) p1).putParcelable("SPEC_BLUEPRINT", (Parcelable) this.captured);
                return Unit.INSTANCE;
            case 30: {
                // A pending invite: its incoming call, pending until it rings, with the caller
                // that the invite's number belongs to, answered or rejected through the invite.
                app.voice.CallInviteManager manager = (app.voice.CallInviteManager) this.captured;
                com.twilio.voice.CallInvite invite = (com.twilio.voice.CallInvite) p1;
                com.selratia.base.provider.phonelookup.PhoneLookupMatcher.LookupResult caller = manager.dependencies.phoneLookup.lookup(invite.getFrom());
                app.voice.VoiceCall call = new app.voice.VoiceCall(manager.interactions, null, null, manager.dependencies.callRecorder.createCall(
                        new com.selratia.base.voice2.Callable(invite.getFrom(), caller == null ? null : caller.getUri()), app.voice.CallState.State.PENDING_INCOMING, true, invite.getCallSid()));
                DataHolder2 connection = manager.dependencies.audioRouter;
                call.incomingCall = new app.voice.VoiceCallConnector((android.content.Context) connection.first, (dagger.internal.Provider) connection.second, invite);
                return call;
            }
            default:
                throw new IllegalArgumentException("MultiStepLambda kind " + this.kind);
        }
    }
}
