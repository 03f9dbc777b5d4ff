/*
 * Turns a stream of on/off toggles for a feature into actions, requesting the feature's runtime
 * permissions whenever it is switched on. The activity and the permissions processor given at
 * construction are used by every permission request that filterOutEnable makes.
 */
package settingsstate;

import androidx.fragment.app.FragmentActivity;

import app.permission.AndroidPermissionResult;
import app.permission.MapEvent;
import app.permission.RuntimePermissionsProcessor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionType;

import rx.Observable;
import rx.functions.Func1;

public class FeatureSettingsState {
    public final FragmentActivity activity;
    public final RuntimePermissionsProcessor runtimePermissionsProcessor;

    public FeatureSettingsState(FragmentActivity activity, RuntimePermissionsProcessor runtimePermissionsProcessor) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        this.activity = activity;
        this.runtimePermissionsProcessor = runtimePermissionsProcessor;
    }

    /**
     * concatMap handles the toggles one at a time and in order, so a toggle to on waits for its
     * permission request to finish before the next toggle is looked at.
     */
    public final Observable<ToggleAction> filterOutEnable(Observable<Boolean> toggles, final PermissionType permissionType) {
        Intrinsics.checkNotNullParameter(toggles, "toggles");
        Intrinsics.checkNotNullParameter(permissionType, "permissionType");
        return toggles.concatMap(new Func1<Boolean, Observable<ToggleAction>>() {
            @Override
            public Observable<ToggleAction> call(Boolean enabled) {
                // Switching off needs no permission, so DISABLE is emitted at once.
                if (!enabled.booleanValue()) {
                    return Observable.just(ToggleAction.DISABLE);
                }
                // toList waits for the request to complete and gathers every result, so the
                // decision below sees all the permissions together.
                return runtimePermissionsProcessor.requestPermissions(activity, permissionType.getPermissions()).toList().concatMap(new Func1<List<AndroidPermissionResult>, Observable<ToggleAction>>() {
                    @Override
                    public Observable<ToggleAction> call(List<AndroidPermissionResult> results) {
                        // An empty result list leaves allGranted true and so gives ENABLE.
                        boolean allGranted = true;
                        boolean anyPermanentlyDenied = false;
                        for (AndroidPermissionResult result : results) {
                            if (result.resultType != MapEvent.GRANTED) {
                                allGranted = false;
                            }
                            // One permanent denial is enough. Example: GRANTED with
                            // DENIED_DO_NOT_ASK gives SHOW_GO_TO_SETTINGS, while GRANTED with a
                            // result that is neither granted nor DENIED_DO_NOT_ASK gives no
                            // action.
                            if (result.resultType == MapEvent.DENIED_DO_NOT_ASK) {
                                anyPermanentlyDenied = true;
                            }
                        }
                        if (allGranted) {
                            return Observable.just(ToggleAction.ENABLE);
                        }
                        // empty completes without a value, so a request that is declined but can
                        // be asked again produces no action for that toggle.
                        return anyPermanentlyDenied ? Observable.just(ToggleAction.SHOW_GO_TO_SETTINGS) : Observable.<ToggleAction>empty();
                    }
                });
            }
        });
    }

    public enum ToggleAction {
        ENABLE,
        DISABLE,
        SHOW_GO_TO_SETTINGS
    }
}
