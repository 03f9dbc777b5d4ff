/*
 * Groups a content resolver, a CachedFetcher, a MicroOrm binder, an email action parser and a
 * HasId holder as final fields of one object that other engage code can receive together.
 */
package com.selratia.base.engage;

import android.content.ContentResolver;

import com.selratia.base.CachedFetcher;
import com.selratia.base.util.HasId;

import engage.EngageEmailActionParser;
import org.chalup.microorm.MicroOrm;

public final class EngageDependencies {
    public final ContentResolver contentResolver;
    public final MicroOrm clock;
    public final EngageEmailActionParser preferences;
    public final HasId sessionCache;
    public final CachedFetcher userSession;

    /**
     * Field names do not match argument types: cachedFetcher goes to userSession, the MicroOrm to
     * clock, the parser to preferences and hasId to sessionCache.
     */
    public EngageDependencies(ContentResolver contentResolver, CachedFetcher cachedFetcher, MicroOrm modelBinder, EngageEmailActionParser engageEmailActionParser, HasId hasId) {
        this.contentResolver = contentResolver;
        this.userSession = cachedFetcher;
        this.clock = modelBinder;
        this.preferences = engageEmailActionParser;
        this.sessionCache = hasId;
    }
}
