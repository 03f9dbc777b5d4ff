/*
 * Maps each cluster click behavior to the string resource id of its settings label. A null
 * receiver fails the parameter check, and a constant other than SHOW_LIST or ZOOM throws
 * NoWhenBranchMatchedException.
 */
package maps.settings;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ClusterClickBehaviorKt {

    public static final int clusterClickBehaviorLabelRes(ClusterClickBehavior clusterClickBehavior) {
        Intrinsics.checkNotNullParameter(clusterClickBehavior, "<this>");
        int labelRes;
        switch (clusterClickBehavior) {
            case SHOW_LIST:
                labelRes = R.string.settings_maps_cluster_click_behavior_list;
                break;
            case ZOOM:
                labelRes = R.string.settings_maps_cluster_click_behavior_zoom;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return labelRes;
    }
}
