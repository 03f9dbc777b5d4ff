/*
 * Builds the file cache for chat previews: entries count as expired after five minutes by the
 * given clock, and cleanup is set up with a count of 100.
 */
package com.selratia.base.feeder;

import cache.AgeBasedPolicy;
import cache.CountCleanUp;
import cache.FileCache;

import app.chat.ChatPreviewsDirectory;

import org.joda.time.Duration;

import app.clock.Clock;

public final class FeedListModule {
    public final FileCache provideFileStorage(Clock timeProvider, ChatPreviewsDirectory dirProvider) {
        Duration standardMinutes = Duration.standardMinutes(5L);
        return new FileCache(timeProvider, dirProvider, new AgeBasedPolicy(timeProvider, standardMinutes), new CountCleanUp(100));
    }
}
