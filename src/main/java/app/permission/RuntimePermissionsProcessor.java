/*
 * Turns permission requests into RxJava observables of AndroidPermissionResult. requestPermissions
 * answers granted and policy-revoked permissions at once. It gives each of the rest a
 * PublishSubject queued in newSubjects and adds RuntimePermissionFragment if none is attached. The
 * fragment moves those subjects to pendingSubjects and asks the system. onPermissionsResult maps
 * the answer to results, reports each as an analytics event and completes the matching pending
 * subjects.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.agenda.Builders;
import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import kotlin.jvm.internal.Intrinsics;
import app.permissions2.InteractionsHolder;
import app.permissions2.RuntimePermissionsResultEvent;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;

import formats.Formats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

import rx.internal.operators.OnSubscribeFromIterable;
import rx.internal.util.ScalarSynchronousObservable;

import rx.subjects.PublishSubject;

public final class RuntimePermissionsProcessor {
    /**
     * Read by RuntimePermissionFragment, which throws while this is still null.
     */
    public static RuntimePermissionsProcessor instance;
    public final InteractionsHolder tracker;
    /**
     * Subjects whose permissions have been sent to the system and await a result, keyed by
     * permission in insertion order.
     */
    public final LinkedHashMap<AndroidPermission, PublishSubject<AndroidPermissionResult>> pendingSubjects;
    /**
     * Subjects created by requestPermissions but not yet sent; the fragment drains this map into
     * pendingSubjects before each request.
     */
    public final LinkedHashMap<AndroidPermission, PublishSubject<AndroidPermissionResult>> newSubjects;

    public RuntimePermissionsProcessor(InteractionsHolder interactionsHolder) {
        this.tracker = interactionsHolder;
        this.pendingSubjects = new LinkedHashMap<>();
        this.newSubjects = new LinkedHashMap<>();
    }

    public final void onPermissionsResult(FragmentActivity fragmentActivity, String[] permissions, int[] grantResults, ArrayList<Boolean> shouldShowRationale) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Results are matched to permissions by index, so grantResults and shouldShowRationale
        // must line up with permissions and be at least as long.
        ArrayList androidPermissions = Formats.toAndroidPermissions(permissions);
        ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(androidPermissions, 10));
        int i = 0;
        for (Object next : androidPermissions) {
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AndroidPermission androidPermission = (AndroidPermission) next;
            MapEvent mapEvent;
            // Example: 0 gives GRANTED whatever the flag, -1 with flag true gives DENIED, and -1
            // with flag false gives DENIED_DO_NOT_ASK.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mapEvent = MapEvent.GRANTED;
            } else if (!shouldShowRationale.get(i).booleanValue()) {
                mapEvent = MapEvent.DENIED_DO_NOT_ASK;
            } else {
                mapEvent = MapEvent.DENIED;
            }
            results.add(new AndroidPermissionResult(androidPermission, mapEvent));
            i = nextIndex;
        }
        InteractionsHolder tracker = this.tracker;
        ArrayList events = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
        for (AndroidPermissionResult androidPermissionResult : (ArrayList<AndroidPermissionResult>) results) {
            events.add(new RuntimePermissionsResultEvent(androidPermissionResult));
        }
        GatheringReporter interactions = tracker.interactions;
        // Without an activity the events go to the plain UI report, otherwise to the
        // activity-scoped one; either way there is one report per permission.
        if (fragmentActivity == null) {
            for (RuntimePermissionsResultEvent event : (ArrayList<RuntimePermissionsResultEvent>) events) {
                interactions.buildUiReport(event);
            }
        } else {
            for (RuntimePermissionsResultEvent event : (ArrayList<RuntimePermissionsResultEvent>) events) {
                interactions.buildActivityUiReport(fragmentActivity, event);
            }
        }
        ArrayList notFoundPermissions = new ArrayList<>();
        ArrayList outcomes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
        for (AndroidPermissionResult androidPermissionResult : (ArrayList<AndroidPermissionResult>) results) {
            AndroidPermission androidPermission = androidPermissionResult.androidPermission;
            // Removing the subject means it completes at most once; a result with no pending
            // subject is collected as not found.
            PublishSubject subject = this.pendingSubjects.remove(androidPermission);
            Object outcome;
            if (subject != null) {
                // Emits a result with the same permission and type, then completes, so this
                // permission's source in the merged stream finishes.
                subject.onNext(new AndroidPermissionResult(androidPermission, androidPermissionResult.resultType));
                subject.onCompleted();
                outcome = Unit.INSTANCE;
            } else {
                outcome = notFoundPermissions.add(androidPermission);
            }
            outcomes.add(outcome);
        }
        // Subjects left pending or results without a subject mean the bookkeeping got out of sync.
        if (!this.pendingSubjects.isEmpty() || !notFoundPermissions.isEmpty()) {
            // The report lists the permissions still pending and those not found, then
            // pendingSubjects is cleared so the next round starts empty.
            Set currentPermissions = this.pendingSubjects.keySet();
            Intrinsics.checkNotNullParameter(currentPermissions, "currentPermissions");
            Pair[] pairs = new Pair[2];
            ErrorReport.Type type = ErrorReport.Type.RUNTIME_PERMISSIONS_PROCESSOR_WTF_STATE;
            pairs[0] = new Pair<>("current_permissions", currentPermissions);
            pairs[1] = new Pair<>("not_found_permissions", notFoundPermissions);
            Map details = MapsKt.mapOf(pairs);
            this.tracker.interactions.buildIssueReport(new ErrorReport(type, details, null));
            this.pendingSubjects.clear();
        }
    }

    public final Observable<AndroidPermissionResult> requestPermissions(FragmentActivity fragmentActivity, List<? extends AndroidPermission> list) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(list, "permissions");
        // Must run on the main thread: the maps are plain LinkedHashMaps with no locking, and the
        // fragment transaction is committed from here.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException(("Expected to be called on the main thread but was " + Thread.currentThread().getName()).toString());
        }
        ArrayList observables = new ArrayList<>();
        // Duplicates in the list collapse through toSet, so each permission yields one observable.
        Iterator iterator = CollectionsKt.toSet((Iterable) list).iterator();
        while (iterator.hasNext()) {
            AndroidPermission androidPermission = (AndroidPermission) iterator.next();
            // Example: an already granted READ_CONTACTS yields a one-item observable holding
            // GRANTED and is not queued for the fragment.
            if (ContextCompat.checkSelfPermission(fragmentActivity, androidPermission.getIdentifier()) == PackageManager.PERMISSION_GRANTED) {
                AndroidPermissionResult androidPermissionResult = new AndroidPermissionResult(androidPermission, MapEvent.GRANTED);
                observables.add(ScalarSynchronousObservable.create(androidPermissionResult));
                continue;
            }
            // A permission blocked by policy is answered REVOKED_BY_POLICY at once instead of
            // being queued for the dialog.
            if (fragmentActivity.getPackageManager().isPermissionRevokedByPolicy(androidPermission.getIdentifier(), fragmentActivity.getPackageName())) {
                AndroidPermissionResult androidPermissionResult = new AndroidPermissionResult(androidPermission, MapEvent.REVOKED_BY_POLICY);
                observables.add(ScalarSynchronousObservable.create(androidPermissionResult));
                continue;
            }
            // A permission already pending, or in newSubjects but not yet sent, shares its
            // existing subject.
            PublishSubject subject = this.pendingSubjects.get(androidPermission);
            if (subject == null) {
                subject = this.newSubjects.get(androidPermission);
            }
            if (subject == null) {
                subject = PublishSubject.create();
                this.newSubjects.put(androidPermission, subject);
            }
            observables.add(subject);
        }
        // The tag lookup keeps a second fragment from being added while one is attached; the
        // attached fragment picks up newSubjects after its current result.
        if (!this.newSubjects.isEmpty() && fragmentActivity.getSupportFragmentManager().findFragmentByTag("RuntimePermissionFragmentTag") == null) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = Builders.beginTransaction(supportFragmentManager, supportFragmentManager);
            // The fragment is added without a container view.
            transaction.add(new RuntimePermissionFragment(), "RuntimePermissionFragmentTag");
            transaction.commitAllowingStateLoss();
        }
        // Merges the per-permission sources into one stream that emits results as they arrive and
        // completes when every source has completed.
        return Observable.merge(Observable.create(new OnSubscribeFromIterable<>(observables)));
    }
}
