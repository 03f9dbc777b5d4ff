/*
 * Adapts one object to many callback interfaces from RxJava 1 and 2, Guava and Play Services
 * tasks, with an integer id choosing the branch and the delegate type each entry point expects.
 * Each method casts delegate to the type its id needs and forwards its arguments, so the id and
 * delegate must be paired for the method the caller will invoke. DealsPickerFragment subscribes
 * with id 0 so that each deal result reaches its PickerStateListener. subscribe starts a SafetyNet
 * verify-apps query, and onComplete maps a finished query task to a Status on a Single emitter.
 */
package app.hilt;

import android.database.Cursor;
import android.util.Log;

import smartlist.loader.SmartListRequestFactory;

import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPicker;
import com.selratia.base.ui.appointments.pickers.ContactsPickFragment;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.DurationFormatter;
import com.selratia.base.ui.map.location_picker.view.AndroidLocationPickerView;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;
import com.google.common.base.Function;
import com.google.common.base.Supplier;

import contacts2.ContactEntitiesResult;

import app.melvirio.CurrencySourceImpl;
import app.melvirio.DealValuesRepository;
import app.melvirio.DealSmartListItemsSource;
import app.melvirio.SelectorFunction;
import app.melvirio.VisiblePipelinesRepository;

import app.dispatch.CallbackDispatcher;

import app.filters.FilterAttribute;
import app.filters.MultiSourceCursor;
import app.filters.SqlFilterVisitor;

import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import app.hybrid2.EntityActionableItems;
import app.hybrid2.SourcedData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import app.locationpicker.CameraEvent;

import app.dispatch2.DispatchLambda;

import io.reactivex.SingleOnSubscribe;

import org.joda.time.Duration;

import zenteren.ZenteRenViewModel;

import sql.WhereClauses;

