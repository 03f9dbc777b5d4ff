/*
 * Wraps several one-argument callbacks in a single Kotlin function-reference type, and switchCase,
 * fixed at construction, picks which body runs. Cases 0 and 1 test a VoicePreference against a
 * CallFlagPredicate and ignore the receiver. Cases 2 and 3 feed a CallSummaryViewModel with a
 * loaded call or an error, and cases 4 and 5 map a MapsConsent to a string resource id. Case 6
 * turns a PermissionCheck into an ActionItemState, and any other value pushes the argument into a
 * MutableLiveData receiver. Results come back boxed as Boolean, Integer, ActionItemState or Unit,
 * so callers cast according to the case they built.
 */
package com.selratia.base.ui.voice;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.callactions.PermissionsHolder;
import callsummary.CallSummaryViewModel;
import app.calltoaction.ActionItemState;
import com.selratia.base.R;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionCheck;
import app.consent.MapsConsent;
import app.analytics.events.ErrorReport;
import app.onboarding.MapsSlideContext;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

/**
 * One callable class serving several unrelated call sites; switchCase picks the body, and this.receiver
 * is the bound receiver whose type depends on that case.
 */
public final class CallActionsFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Values 0 to 6 select a dedicated body, and every other value falls through to the LiveData
     * default.
     */
    public final int switchCase;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps receiver as
     * this.receiver for the cases that read it.
     */
    public CallActionsFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int switchCase) {
        super(arity, receiver, owner, name, signature, flags);
        this.switchCase = switchCase;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every case casts obj and this.receiver without checking, so a mismatched switchCase fails with
        // ClassCastException.
        switch (this.switchCase) {
            case 0:
                // matchesUser returns false for a null preference without invoking the predicate,
                // so a missing preference reads as false instead of throwing.
                return Boolean.valueOf(VoiceUserChecks.matchesUser((VoicePreference) obj, CallFlagPredicate.NOT_READ_ONLY_CALLS));
            case 1:
                return Boolean.valueOf(VoiceUserChecks.matchesUser((VoicePreference) obj, CallFlagPredicate.NOT_BLOCKED_GSM_INTEGRATION));
            case 2:
                PhoneCall phoneCall = (PhoneCall) obj;
                Intrinsics.checkNotNullParameter(phoneCall, "p0");
                ((CallSummaryViewModel) this.receiver).phoneCall.setValue(phoneCall);
                return Unit.INSTANCE;
            case 3:
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(throwable, "p0");
                CallSummaryViewModel callSummaryViewModel = (CallSummaryViewModel) this.receiver;
                // getClass() only dereferences the receiver, so a null receiver fails with
                // NullPointerException before any branch runs.
                callSummaryViewModel.getClass();
                // IOException and its subclasses are dropped without a report; every other
                // throwable becomes a CALL_FINDER_API_ERROR report that carries the throwable.
                if (!(throwable instanceof IOException)) {
                    callSummaryViewModel.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.CALL_FINDER_API_ERROR, null, throwable));
                }
                return Unit.INSTANCE;
            case 4:
                MapsConsent mapsConsent = (MapsConsent) obj;
                Intrinsics.checkNotNullParameter(mapsConsent, "p0");
                MapsSlideContext mapsSlideContext = (MapsSlideContext) this.receiver;
                mapsSlideContext.getClass();
                // DISABLED and UNKNOWN share one message and NOT_DECIDED_YET gets its own, so the
                // three values other than ENABLED give two distinct texts.
                switch (mapsConsent) {
                    case ENABLED:
                        return Integer.valueOf(R.string.onboarding_maps_slide_description_enabled);
                    case DISABLED:
                    case UNKNOWN:
                        return Integer.valueOf(R.string.onboarding_maps_slide_description_admin_disabled);
                    case NOT_DECIDED_YET:
                        return Integer.valueOf(R.string.onboarding_maps_slide_description_admin_undecided);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 5:
                MapsConsent mapsConsent2 = (MapsConsent) obj;
                Intrinsics.checkNotNullParameter(mapsConsent2, "p0");
                MapsSlideContext mapsSlideContext2 = (MapsSlideContext) this.receiver;
                mapsSlideContext2.getClass();
                // Unlike case 4, every consent other than ENABLED maps to the same
                // non_admin_undecided string, so DISABLED yields it too.
                switch (mapsConsent2) {
                    case ENABLED:
                        return Integer.valueOf(R.string.onboarding_maps_slide_description_enabled);
                    case DISABLED:
                    case UNKNOWN:
                    case NOT_DECIDED_YET:
                        return Integer.valueOf(R.string.onboarding_maps_slide_description_non_admin_undecided);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 6:
                PermissionCheck permissionCheck = (PermissionCheck) obj;
                Intrinsics.checkNotNullParameter(permissionCheck, "p0");
                PermissionsHolder permissionsHolder = (PermissionsHolder) this.receiver;
                permissionsHolder.getClass();
                // The first ActionItemState argument is always true: a check that has UPDATE gives
                // (true, true), and one without it gives (true, false).
                boolean hasAction = permissionCheck.hasAction(PermissionAction.UPDATE);
                return new ActionItemState(true, hasAction);
            // Any switchCase outside 0 to 6 lands here; obj is stored without a type check, and
            // LiveData.setValue must run on the main thread.
            default:
                ((androidx.lifecycle.MutableLiveData) this.receiver).setValue(obj);
                return Unit.INSTANCE;
        }
    }
}
