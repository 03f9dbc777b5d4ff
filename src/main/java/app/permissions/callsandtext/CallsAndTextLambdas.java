/*
 * Wraps a target object and a selector number so that one class can serve as an RxJava 1 Action1,
 * as RxJava 2 Action, Predicate, Consumer, Function and BiFunction, and as a ValueTransformer.
 * Most interface methods switch on the selector, cast the target to the type that case expects,
 * forward the argument and cast the result back. The no-argument run and the two-argument apply
 * ignore the selector and read fixed target types. A mismatched selector and target shows up only
 * at call time, as a ClassCastException.
 */
package app.permissions.callsandtext;

import android.content.Context;

import appointments.AppointmentView;

import attributes.filter.ContentTextMapper;
import attributes.filter.TrimmedTextMapper;

import rx.functions.Action1;
import callbacks.ValueTransformer;

import telephony.overlay.TelephonyActionHandler;
import telephony.overlay.CallLoggingPreferences;
import telephony.overlay.CallLoggingToggleAction;
import telephony.overlay.CallOverlayPermissionView;
import telephony.overlay.CallOverlayToggleAction;

import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.ui.settings.callsandtext.BooleanIdentity;

import app.contacts.importer.BaselineActionMatcher;
import app.contacts.importer.QuameLixCompletionHandler;
import app.contacts.importer.QuameLixMapper;
import app.contacts.importer.QuameLixPipeline;
import app.contacts.importer.QuameLixReducer;
import app.contacts.importer.SameImportKindPredicate;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

import com.selratia.base.quamelix.mvp.QuameLixAction;

import com.selratia.base.quamelix.mvp.QuameLixEffect;
import app.quamelix.state.DataStateChange;

import java.util.List;

import location.api.FragmentInjector;

import permissions.PermissionType;

import rx.Observable;


import kotlin.jvm.internal.Intrinsics;

import app.formstate.ValueHolder;
import kotlin.jvm.functions.Function1;

// Dispatches each callback to the wrapped function selected by $arity.
public final class CallsAndTextLambdas implements Action1, Action, Predicate, ValueTransformer, Consumer, Function, BiFunction {
    /**
     * Set once at construction. Each interface method gives the same number its own meaning, so an
     * instance should only be used through the interface its number was chosen for.
     */
    public final int $arity;
    /**
     * Its runtime type must match the cast that the selected case makes. Otherwise the cast throws
     * before anything is invoked.
     */
    public final Object target;

    public CallsAndTextLambdas(int i, Object obj) {
        this.$arity = i;
        this.target = obj;
    }

