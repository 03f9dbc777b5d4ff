package permissionrequests

import androidx.fragment.app.FragmentActivity
import app.permission.AndroidPermissionResult
import app.permission.RuntimePermissionsProcessor
import permissions.PermissionType

/**
 * Requests the runtime permissions that a feature needs; each result is emitted as the user
 * answers.
 */
fun RuntimePermissionsProcessor.requestAndAwait(activity: FragmentActivity, type: PermissionType): rx.Observable<AndroidPermissionResult> =
    requestPermissions(activity, type.permissions)
