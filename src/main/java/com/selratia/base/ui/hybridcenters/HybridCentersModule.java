/*
 * Supplies the hybrid-centers dependencies: it binds the refresh-trigger source interface and
 * builds four JSON caches. Each cache pairs one PreferenceFile with the shared Gson from
 * GsonHolder and the class it stores. The four caches use four different preference files, so
 * their entries never share storage. Each call creates a new SharedPrefsCache wrapper.
 */
package com.selratia.base.ui.hybridcenters;

import android.content.Context;
import android.content.SharedPreferences;

import com.selratia.base.ui.ixtabex.IxtaBexStats;

import app.deals.stages.DealCounts;
import app.melvirio.DealSmartListRawSummaryData;
import app.hybrid2.CacheStore;
import app.hybrid2.ObnoTroSource;
import app.hybrid2.ObnoTroSourceImpl;
import app.hybrid2.GsonHolder;
import app.hybrid2.SharedPrefsCache;
import app.leads.LeadsCounts;
import app.session.PreferenceFile;

public final class HybridCentersModule {

    /**
     * Binds the ObnoTroSource interface to its concrete implementation by returning the given
     * instance unchanged.
     */
    public final ObnoTroSource provideRefreshTriggers(ObnoTroSourceImpl refreshTriggers) {
        return refreshTriggers;
    }

    public final CacheStore<IxtaBexStats.ContactStatusBreakdown> provideContactCenterSmartListCache(Context context, GsonHolder cacheFactory) {
        // The dedicated contact-center preference file keeps these entries apart from the deal and
        // leads caches.
        final SharedPreferences contactCenterCache = PreferenceFile.CONTACT_CENTER_SMART_LIST_CACHE.getPreferences(context);
        // The class literal tells the cache which type to decode stored JSON into.
        return new SharedPrefsCache<>(cacheFactory.gson, contactCenterCache, IxtaBexStats.ContactStatusBreakdown.class);
    }

    public final CacheStore<DealSmartListRawSummaryData> provideDealCenterSmartListCache(Context context, GsonHolder cacheFactory) {
        final SharedPreferences dealCenterCache = PreferenceFile.DEALS_CENTER_SMART_LIST_CACHE.getPreferences(context);
        return new SharedPrefsCache<>(cacheFactory.gson, dealCenterCache, DealSmartListRawSummaryData.class);
    }

    public final CacheStore<LeadsCounts> provideLeadsCenterCache(Context context, GsonHolder cacheFactory) {
        // Leads counts get their own file, LEADS_CENTER_CACHE, and LeadsCounts as the decode type.
        final SharedPreferences preferences = PreferenceFile.LEADS_CENTER_CACHE.getPreferences(context);
        return new SharedPrefsCache<>(cacheFactory.gson, preferences, LeadsCounts.class);
    }

    public final CacheStore<DealCounts> provideDaldeTiaCountsCache(Context context, GsonHolder cacheFactory) {
        // Deal stage counts use DEAL_STAGES_COUNTS_CACHE, which is separate from the deal
        // smart-list cache above.
        final SharedPreferences preferences = PreferenceFile.DEAL_STAGES_COUNTS_CACHE.getPreferences(context);
        return new SharedPrefsCache<>(cacheFactory.gson, preferences, DealCounts.class);
    }
}
