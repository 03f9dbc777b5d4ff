/*
 * Provides the chat details screen's dependencies from the hosting activity and injected
 * collaborators: the intent parameters, the view and a file cache.
 */
package com.selratia.base.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import cache.AcceptAllFilter;
import cache.CountCleanUp;
import cache.FileCache;

import com.selratia.base.files.FileDirectory;
import app.chat.ChatDetailsView;

import app.clock.Clock;

import kotlin.jvm.internal.Intrinsics;

public final class ChatDetailsModule {
    /**
     * Reads the params stored under the chat_details_intent_params extra. A missing extra makes
     * checkNotNull throw, so the screen must be started with it.
     */
    public final ChatDetailsIntentParams provideChatDetailsIntentParams(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        Parcelable parcelableExtra = intent.getParcelableExtra("chat_details_intent_params");
        Intrinsics.checkNotNull(parcelableExtra);
        return (ChatDetailsIntentParams) parcelableExtra;
    }

    public final ChatDetailsView provideChatDetailsView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity itself is returned as the view, so it must implement ChatDetailsView, as
        // ChatDetailsActivity does; otherwise the cast throws.
        return (ChatDetailsView) activity;
    }

    /**
     * Builds a new FileCache on each call from the clock, directory, get policy and clean-up
     * strategy.
     */
    public final FileCache provideFileStorage(Clock timeProvider, FileDirectory dirProvider, AcceptAllFilter getPolicy, CountCleanUp cleanUpStrategy) {
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(dirProvider, "dirProvider");
        Intrinsics.checkNotNullParameter(getPolicy, "getPolicy");
        Intrinsics.checkNotNullParameter(cleanUpStrategy, "cleanUpStrategy");
        return new FileCache(timeProvider, dirProvider, getPolicy, cleanUpStrategy);
    }
}