public final class CallbackAdapter implements io.reactivex.functions.Consumer, rx.functions.Func1, rx.functions.Func2, rx.functions.Func3, Function, SingleOnSubscribe, com.google.android.gms.tasks.OnCompleteListener, Supplier,
        io.reactivex.functions.Function {
    /**
     * Chooses the branch and the expected delegate type, and a value only has meaning together
     * with the method that will be called; 0 routes to a PickerStateListener in accept but falls
     * to the default branch in call.
     */
    public final int id;
    /**
     * Target that every call is forwarded to; its runtime type must fit the branch the id selects,
     * or the cast throws ClassCastException.
     */
    public final Object delegate;

    public CallbackAdapter(int id, Object delegate) {
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    public Object call(Object value) {
        // Unlisted ids fall to the default branch and assume a Function1 delegate; a mismatched
        // id fails with ClassCastException.
        switch (this.id) {
            case 3:
                return (List) ((kotlin.jvm.functions.Function1) this.delegate).invoke(value);
            case 9:
                // Only the delegate is null-checked; its result for the input is returned as a
                // Boolean.
                Intrinsics.checkNotNullParameter((kotlin.jvm.functions.Function1) this.delegate, "$tmp0");
                return (Boolean) ((kotlin.jvm.functions.Function1) this.delegate).invoke(value);
            case 11:
                return (CameraEvent) ((kotlin.jvm.functions.Function1) this.delegate).invoke(value);
            case 14:
                // Ids 14 and 15 both take a SelectorFunction and differ only in the type the
                // result is cast to, Boolean versus Long.
                SelectorFunction function1 = (SelectorFunction) this.delegate;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Boolean) function1.invoke(value);
            case 15:
                SelectorFunction function12 = (SelectorFunction) this.delegate;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return (Long) function12.invoke(value);
            case 16:
                // Id 16 maps the input to a CurrencyCode through the currency source's mapper.
                CurrencySourceImpl.CurrencyCodeMapper function13 = (CurrencySourceImpl.CurrencyCodeMapper) this.delegate;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (CurrencyCode) function13.invoke(value);
            case 18:
                return (SourcedData) ((kotlin.jvm.functions.Function1) this.delegate).invoke(value);
            // Ids 19 and 20 use specific mapper types rather than a plain Function1, so pairing
            // them with another delegate fails at the cast.
            case 19:
                return (List) ((DealSmartListItemsSource.ItemsWithSummaryMapper) this.delegate).invoke(value);
            case 20:
                return (CentersRequest) ((SmartListRequestFactory) this.delegate).invoke(value);
            case 21:
                return (Set) ((kotlin.jvm.functions.Function1) this.delegate).invoke(value);
            default:
                return (List) ((kotlin.jvm.functions.Function1) this.delegate).invoke(value);
        }
    }

    /**
     * Two-argument RxJava 1 combiner: id 6 runs a Function2 and returns its Unit result, and every
     * other id treats the delegate as a PipelineIdsMerger and returns its Set.
     */
    @Override
    public Object call(Object first, Object second) {
        Object obj = this.delegate;
        switch (this.id) {
            case 6:
                kotlin.jvm.functions.Function2 ignoreBothCombiner = (kotlin.jvm.functions.Function2) obj;
                Intrinsics.checkNotNullParameter(ignoreBothCombiner, "$tmp0");
                return (Unit) ignoreBothCombiner.invoke(first, second);
            default:
                VisiblePipelinesRepository.PipelineIdsMerger pipelineIdsMerger = (VisiblePipelinesRepository.PipelineIdsMerger) obj;
                Intrinsics.checkNotNullParameter(pipelineIdsMerger, "$tmp0");
                return (Set) pipelineIdsMerger.invoke(first, second);
        }
    }

    /**
     * Forwards the value to a Function1 delegate and discards whatever it returns; every id takes
     * that same path.
     */
    public void callAction(Object value) {
        Object obj = this.delegate;
        // Ids other than 4, 5, 7 and 8 go to the same Function1 delegate.
        switch (this.id) {
            case 4:
                ((kotlin.jvm.functions.Function1) obj).invoke(value);
                return;
            case 5:
                ((kotlin.jvm.functions.Function1) obj).invoke(value);
                return;
            case 7:
                ((kotlin.jvm.functions.Function1) obj).invoke(value);
                return;
            case 8:
                ((kotlin.jvm.functions.Function1) obj).invoke(value);
                return;
            default:
                ((kotlin.jvm.functions.Function1) obj).invoke(value);
                return;
        }
    }

    /**
     * RxJava 2 Consumer entry: id 0 hands each item to a PickerStateListener, id 1 hands it to a
     * ContactEditLambda, and any other id treats it as a ContactEntitiesResult for a
     * ContactsPickFragment.
     */
    @Override
    public void accept(Object value) {
        Object obj = this.delegate;
        switch (this.id) {
            case 0:
                ((PickerStateListener) obj).invoke(value);
                return;
            case 1:
                ((ContactEditLambda) obj).invoke(value);
                return;
            default:
                ContactEntitiesResult contactEntitiesResult = (ContactEntitiesResult) value;
                ContactsPickFragment contactsPickFragment = (ContactsPickFragment) obj;
                Intrinsics.checkNotNullParameter(contactsPickFragment, "this$0");
                contactsPickFragment.completeWith(contactEntitiesResult.entities);
                // The entities are delivered first, and the offline message is added only when the
                // result came from offline fallback data.
                if (contactEntitiesResult.offlineFallbackData) {
                    AppointmentInvitablesPicker appointmentInvitablesPicker = contactsPickFragment.appointmentInvitablesPicker;
                    // If the fragment's picker was never set this throws
                    // UninitializedPropertyAccessException, after completeWith has already run.
                    if (appointmentInvitablesPicker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appointmentInvitablesPicker");
                        throw null;
                    }
                    appointmentInvitablesPicker.showOfflineMessage();
                }
                return;
        }
    }

    /**
     * RxJava 2 Function entry: id 17 builds a deal value from a cursor row, 26 wraps a filter
     * query result, 28 formats a Duration, and any other id forwards to a DispatchLambda.
     */
    @Override
    public Object apply(Object value) {
        switch (this.id) {
            case 17:
                Cursor cursor = (Cursor) value;
                DealValuesRepository dealValuesRepository = (DealValuesRepository) this.delegate;
                Intrinsics.checkNotNullParameter(dealValuesRepository, "this$0");
                Intrinsics.checkNotNull(cursor);
                // A null normalized_scope column fails the checkNotNull below with a
                // NullPointerException.
                Long nullableLong = CursorHelpers.getNullableLong(cursor, "normalized_scope");
                Intrinsics.checkNotNull(nullableLong);
                // The stored long is read as an unscaled value with six decimal places, so
                // 12345678 becomes 12.345678.
                BigDecimal bigDecimalValueOf = BigDecimal.valueOf(nullableLong.longValue(), 6);
                // actionable_items is parsed as JSON with the repository's Gson into
                // EntityActionableItems and paired with the decimal amount.
                return new DataWithActionableItems<>(bigDecimalValueOf, dealValuesRepository.gson.fromJson(CursorHelpers.getNullableString(cursor, "actionable_items"), EntityActionableItems.class));
            case 26:
                // Pairs the query result with the cursor's rowCount as read at the moment this
                // runs.
                return new MultiSourceCursor.ProxyColumnSource(((MultiSourceCursor) this.delegate).rowCount, (FilterAttribute.QueryResult) value);
            case 28:
                return ((DurationFormatter) this.delegate).format((Duration) value);
            default:
                DispatchLambda dispatchLambda = (DispatchLambda) this.delegate;
                // Default ids null-check the input rather than the delegate before forwarding it.
                Intrinsics.checkNotNullParameter(value, "p0");
                return (List) dispatchLambda.invoke(value);
        }
    }

    /**
     * Builds a SafetyNet client from the view model's context and starts the verify-apps query.
     * The emitter and view model go to a CallbackDispatcher with id 14 that is registered for the
     * task's completion, so this method never emits a value itself.
     */
    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        ZenteRenViewModel zenteRenVerifier = (ZenteRenViewModel) this.delegate;
        Intrinsics.checkNotNullParameter(zenteRenVerifier, "this$0");
        com.google.android.gms.safetynet.SafetyNetClient client = com.google.android.gms.safetynet.SafetyNet.getClient(zenteRenVerifier.context);
        client.isVerifyAppsEnabled().addOnCompleteListener(new CallbackDispatcher(14, emitter, zenteRenVerifier));
    }

    /**
     * RxJava 1 three-way combiner: whatever the id, all three inputs go to a
     * VisiblePipelinesMapper.
     */
    @Override
    public Object call(Object first, Object second, Object third) {
        VisiblePipelinesRepository.VisiblePipelinesMapper visiblePipelinesMapper = (VisiblePipelinesRepository.VisiblePipelinesMapper) this.delegate;
        Intrinsics.checkNotNullParameter(visiblePipelinesMapper, "$tmp0");
        return (VisiblePipelinesRepository.VisiblePipelines) visiblePipelinesMapper.invoke(first, second, third);
    }

    /**
     * Guava Supplier of a fixed SQL fragment; the delegate is only null-checked. The expression
     * sums external_orders.value as a double, divides it by deals.scope and rounds the resulting
     * percentage, so orders totalling 30 on a scope of 120 give 25.
     */
    @Override
    public Object get() {
        Intrinsics.checkNotNullParameter((SqlFilterVisitor) this.delegate, "this$0");
        return WhereClauses.raw("ROUND(CAST(TOTAL(external_orders.value) AS DOUBLE) / deals.scope * 100)");
    }

    /**
     * Reports only through onSuccess, never onError. A failed task gives CHECK_ERROR. A successful
     * task gives ENABLED only when its result is non-null and says verify apps is on; otherwise it
     * gives DISABLED.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        io.reactivex.SingleEmitter emitter = (io.reactivex.SingleEmitter) this.delegate;
        Intrinsics.checkNotNullParameter(task, "enableVerifyTask");
        if (task.isSuccessful()) {
            if (task.getResult() != null && ((com.google.android.gms.safetynet.SafetyNetApi.VerifyAppsUserResponse) task.getResult()).isVerifyAppsEnabled()) {
                emitter.onSuccess(ZenteRenViewModel.Status.ENABLED);
            } else {
                emitter.onSuccess(ZenteRenViewModel.Status.DISABLED);
            }
        } else {
            emitter.onSuccess(ZenteRenViewModel.Status.CHECK_ERROR);
        }
    }
}