    @Override
    public final void call(Object obj) {
        // Values 0 to 2 pick a settings action; any other value, including ones used by other
        // methods, is treated as a TelephonyActionHandler.
        switch (this.$arity) {
            case 0:
                ((MapSettingsVisibilityAction) this.target).invoke(obj);
                return;
            case 1:
                ((CallLoggingToggleAction) this.target).invoke(obj);
                return;
            case 2:
                ((CallOverlayToggleAction) this.target).invoke(obj);
                return;
            default:
                ((TelephonyActionHandler) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Only 13 has its own branch. Every other value forwards to a plain Function1 and discards
        // its result.
        switch (this.$arity) {
            case 13:
                ((QuameLixCompletionHandler) this.target).invoke(obj);
                return;
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts the function's result to the type its caller expects, for example
        // AppointmentView for 15. A wrong result type fails here rather than further down the
        // stream.
        switch (this.$arity) {
            case 15: {
                QuameLixPipeline pipeline = (QuameLixPipeline) this.target;
                // A null input throws here, before the pipeline runs. Cases 15, 17, 20 and 23
                // check only the input, not the wrapped function.
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (AppointmentView) pipeline.invoke(obj);
            }
            case 16: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                // Cases 16 and 26 also null-check the wrapped mapper before checking the input.
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return mapper.invoke(obj);
            }
            case 17: {
                Function1 resolver = (Function1) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (QuameLixAction) resolver.invoke(obj);
            }
            case 20: {
                QuameLixPipeline pipeline = (QuameLixPipeline) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (QuameLixAction) pipeline.invoke(obj);
            }
            case 23: {
                QuameLixPipeline pipeline = (QuameLixPipeline) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) pipeline.invoke(obj);
            }
            case 26: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Pair) mapper.invoke(obj);
            }
            // Values 21, 27, 28 and any value without a case of its own land here: the function's
            // result (an effect, or the import screen's view data for 28) is handed on uncast.
            default: {
                Function1 resolver = (Function1) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return resolver.invoke(obj);
            }
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Ignores $arity: any instance used as a BiMapper must wrap a QuameLixReducer, and
        // the first argument must be a DataStateChange.
        DataStateChange state = (DataStateChange) obj;
        QuameLixReducer reducer = (QuameLixReducer) this.target;
        // The reducer and both arguments must be non-null. The reducer's result is cast back to
        // DataStateChange, so it must return that type.
        Intrinsics.checkNotNullParameter(reducer, "$tmp0");
        Intrinsics.checkNotNullParameter(state, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        return (DataStateChange) reducer.invoke(state, obj2);
    }

    @Override
    public final void run() {
        // The target bundles three values: a Context first, the overlay view second and the
        // logging preferences third. Each feature that is switched on is switched off again when
        // its permissions are missing.
        InversePermissionSource inversePermissionSource = (InversePermissionSource) this.target;
        CallOverlayPermissionView overlayView = (CallOverlayPermissionView) inversePermissionSource.second;
        boolean isEnabled = overlayView.isEnabled();
        Context context = (Context) inversePermissionSource.first;
        // The enabled flag is tested first, so the permission lookup runs only while the overlay
        // is on.
        if (isEnabled && !FragmentInjector.hasAllOverlayPermissions(PermissionType.CALL_OVERLAY, context)) {
            overlayView.setEnabled(false);
        }
        CallLoggingPreferences prefs = (CallLoggingPreferences) inversePermissionSource.third;
        // This reads the raw "call_logging" key with a default of false, the same key that
        // setCallLogging writes. Its check is independent of the overlay check above.
        if (prefs.preferences.getBoolean("call_logging", false) && !FragmentInjector.hasAllOverlayPermissions(PermissionType.CALL_LOGGING, context)) {
            prefs.setCallLogging(false);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Every branch unboxes the invoked result as a Boolean, so a function that returns null
        // throws a NullPointerException here. Cases 12, 14, 19, 24, 25 and the default run
        // identical steps on a QuameLixMapper; only 4, 18 and 22 cast to a different target type.
        switch (this.$arity) {
            case 4: {
                BooleanIdentity predicate = (BooleanIdentity) this.target;
                Intrinsics.checkNotNullParameter(predicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) predicate.invoke(obj);
            }
            case 12: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) mapper.invoke(obj);
            }
            case 14: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) mapper.invoke(obj);
            }
            case 18: {
                BaselineActionMatcher matcher = (BaselineActionMatcher) this.target;
                Intrinsics.checkNotNullParameter(matcher, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) matcher.invoke(obj);
            }
            case 19: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) mapper.invoke(obj);
            }
            case 22: {
                SameImportKindPredicate predicate = (SameImportKindPredicate) this.target;
                Intrinsics.checkNotNullParameter(predicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) predicate.invoke(obj);
            }
            case 24: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) mapper.invoke(obj);
            }
            case 25: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) mapper.invoke(obj);
            }
            // Covers 11, 21 and any value without a case of its own, which must carry a
            // QuameLixMapper.
            default: {
                QuameLixMapper mapper = (QuameLixMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) mapper.invoke(obj);
            }
        }
    }

    @Override
    public final Object transform(Object obj) {
        // Cases 6 to 8 null-check only the wrapped function and let a null input through. Cases 9
        // and 10 check nothing before invoking.
        switch (this.$arity) {
            case 6: {
                ContentTextMapper mapper = (ContentTextMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (String) mapper.invoke(obj);
            }
            case 7: {
                TrimmedTextMapper mapper = (TrimmedTextMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (String) mapper.invoke(obj);
            }
            case 8: {
                Function1 creator = (Function1) this.target;
                Intrinsics.checkNotNullParameter(creator, "$tmp0");
                return (Observable) creator.invoke(obj);
            }
            case 9:
                return (Observable) ((Function1) this.target).invoke(obj);
            case 10:
                return (Boolean) ((Function1) this.target).invoke(obj);
            default: {
                ValueHolder holder = (ValueHolder) this.target;
                // The cast only confirms that the input is a Unit (or null); the holder's current
                // value is returned regardless of the input.
                Unit unit = (Unit) obj;
                return holder.value;
            }
        }
    }
}
