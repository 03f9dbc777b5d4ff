/*
 * Turns the onboarding voice actions into effects. Enabling call logging asks for the call-overlay
 * and call-logging runtime permissions and, only when all are granted, switches the feature on;
 * disabling switches it off at once. Each path that switches writes the call-logging preference,
 * toggles the overlay permission view, starts CallLoggingPreferenceChangeService with the new
 * value and reports an analytics event through the OnboardingTracker. The enable path returns an
 * Observable that emits once the permission results are collected, while the disable path returns
 * Idle straight away. A refused request yields Canceled, carrying a snackbar action when a
 * permission was denied for good.
 */
package app.onboarding;

import kotlin.collections.CollectionsKt;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.voice.CallLoggingPreferenceChangeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.analytics.events.CallLoggingDisabledEvent;
import app.analytics.events.CallLoggingEnabledEvent;
import app.permission.RuntimePermissionsProcessor;
import permissions.PermissionType;
import app.permissions2.RuntimePermissionsSnackbarPresenter;
import app.ui.bindings.CallbackDispatcher;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import listeners.FuxListener;
import app.perf.log.Preconditions;
import rx.Observable;
import rx.internal.operators.OperatorToObservableList;
import rx.internal.util.ScalarSynchronousObservable;
import telephony.overlay.CallLoggingPreferences;
import telephony.overlay.CallOverlayPermissionView;

public final class CallLoggingEffectHandler implements ActionHandler {
    public final FragmentActivity fragmentActivity;
    public final CallLoggingPreferences preferences;
    public final RuntimePermissionsSnackbarPresenter snackbarPresenter;
    public final RuntimePermissionsProcessor runtimePermissionsProcessor;
    /**
     * Tracker whose reporter and source are used to log the enabled and disabled events.
     */
    public final OnboardingTracker detailOwner;
    /**
     * Overlay permission view whose enabled state is set to match call logging on both paths.
     */
    public final CallOverlayPermissionView eventSink;

    public CallLoggingEffectHandler(FragmentActivity fragmentActivity, CallLoggingPreferences preferences, RuntimePermissionsSnackbarPresenter snackbarPresenter, RuntimePermissionsProcessor runtimePermissionsProcessor, OnboardingTracker onboardingTracker, CallOverlayPermissionView callOverlayPermissionView) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        this.fragmentActivity = fragmentActivity;
        this.preferences = preferences;
        this.snackbarPresenter = snackbarPresenter;
        this.runtimePermissionsProcessor = runtimePermissionsProcessor;
        this.detailOwner = onboardingTracker;
        this.eventSink = callOverlayPermissionView;
    }

    @Override
    public final Observable<OnboardingEffect> handle(OnboardingAction.VoiceAction action) {
        Intrinsics.checkNotNullParameter(action, "action");

        if (action.equals(OnboardingAction.VoiceAction.EnableVoice.INSTANCE)) {
            // The permission types are kept, not just their strings, so the result mapper can
            // later ask which of them need the overlay permission.
            final List<PermissionType> permissions = CollectionsKt.listOf(new PermissionType[]{
                    PermissionType.CALL_OVERLAY,
                    PermissionType.CALL_LOGGING
            });

            FragmentActivity activity = this.fragmentActivity;

            Iterable<PermissionType> iterable = permissions;
            ArrayList accumulator = new ArrayList();
            // Flattens each type's Android permission strings into one list, CALL_OVERLAY's first
            // and then CALL_LOGGING's, so they go out in a single request.
            for (PermissionType permission : iterable) {
                CollectionsKt.addAll(accumulator, permission.getPermissions());
            }

            // Maps the collected list of permission results to one effect, running the enabling
            // side effects only when every permission was granted.
            final class PermissionResultMapper extends Lambda<OnboardingEffect> implements Function1<List, OnboardingEffect> {
                public PermissionResultMapper() {
                    super(1);
                }

                @Override
                public final OnboardingEffect invoke(List result) {
                    // The list comes from the toList step and must be non-null; the check throws
                    // otherwise.
                    Intrinsics.checkNotNull(result);

                    OnboardingEffect effect;

                    CallLoggingEffectHandler this_ = CallLoggingEffectHandler.this;

                    if (Preconditions.allPermissionsGranted(result)) {
                        // The view is updated, then the preference is stored, then the service is
                        // started, receiving the new value in the intent extra.
                        this_.eventSink.setEnabled(true);
                        this_.preferences.setCallLogging(true);
                        Intent intent = new Intent(this_.fragmentActivity, CallLoggingPreferenceChangeService.class);
                        intent.putExtra("extra_is_call_logging_enabled", true);
                        this_.fragmentActivity.startService(intent);

                        OnboardingTracker detailOwner = this_.detailOwner;
                        detailOwner.reporter.buildActivityUiReport(detailOwner.source, CallLoggingEnabledEvent.INSTANCE);

                        Iterable iterable = (Iterable) permissions;

                        boolean shouldCallEnableVoiceAssistant;
                        // True when any requested type needs the overlay permission; an empty list
                        // gives false.
                        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                            shouldCallEnableVoiceAssistant = false;
                        } else {
                            Iterator iterator = iterable.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    shouldCallEnableVoiceAssistant = false;
                                    break;
                                }
                                PermissionType permission = (PermissionType) iterator.next();
                                if (permission.needsOverlayPermission()) {
                                    shouldCallEnableVoiceAssistant = true;
                                    break;
                                }
                            }
                        }

                        if (shouldCallEnableVoiceAssistant) {
                            FragmentActivity activity2 = this_.fragmentActivity;
                            Intrinsics.checkNotNullParameter(activity2, "<this>");
                            // The overlay permission is a system setting rather than a runtime
                            // permission, so it is requested separately and only when it is not
                            // already held.
                            if (!Settings.canDrawOverlays(activity2)) {
                                FuxListener.requestOverlayPermission(activity2);
                            }
                        }

                        effect = OnboardingEffect.Idle.INSTANCE;
                    } else {
                        // A permission denied for good gives Canceled with an action that shows
                        // the call-logging snackbar in the fragment; any other refusal gives
                        // Canceled with the no-op action.
                        effect = Preconditions.anyPermissionDeniedForever(result) ?
                                new OnboardingEffect.Canceled(new ShowCallLoggingPermissionSnackbar(this_)) :
                                new OnboardingEffect.Canceled(0);
                    }

                    return effect;
                }
            }

            // toList gathers every result the processor emits into one list and emits only when
            // the request Observable completes, so the mapper runs once per request.
            return this.runtimePermissionsProcessor.requestPermissions(activity, accumulator).lift(OperatorToObservableList.instance()).map(new CallbackDispatcher(8, new PermissionResultMapper()));
        } else if (action.equals(OnboardingAction.VoiceAction.DisableVoice.INSTANCE)) {
            // Disabling needs no permission, so the same steps as the enable path run at once with
            // false, and the event is reported as disabled.
            this.eventSink.setEnabled(false);
            this.preferences.setCallLogging(false);
            Intent intent = new Intent(this.fragmentActivity, CallLoggingPreferenceChangeService.class);
            intent.putExtra("extra_is_call_logging_enabled", false);
            this.fragmentActivity.startService(intent);
            this.detailOwner.reporter.buildActivityUiReport(this.detailOwner.source, CallLoggingDisabledEvent.INSTANCE);

            OnboardingEffect.Idle idle = OnboardingEffect.Idle.INSTANCE;
            // Emits Idle synchronously to each subscriber, matching the Observable type of the
            // enable path.
            return ScalarSynchronousObservable.create(idle);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
