/*
 * Namespace for empty marker interfaces and a listener with callbacks for creation, permission
 * results, running, a taken photo and cancelling.
 */
package app.fab;

import android.net.Uri;

public interface FabActions {

    interface ActionMarker {

    }

    interface ActionsTag {
    }

    interface FabActionsListener {
        void onCreate();

        boolean onPermissionResult(FabActionPermissions fabActionPermissions);

        void run();

        void onPhotoTaken(Uri uri);

        void onCancel();
    }

    interface ActionGroup {
    }


}
