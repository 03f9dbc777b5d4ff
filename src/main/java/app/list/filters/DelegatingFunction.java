/*
 * Adapts Kotlin function objects to RxJava 1 and RxJava 2 callback interfaces, so one class can
 * stand in for many small lambdas. The int kind picks, inside call(Object), accept and callAction,
 * which cast is applied to target and how the result is typed; apply and the two-argument call
 * ignore kind. A kind that does not match the runtime type of target only surfaces as a
 * ClassCastException on first dispatch, not at construction.
 */
package app.list.filters;

import kotlin.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.CachedFetcher;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.list.ListResultMapper;
import com.selratia.base.ui.list.ListResultSaver;
import com.selratia.base.ui.list.ListState;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.mentions.MentionsTextView;
import com.selratia.base.ui.things.velrafen.model.FlagListPairer;

import app.almetec.QuadeNex;
import permissionrequests.PermissionRequestsKt;
import app.lambdas.DispatchLambda;
import app.lambdas.MultiStepLambda;
import app.filter3.SingleFilter;
import kotlin.jvm.internal.Intrinsics;
import app.list.items.DataItemViewHolder;
import activitylog.gathering.LocationResultHandler;
import app.map.settings.IsTrueFunction;
import app.map.settings.MapLayerTypeSetter;
import app.map.settings.MapSettingsAction;
import app.permissions.callsandtext.MapSettingsVisibilityAction;
import mentions.NoteContent;
import permissions.PermissionType;
import app.settings.phonebook.ContactsPermissionChecker;
import app.permission.RuntimePermissionsProcessor;
import telderen.worklist.ListFilterFunction;
import telderen.worklist.ListFlattener;
import telderen.worklist.ListToFilterOperation;
import telderen.worklist.PipelineFilterLambda;

import java.util.List;

import rx.internal.operators.OperatorToObservableList;

public final class DelegatingFunction implements rx.functions.Func1, io.reactivex.functions.Function, io.reactivex.functions.Consumer, rx.functions.Func2 {
    /**
     * The wrapped function or owner object; its required type depends on kind, and being final it
     * is fixed after construction.
     */
    public final Object target;
    /**
     * Branch selector read on each dispatch; a value with no matching case falls into that
     * switch's default branch.
     */
    public final int kind;

    public DelegatingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object p0) {
        // Whatever kind is, target must be a ContactsPermissionChecker, and the result is whether
        // the given set contains the contacts permission item.
        ContactsPermissionChecker tmp0 = (ContactsPermissionChecker) target;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        // Both checks throw before invoke if target or input is null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((Boolean) tmp0.invoke(p0));
    }

    @Override
    public Object call(Object p0, Object p1) {
        // Two-argument Rx function: target must be a ListFilterFunction, its result is returned as
        // a List, and kind is not consulted.
        ListFilterFunction filterFunction = (ListFilterFunction) target;
        Intrinsics.checkNotNullParameter(filterFunction, "$tmp0");
        return (List) filterFunction.invoke(p0, p1);
    }

    @Override
    public Object call(Object p0) {
        switch (kind) {
            // Kind 0 maps a List through a ListResultMapper; any other input type fails the cast.
            case 0: return ((ListResultMapper) target).invoke((List) p0);
            case 2: return (String) ((MultiStepLambda) target).invoke(p0);
            case 3: return ((ApplyTweaksFunction) target).invoke((QuadeNex) p0);
            case 4: {
                IsTrueFunction isTrue = (IsTrueFunction) target;
                Intrinsics.checkNotNullParameter(isTrue, "$tmp0");
                return (Boolean) isTrue.invoke(p0);
            }
            // Kinds 6 and 8 both route to MapSettingsAction and box its result as Boolean.
            case 6: return (Boolean) ((MapSettingsAction) target).invoke(p0);
            case 8: return (Boolean) ((MapSettingsAction) target).invoke(p0);
            case 14: {
                // Kind 14 ignores p0: it requests the contacts import permission with the
                // fetcher's extra as the permissions processor and arg as the activity, then lifts
                // with the to-list operator so all emissions arrive as one List once the source
                // completes.
                CachedFetcher fetcher = (CachedFetcher) target;
                Intrinsics.checkNotNullParameter(fetcher, "this$0");
                PermissionType scope = PermissionType.CONTACTS_IMPORT;
                return PermissionRequestsKt.requestAndAwait((RuntimePermissionsProcessor) fetcher.extra,
                        (FragmentActivity) fetcher.arg, scope).lift(rx.internal.operators.OperatorToObservableList.instance());
            }
            case 16: return (rx.Observable) ((DispatchLambda) target).invoke(p0);
            case 18: return (Pair) ((FlagListPairer) target).invoke(p0);
            case 21: return (Operation) ((ListToFilterOperation) target).invoke(p0);
            case 23: {
                ListFlattener flattener = (ListFlattener) target;
                Intrinsics.checkNotNullParameter(flattener, "$tmp0");
                return (List) flattener.invoke(p0);
            }
            case 24: return (SingleFilter) ((PipelineFilterLambda) target).invoke(p0);
            case 26: {
                Function1 layerFilter = (Function1) target;
                Intrinsics.checkNotNullParameter(layerFilter, "$tmp0");
                return (Boolean) layerFilter.invoke(p0);
            }
            // Any kind without a case above lands here, so target must then be a Function1
            // yielding a MapLayerType.
            default: {
                Function1 layerTypeMapper = (Function1) target;
                Intrinsics.checkNotNullParameter(layerTypeMapper, "$tmp0");
                return (MapLayerSetting.MapLayerType) layerTypeMapper.invoke(p0);
            }
        }
    }

    @Override
    public void accept(Object p0) {
        // Kinds 19 and 20 hand the value to a LocationResultHandler; every other kind treats
        // target as a DataItemViewHolder and p0 as NoteContent.
        switch (kind) {
            case 19:
                ((LocationResultHandler) target).invoke(p0);
                break;
            case 20:
                ((LocationResultHandler) target).invoke(p0);
                break;
            default:
                NoteContent content = (NoteContent) p0;
                DataItemViewHolder holder = (DataItemViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String note = content.note;
                MentionsTextView tertiaryTextView = holder.tertiaryText;
                tertiaryTextView.setTextWithMentions(note, content.mentions);
                // An empty note hides the tertiary line as GONE, so it takes no layout space; a
                // note such as "a" shows it.
                tertiaryTextView.setVisibility(content.note.length() > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Side-effect entry point with its own kind table; whatever the invoked function returns is
     * discarded, and an unlisted kind such as 13 reaches the default MapSettingsVisibilityAction
     * branch.
     */
    public void callAction(Object p0) {
        switch (kind) {
            case 1:
                ((ListResultSaver) target).invoke((ListState) p0);
                break;
            case 5:
                ((MapSettingsAction) target).invoke(p0);
                break;
            case 7:
                ((MapSettingsAction) target).invoke(p0);
                break;
            case 9:
                ((MapSettingsAction) target).invoke(p0);
                break;
            case 10:
                ((MapSettingsAction) target).invoke(p0);
                break;
            case 11:
                ((MapLayerTypeSetter) target).invoke(p0);
                break;
            case 12:
                ((MapSettingsAction) target).invoke(p0);
                break;
            case 15:
                ((DispatchLambda) target).invoke(p0);
                break;
            case 17:
                ((DispatchLambda) target).invoke(p0);
                break;
            case 28:
                ((MapSettingsVisibilityAction) target).invoke(p0);
                break;
            default:
                ((MapSettingsVisibilityAction) target).invoke(p0);
                break;
        }
    }
}
