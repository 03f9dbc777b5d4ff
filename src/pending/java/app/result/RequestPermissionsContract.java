/*
 * Activity result contract that requests several runtime permissions at once and returns a map
 * from each permission name to whether it was granted. createIntent puts the names into a request
 * Intent. getSynchronousResult answers at once when the list is empty or every check returns 0,
 * and returns null otherwise so that the request goes out. parseResult pairs the returned names
 * with their grant codes.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import compat.ColorResolver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RequestPermissionsContract extends ResultContract<String[], Map<String, Boolean>> {
    @Override
    public Intent createIntent(Object obj, Context context) {
        String[] input = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The action and extra names are the AndroidX permission-request strings, and parseResult
        // reads the PERMISSIONS extra back under the same name.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public SynchronousResult getSynchronousResult(Object obj, Context context) {
        String[] permissions = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "input");
        // An empty request resolves at once to an empty map, without launching anything.
        if (permissions.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }
        int i = 0;
        for (String permission : permissions) {
            // A non-zero check result for any single permission returns null, so only an all-zero
            // run yields a synchronous answer.
            if (ColorResolver.checkPermission(context, permission) != 0) {
                return null;
            }
        }
        // mapCapacity sizes the map for its load factor, and the result is then raised to at least
        // 16. With 3 permissions, mapCapacity gives 5, which becomes 16.
        int capacity = MapsKt.mapCapacity(permissions.length);
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        int length = permissions.length;
        while (i < length) {
            // LinkedHashMap keeps the request order, and a name listed twice collapses into one
            // true entry.
            linkedHashMap.put(permissions[i], Boolean.TRUE);
            i++;
        }
        return new SynchronousResult(linkedHashMap);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        Map<String, Boolean> map;
        // -1 is Activity.RESULT_OK. Any other code, or a null intent, gives an empty map.
        if (resultCode == -1 && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // If either extra is missing, the result is an empty map rather than a partial one.
            if (intArrayExtra == null || stringArrayExtra == null) {
                return MapsKt.emptyMap();
            }
            List arrayList = new ArrayList(intArrayExtra.length);
            for (int i : intArrayExtra) {
                boolean granted;
                // Grant code 0 maps to true, and every other code maps to false.
                if (i == 0) {
                    granted = true;
                } else {
                    granted = false;
                }
                arrayList.add(Boolean.valueOf(granted));
            }
            // zip stops at the shorter array, so unmatched names or codes are dropped, and toMap
            // keeps the last value for a repeated name. Names [A, B] with codes [0, -1] give
            // {A=true, B=false}.
            map = MapsKt.toMap(ArraysKt.zip(stringArrayExtra, arrayList));
        } else {
            map = MapsKt.emptyMap();
        }
        return map;
    }
}
