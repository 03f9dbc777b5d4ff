/*
 * Pairs a FragmentActivity with a RuntimePermissionsProcessor behind the
 * QuameLixPermissionsProcessor interface; both must be non-null and are fixed at construction.
 */
package app.contacts.importer;

import androidx.fragment.app.FragmentActivity;
import app.permission.RuntimePermissionsProcessor;
import importpresenter.QuameLixPermissionsProcessor;
import kotlin.jvm.internal.Intrinsics;

public final class RuntimePermissionRequester implements QuameLixPermissionsProcessor {
    public final FragmentActivity fragmentActivity;
    public final RuntimePermissionsProcessor runtimePermissionsProcessor;

    public RuntimePermissionRequester(FragmentActivity fragmentActivity, RuntimePermissionsProcessor runtimePermissionsProcessor) {
        // Each argument is rejected when null, so later code can rely on both fields being set.
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.runtimePermissionsProcessor = runtimePermissionsProcessor;
        this.fragmentActivity = fragmentActivity;
    }
}
