/*
 * Packs several teardown actions into one Action0, chosen by caseId, each casting owner and
 * argument to the types its case needs. Most cases unregister a listener or observer, one finishes
 * a job and one drops a cache entry. A caseId paired with objects of the wrong types fails with
 * ClassCastException when call runs, so the constructor arguments must match the chosen case.
 */
package com.selratia.base.sync;

import android.app.job.JobParameters;
import android.content.SharedPreferences;
import android.net.Uri;

import app.calllog.ContentChangeObserver;
import app.calllog.ResolverChangeSource;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.ui.BaseDetailsActivityWithTabs;
import com.selratia.base.util.KeyChangeListener;
import com.selratia.base.util.PreferenceChangeObserver;
import com.selratia.base.util.SharedPreferencesObservable;
import kotlin.jvm.internal.Intrinsics;
import app.reactive.ContentUriObserver;
import rx.functions.Action0;
import app.voice.PhoneCallStateMonitor;
import app.today.widget.PreferencesStore;

public final class SwitchedAction implements Action0 {
    /**
     * Selects the branch in call; any value outside 0 to 7 falls to the default branch.
     */
    public final int caseId;
    /**
     * The object the action works on, such as the job service, a monitor or a preferences holder.
     */
    public final Object owner;
    /**
     * The listener, observer, job parameters or Uri that is handed to the owner's method.
     */
    public final Object argument;

    public SwitchedAction(int caseId, Object owner, Object argument) {
        this.caseId = caseId;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void call() {
        Object obj = this.argument;
        Object obj2 = this.owner;
        switch (this.caseId) {
            case 0:
                int i = SyncJobService.JOB_SERVICE_ID;
                // Case 0 reports the job finished with false, so the system does not reschedule
                // it.
                Intrinsics.checkNotNullParameter((SyncJobService) obj2, "this$0");
                ((SyncJobService) obj2).jobFinished((JobParameters) obj, false);
                return;
            case 1:
                ((SharedPreferences) obj2).unregisterOnSharedPreferenceChangeListener((KeyChangeListener) obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter((SharedPreferencesObservable) obj2, "this$0");
                ((SharedPreferencesObservable) obj2).preferences.unregisterOnSharedPreferenceChangeListener((KeyChangeListener) obj);
                return;
            case 3:
                PhoneCallStateMonitor monitor = (PhoneCallStateMonitor) obj2;
                Intrinsics.checkNotNullParameter(monitor, "this$0");
                monitor.telephonyManager.unregisterTelephonyCallback((PhoneCallStateMonitor.CallStateCallback) obj);
                return;
            case 4:
                PhoneCallStateMonitor legacyMonitor = (PhoneCallStateMonitor) obj2;
                Intrinsics.checkNotNullParameter(legacyMonitor, "this$0");
                // Listening again with an event mask of 0 stops the legacy listener from receiving
                // any events.
                legacyMonitor.telephonyManager.listen((PhoneCallStateMonitor.LegacyCallStateListener) obj, 0);
                return;
            case 5:
                Intrinsics.checkNotNullParameter((PreferencesStore) obj2, "this$0");
                ((PreferencesStore) obj2).preferences.unregisterOnSharedPreferenceChangeListener((PreferenceChangeObserver) obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter((ContentUriObserver) obj2, "this$0");
                Intrinsics.checkNotNullParameter((app.reactive.ContentUriChangeObserver) obj, "$contentObserver");
                ((ContentUriObserver) obj2).resolver.unregisterContentObserver((app.reactive.ContentUriChangeObserver) obj);
                return;
            case 7:
                ((BaseDetailsActivityWithTabs) obj2).permissionsCache.getClass();
                // Case 7 removes the Uri's entry from the static PermissionsCache.cache map.
                ParcelableActionsSet removed = PermissionsCache.cache.remove((Uri) obj);
                return;
            // Any caseId other than 0 to 7 unregisters a content observer from the owner's
            // resolver.
            default:
                ((ResolverChangeSource) obj2).resolver.unregisterContentObserver((ContentChangeObserver) obj);
                return;
        }
    }
}
