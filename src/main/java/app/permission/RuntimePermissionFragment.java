/*
 * Headless fragment that runs the system permission dialog for RuntimePermissionsProcessor. When
 * created fresh, it moves the processor's queued permissions into the pending map and requests
 * them. Each result goes to the processor, after which it requests anything queued in the meantime
 * and removes itself once nothing is queued. The request in flight survives recreation, and on
 * final destruction its entries leave the processor's pending map. Every callback throws if the
 * processor singleton is unset.
 */
package app.permission;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import formats.Formats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class RuntimePermissionFragment extends Fragment {
    /**
     * Names sent in the last request, starting empty; used to report denials when the system
     * returns no results and for cleanup on destroy.
     */
    public String[] currentPermissionRequest = new String[0];

    public final void requestPendingPermissions() {
        RuntimePermissionsProcessor runtimePermissionsProcessor = RuntimePermissionsProcessor.instance;
        if (runtimePermissionsProcessor == null) {
            throw new IllegalStateException("RuntimePermissionFragment assumes processor singleton was already instantiated.");
        }
        LinkedHashMap newSubjects = runtimePermissionsProcessor.newSubjects;
        // The snapshot is taken before newSubjects is cleared, and every queued subject moves to
        // pendingSubjects first so the result callback finds it there.
        Set set = CollectionsKt.toSet(newSubjects.keySet());
        runtimePermissionsProcessor.pendingSubjects.putAll(newSubjects);
        newSubjects.clear();
        if (set.isEmpty()) {
            // Nothing left to request, so the fragment removes itself.
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this);
                // Allowing state loss lets the removal go through even after the host has saved
                // its state, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
            }
        } else {
            ArrayList identifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set, 10));
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                identifiers.add(((AndroidPermission) iterator.next()).getIdentifier());
            }
            // Request code 1000 matches the check in onRequestPermissionsResult; the array is
            // stored at the same time so onSaveInstanceState can keep it.
            requestPermissions(currentPermissionRequest = (String[]) identifiers.toArray(new String[0]), 1000);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh fragment, so it requests at once; a recreated fragment only
        // restores the request it had sent and waits for its result.
        if (bundle == null) {
            requestPendingPermissions();
            return;
        }
        String[] savedRequest = bundle.getStringArray("current_permission_request");
        Intrinsics.checkNotNull(savedRequest);
        this.currentPermissionRequest = savedRequest;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // Skipped on a configuration change because the fragment returns with its request still
        // live; otherwise the in-flight permissions leave pendingSubjects, so a later request for
        // them creates new subjects.
        if (activity != null && !activity.isChangingConfigurations()) {
            RuntimePermissionsProcessor runtimePermissionsProcessor = RuntimePermissionsProcessor.instance;
            if (runtimePermissionsProcessor != null) {
                String[] currentRequest = this.currentPermissionRequest;
                Intrinsics.checkNotNullParameter(currentRequest, "currentPermissionRequest");
                for (AndroidPermission androidPermission : Formats.toAndroidPermissions(currentRequest)) {
                    runtimePermissionsProcessor.pendingSubjects.remove(androidPermission);
                }
                return;
            }
            throw new IllegalStateException("RuntimePermissionFragment assumes processor singleton was already instantiated.");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (permissions.length == 0) {
                // No results came back: every requested permission is reported as denied.
                String[] currentRequest = this.currentPermissionRequest;
                RuntimePermissionsProcessor runtimePermissionsProcessor = RuntimePermissionsProcessor.instance;
                if (runtimePermissionsProcessor != null) {
                    FragmentActivity fragmentActivity = getActivity();
                    int length = currentRequest.length;
                    int[] deniedResults = new int[length];
                    for (int i = 0; i < length; i++) {
                        // -1 equals PERMISSION_DENIED; with every rationale flag true, the
                        // processor maps each permission to DENIED rather than DENIED_DO_NOT_ASK.
                        deniedResults[i] = -1;
                    }
                    int length2 = currentRequest.length;
                    ArrayList rationaleFlags = new ArrayList(length2);
                    int index = 0;
                    while (index < length2) {
                        rationaleFlags.add(true);
                        index++;
                    }
                    runtimePermissionsProcessor.onPermissionsResult(fragmentActivity, currentRequest, deniedResults, rationaleFlags);
                } else {
                    throw new IllegalStateException("RuntimePermissionFragment assumes processor singleton was already instantiated.");
                }
            } else {
                ArrayList rationaleFlags = new ArrayList(permissions.length);
                int length = permissions.length;
                int index = 0;
                while (index < length) {
                    // The processor reads a false flag on a denied permission as
                    // DENIED_DO_NOT_ASK.
                    rationaleFlags.add(Boolean.valueOf(shouldShowRequestPermissionRationale(permissions[index])));
                    index++;
                }
                RuntimePermissionsProcessor runtimePermissionsProcessor = RuntimePermissionsProcessor.instance;
                if (runtimePermissionsProcessor != null) {
                    runtimePermissionsProcessor.onPermissionsResult(getActivity(), permissions, grantResults, rationaleFlags);
                } else {
                    throw new IllegalStateException("RuntimePermissionFragment assumes processor singleton was already instantiated.");
                }
            }
            // Runs after every result, so permissions queued while the dialog was open are
            // requested next, or the fragment removes itself when none are queued.
            requestPendingPermissions();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Saved so a recreated fragment restores in onCreate what it had asked for.
        bundle.putStringArray("current_permission_request", this.currentPermissionRequest);
    }
}
