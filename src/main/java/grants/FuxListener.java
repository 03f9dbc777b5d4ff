package grants;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.permission.AndroidPermission;

/**
 * The runtime-permission check the feature permission helpers call for each permission.
 */
public final class FuxListener {
    private FuxListener() {
    }

    public static boolean isGranted(Context context, AndroidPermission permission) {
        return ContextCompat.checkSelfPermission(context, permission.getIdentifier()) == PackageManager.PERMISSION_GRANTED;
    }
}
