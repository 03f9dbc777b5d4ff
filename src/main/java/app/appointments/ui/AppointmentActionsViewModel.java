/*
 * Turns an appointment into a ReassignState that lists the reassignment actions the screen can
 * offer. computeState asks the AppointmentActions loader for the allowed actions and maps the
 * resulting set to one of three outcomes. An empty set gives ErrorState, a set holding only
 * REASSIGN gives a direct proceed, and anything else gives a visibility entry per action. The job
 * field holds a pending RxJava subscription, and onCleared disposes it.
 */
package app.appointments.ui;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import app.clock.DefaultClock;
import app.reactive.DataSourceProvider;

import appointments.AppointmentAction;

import com.selratia.base.ui.appointments.loaders.AppointmentActions;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class AppointmentActionsViewModel extends ViewModel {
    public final DataSourceProvider repository;
    public final AppointmentActions loader;
    /**
     * Pending single-result subscription, or null; onCleared disposes it and resets it.
     */
    public io.reactivex.internal.observers.ConsumerSingleObserver job;
    public final androidx.lifecycle.MutableLiveData<ReassignState> state;
    public final DefaultClock clock;

    public AppointmentActionsViewModel(DataSourceProvider repository, AppointmentActions loader, DefaultClock clock) {
        this.repository = repository;
        this.loader = loader;
        this.clock = clock;
        state = new androidx.lifecycle.MutableLiveData<>();
    }

    /**
     * Can block the calling thread for up to 500 ms through SystemClock.sleep, in the
     * single-REASSIGN case only.
     */
    public final ReassignState computeState(final ComplexAppointment complexAppointment) {
        final DefaultClock clock = this.clock;
        // The getClass() calls on clock and loader only force a NullPointerException when either
        // is null; the time itself comes straight from SystemClock.
        clock.getClass();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final AppointmentActions loader = this.loader;
        loader.getClass();
        Set<AppointmentAction> setOf;
        // With a non-null local id and no invitees, the loader is skipped and the empty set
        // becomes ErrorState below; with a null local id the loader is always consulted.
        if (complexAppointment.getLocalId() != null) {
            final long ownerId = complexAppointment.getOwnerId().longValue();
            final List<Invitation> inviteeList = complexAppointment.getInviteeList();
            final List<ContextItem> contextItems = complexAppointment.getContextItems();
            if (inviteeList.isEmpty()) {
                setOf = EnumSet.noneOf(AppointmentAction.class);
            }
            else {
                setOf = loader.getAvailableActions(ownerId, inviteeList, contextItems);
            }
        }
        else {
            final long ownerId2 = complexAppointment.getOwnerId().longValue();
            final List<Invitation> inviteeList2 = complexAppointment.getInviteeList();
            final List<ContextItem> contextItems2 = complexAppointment.getContextItems();
            setOf = loader.getAvailableActions(ownerId2, inviteeList2, contextItems2);
        }
        ReassignState reassignState;
        if (setOf.isEmpty()) {
            reassignState = ReassignState.ErrorState.INSTANCE;
        }
        else if (setOf.equals(SetsKt.setOf(AppointmentAction.REASSIGN))) {
            clock.getClass();
            // Make sure at least 500 ms pass between the start of the computation and the result
            final long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
            if (elapsed < 500L) {
                SystemClock.sleep(500 - elapsed);
            }
            // single() returns that one element, which is REASSIGN.
            reassignState = new ReassignState.ProceedWithReassignState(CollectionsKt.single(setOf));
        }
        else {
            // Every AppointmentAction constant gets an entry, not only the available ones, and the
            // LinkedHashMap keeps declaration order.
            final Iterable iterable = (Iterable) ArraysKt.toList(AppointmentAction.values());
            final int capacity;
            // The initial capacity is Kotlin's mapCapacity for the constant count, raised to at
            // least 16.
            final LinkedHashMap computedMap = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10))) < 16 ? 16 : capacity);
            for (final Object o : iterable) {
                final AppointmentAction appointmentAction = (AppointmentAction) o;
                final ReassignVisibility reassignVisibility;
                // An unavailable REASSIGN stays visible but disabled, while the other two are
                // hidden; for example {REASSIGN_TO_ME} yields REASSIGN DISABLED,
                // REASSIGN_WITH_DEAL HIDDEN, REASSIGN_TO_ME ENABLED.
                switch (appointmentAction) {
                    case REASSIGN:
                        reassignVisibility = setOf.contains(appointmentAction) ? ReassignVisibility.ENABLED : ReassignVisibility.DISABLED;
                        break;
                    case REASSIGN_WITH_DEAL:
                    case REASSIGN_TO_ME:
                        reassignVisibility = setOf.contains(appointmentAction) ? ReassignVisibility.ENABLED : ReassignVisibility.HIDDEN;
                        break;
                    default:
                        // Reached only for a constant not handled above, which makes computeState
                        // throw.
                        throw new NoWhenBranchMatchedException();
                }
                computedMap.put(o, reassignVisibility);
            }
            reassignState = new ReassignState.ShowReassignOptionsState(computedMap);
        }
        return reassignState;
    }

    @Override
    public final void onCleared() {
        // The field is read into a local before the null check and then cleared, so a second call
        // does nothing.
        final io.reactivex.internal.observers.ConsumerSingleObserver job = this.job;
        if (job != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(job);
        }
        this.job = null;
    }
}
