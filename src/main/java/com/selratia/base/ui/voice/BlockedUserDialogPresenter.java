package com.selratia.base.ui.voice;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;

import com.selratia.base.CachedFetcher;

import analytics.Analytics;
import app.voice.CallHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the phone actions need to call through the app: whether a call can start now, the call
 * launcher and analytics, on the host activity. Blocked voice users get its dialog instead.
 */
public final class BlockedUserDialogPresenter {
    public final FragmentActivity activity;
    public final CachedFetcher callAvailability;
    public final CallHandler callLauncher;
    public final Analytics analytics;
    public final VoiceUserChecks account;

    public BlockedUserDialogPresenter(FragmentActivity activity, CachedFetcher callAvailability, CallHandler callLauncher, Analytics analytics, VoiceUserChecks voiceUserChecks) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.callAvailability = callAvailability;
        this.callLauncher = callLauncher;
        this.analytics = analytics;
        this.account = voiceUserChecks;
    }

    /**
     * Tells a user whom calling and texting through the app is blocked for that it is.
     */
    public final void show() {
        new AlertDialog.Builder(activity).setMessage(R.string.voice_user_blocked_message).setPositiveButton(android.R.string.ok, null).show();
    }
}
