/*
 * Injects a PhoneNumberActionsDialogFragment. inject resolves the host activity through the dialog
 * module and builds a BlockedUserDialogPresenter from application-scoped voice, call and analytics
 * services. It then writes a PhoneActionLauncher and a VoiceUserChecks into the fragment's fields.
 * The injector keeps the application component, the module and the fragment it was created for,
 * and it rebuilds or refetches every dependency on each inject call.
 */
package com.selratia.base;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;
import com.selratia.base.ui.voice.BlockedUserDialogPresenter;
import com.selratia.base.ui.voice.VoiceUserChecks;

import app.analytics.GatheringReporter;
import checks.Preconditions;
import dagger.android.AndroidInjector;
import analytics.Analytics;
import app.contacts.dialog.PhoneActionLauncher;
import app.voice.CallHandler;
import app.voice.CallQueue;
import voice.VoiceManager;
import app.voice.PhoneCallStateMonitor;
import app.voice.VoiceClient;

public final class PhoneNumberActionsDialogFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl appComponent;
    public final PhoneNumberActionsDialogFragment.PhoneNumerActionsDialogModule dialogModule;
    /**
     * The activity lookups use this stored fragment, not the object passed to inject, so one
     * injector instance serves one fragment.
     */
    public final PhoneNumberActionsDialogFragment dialogFragment;

    public PhoneNumberActionsDialogFragmentInjector(ApplicationComponentImpl applicationComponentImpl, PhoneNumberActionsDialogFragment.PhoneNumerActionsDialogModule phoneNumerActionsDialogModule, PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment) {
        this.appComponent = applicationComponentImpl;
        this.dialogModule = phoneNumerActionsDialogModule;
        this.dialogFragment = phoneNumberActionsDialogFragment;
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException if obj is not a PhoneNumberActionsDialogFragment.
        // Only the two injected fields are written on obj.
        PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment = (PhoneNumberActionsDialogFragment) obj;
        PhoneNumberActionsDialogFragment.PhoneNumerActionsDialogModule phoneNumerActionsDialogModule = this.dialogModule;
        PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment2 = this.dialogFragment;
        Activity provideActivity = phoneNumerActionsDialogModule.provideActivity(phoneNumberActionsDialogFragment2);
        Preconditions.checkNotNull(provideActivity);
        FragmentActivity provideFragmentActivity = phoneNumerActionsDialogModule.provideFragmentActivity(phoneNumberActionsDialogFragment2);
        Preconditions.checkNotNull(provideFragmentActivity);
        ApplicationComponentImpl applicationComponentImpl = this.appComponent;
        VoiceClient voiceClient = applicationComponentImpl.voiceClientProvider.get();
        CallQueue callQueue = applicationComponentImpl.callQueueProvider.get();
        PhoneCallStateMonitor phoneCallStateMonitor = ApplicationComponentImpl.phoneCallStateMonitor(applicationComponentImpl);
        // This CachedFetcher takes the call queue, the phone call state monitor and the voice
        // client, and it becomes the presenter's second argument.
        CachedFetcher resultValues = new CachedFetcher(callQueue, phoneCallStateMonitor, voiceClient);
        VoiceManager callStateSource = applicationComponentImpl.voiceManagerProvider.get();
        CallHandler provideCallWithVoice = applicationComponentImpl.voice2Module.provideCallWithVoice(callStateSource);
        Preconditions.checkNotNull(provideCallWithVoice);
        Analytics analytics = applicationComponentImpl.analyticsProvider.get();
        VoiceUserChecks voiceUserChecks = new VoiceUserChecks();
        // The presenter gets a VoiceUserChecks of its own, and the fragment's voiceHelper below is
        // a separate instance.
        BlockedUserDialogPresenter blockedUserDialogPresenter = new BlockedUserDialogPresenter(provideFragmentActivity, resultValues, provideCallWithVoice, analytics, voiceUserChecks);
        GatheringReporter gatheringReporter = applicationComponentImpl.gatheringReporterProvider.get();
        // The plain Activity goes to the launcher, while the FragmentActivity went to the
        // presenter. Both come from the same module, resolved over the stored fragment.
        phoneNumberActionsDialogFragment.userContext = new PhoneActionLauncher(provideActivity, blockedUserDialogPresenter, gatheringReporter);
        phoneNumberActionsDialogFragment.voiceHelper = new VoiceUserChecks();
    }
}
