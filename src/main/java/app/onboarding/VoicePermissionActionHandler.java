/*
 * Handles the voice slide's two choices. EnableVoice requests the voice runtime permission,
 * gathers all results into one list and maps it to an effect: if all are granted, voice is
 * switched on, setup is marked configured, an enabled event is reported and Idle follows;
 * otherwise a Canceled effect is returned, carrying the snackbar shower when some permission was
 * denied forever. DisableVoice switches voice off, marks setup configured, reports a disabled
 * event and returns Idle.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.FragmentActivity;

import app.analytics.events.VoiceDisabledIntroduction;
import app.analytics.events.VoiceEnabledIntroduction;
import app.permission.RuntimePermissionsProcessor;
import permissions.PermissionType;
import app.permissions2.RuntimePermissionsSnackbarPresenter;
import permissionrequests.PermissionRequestsKt;
import app.ui.bindings.CallbackDispatcher;
import app.voice.VoicePreferences;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

public final class VoicePermissionActionHandler implements ActionHandler {
    public final FragmentActivity fragmentActivity;
    public final VoiceConfigStore store;
    public final VoicePreferences settings;
    public final RuntimePermissionsSnackbarPresenter snackbarHelper;
    public final RuntimePermissionsProcessor runtimePermissionsProcessor;
    /**
     * Used only to report the enabled and disabled analytics events through its reporter and
     * source.
     */
    public final OnboardingTracker navigator;

    public VoicePermissionActionHandler(FragmentActivity fragmentActivity, VoiceConfigStore store, VoicePreferences settings, RuntimePermissionsSnackbarPresenter runtimePermissionsSnackbarPresenter, RuntimePermissionsProcessor runtimePermissionsProcessor, OnboardingTracker dealFragment) {
        // Only the activity and processor are null-checked here; the other collaborators are
        // dereferenced later and must be non-null.
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        this.fragmentActivity = fragmentActivity;
        this.store = store;
        this.settings = settings;
        this.snackbarHelper = runtimePermissionsSnackbarPresenter;
        this.runtimePermissionsProcessor = runtimePermissionsProcessor;
        this.navigator = dealFragment;
    }

    private rx.Observable handleConfigure() {
        PermissionType permissionKind = PermissionType.VOICE;
        // toList waits for the request stream to complete, so the mapper sees every result at
        // once, and nothing is emitted if that stream never completes.
        rx.Observable permissionResults = PermissionRequestsKt.requestAndAwait(this.runtimePermissionsProcessor, this.fragmentActivity, permissionKind).lift(rx.internal.operators.OperatorToObservableList.instance());

        // Maps the permission request results to the effect shown to the user
        final class PermissionResultMapper extends Lambda implements Function1 {
            public PermissionResultMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                // A single denied permission is enough to take the else branch.
                boolean granted = app.perf.log.Preconditions.allPermissionsGranted(list);
                VoicePermissionActionHandler handler = VoicePermissionActionHandler.this;
                OnboardingEffect effect;
                if (granted) {
                    handler.settings.setVoiceEnabled(true);
                    // Marking configured writes the configured_voice key that VoiceStateProvider
                    // observes, so the slide switches from buttons to an info label.
                    handler.store.markConfigured();
                    VoiceEnabledIntroduction event = VoiceEnabledIntroduction.VOICE_ENABLED;
                    OnboardingTracker navigator = handler.navigator;
                    Intrinsics.checkNotNullParameter(event, "action");
                    navigator.reporter.buildActivityUiReport(navigator.source, event);
                    effect = OnboardingEffect.Idle.INSTANCE;
                } else {
                    // A permanent denial gets a Canceled carrying the snackbar shower; any other
                    // denial gets a Canceled built from 0, without a snackbar.
                    effect = app.perf.log.Preconditions.anyPermissionDeniedForever(list) ? new OnboardingEffect.Canceled(new PermissionSnackbarShower(handler)) : new OnboardingEffect.Canceled(0);
                }
                return effect;
            }
        }
        PermissionResultMapper mapper = new PermissionResultMapper();
        return permissionResults.map(new CallbackDispatcher(24, mapper));
    }

    @Override // app.onboarding.ActionHandler
    public final rx.Observable<OnboardingEffect> handle(OnboardingAction.VoiceAction action) {
        rx.Observable e3;
        Intrinsics.checkNotNullParameter(action, "action");
        // Only these two singletons are accepted; any other VoiceAction throws
        // NoWhenBranchMatchedException.
        if (action.equals(OnboardingAction.VoiceAction.EnableVoice.INSTANCE)) {
            e3 = handleConfigure();
        } else {
            if (!action.equals(OnboardingAction.VoiceAction.DisableVoice.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            // Disabling needs no permission, so these side effects run at once when handle is
            // called, before anyone subscribes to the returned stream.
            this.settings.setVoiceEnabled(false);
            this.store.markConfigured();
            VoiceDisabledIntroduction event = VoiceDisabledIntroduction.VOICE_DISABLED;
            OnboardingTracker navigator = this.navigator;
            Intrinsics.checkNotNullParameter(event, "action");
            navigator.reporter.buildActivityUiReport(navigator.source, event);
            e3 = rx.internal.util.ScalarSynchronousObservable.create(OnboardingEffect.Idle.INSTANCE);
        }
        return e3;
    }
}
