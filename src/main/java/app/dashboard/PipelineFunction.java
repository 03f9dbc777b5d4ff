/*
 * Lets Kotlin lambdas and related objects be used where RxJava 1 and RxJava 2 functional
 * interfaces are expected. Each instance holds one target and an integer variant, and the method
 * the Rx operator calls, together with the variant, decides how the target is cast and invoked.
 * Most branches forward the argument and cast the result. A few compute values directly: merging
 * action widget states, deriving an action's enabled state from permissions and flags, running a
 * dashboard tab's report and refreshing a task feed. A variant must match both the target's type
 * and the interface the instance is passed as, or a ClassCastException is thrown.
 */
package app.dashboard;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.util.SparseArray;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlinks.ui.SmartLinksMapper;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.voice.CallActionsFunction;

import app.consent.MapsConsent;
import app.callactions.ActionPredicate;
import app.callactions.ActionStatesLoader;
import app.callactions.ContactDetailsSource;
import app.calltoaction.ActionItemState;
import app.calltoaction.ActionsWidgetState;
import fn.Preconditions;
import app.reporting.periods.DealsSummaryFunction;
import app.reporting.periods.FeedsFragment;
import app.reporting.periods.GlobalAddLauncher;
import app.reporting.periods.SummaryHeader;
import app.shared.AccountEnabledExtractor;
import kotlin.jvm.functions.Function2;
import app.shared.ClearUnassignedProductAction;
import app.shared.OrdersEnabledExtractor;
import app.ui.tasks.FeedAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTimeZone;

public final class PipelineFunction implements rx.functions.Func1, rx.functions.Func2, io.reactivex.functions.Function4, io.reactivex.functions.BiFunction, io.reactivex.functions.Function, io.reactivex.functions.Function5, io.reactivex.functions.Consumer {

    /**
     * Selects the branch in each multi-branch method, and the same number means different things
     * in different methods. For example, 8 selects call-action mapping in apply(Object), while in
     * call(Object) it falls to the DealsSummaryFunction default.
     */
    public final int variant;
    /**
     * The wrapped function or owner object; the type it must have depends on the variant and on
     * the method that is called.
     */
    public final Object target;

    /**
     * RxJava 2 single-argument Function. Variants 8, 9, 12 and 13 forward to targets of the named
     * types, and any other variant treats the target as a SmartLinksMapper. Each
     * checkNotNullParameter rejects a null argument before the target runs.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 8: {
                CallActionsFunction callActionsFunction = (CallActionsFunction) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ActionItemState) callActionsFunction.invoke(obj);
            }
            case 9: {
                ActionPredicate actionPredicate = (ActionPredicate) this.target;
                Intrinsics.checkNotNullParameter(actionPredicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) actionPredicate.invoke(obj);
            }
            case 12: {
                ActionPredicate actionPredicate = (ActionPredicate) this.target;
                Intrinsics.checkNotNullParameter(actionPredicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) actionPredicate.invoke(obj);
            }
            case 13: {
                ContactEditLambda contactEditLambda = (ContactEditLambda) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Integer) contactEditLambda.invoke(obj);
            }
            default: {
                SmartLinksMapper smartLinksMapper = (SmartLinksMapper) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) smartLinksMapper.invoke(obj);
            }
        }
    }

    /**
     * RxJava 1 Func1. Each listed variant forwards to a target of the matching type and casts the
     * result; any other variant expects a DealsSummaryFunction and yields a summary text.
     */
    @Override
    public Object call(Object obj) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 3 need an ItemSelectionHandler built with a boolean-returning
                // variant, because its variant 0 returns Unit and would fail this cast.
                return (Boolean) ((ItemSelectionHandler) this.target).invoke(obj);
            case 1: {
                SearchResultCount searchResultCount = (SearchResultCount) this.target;
                Intrinsics.checkNotNullParameter(searchResultCount, "$tmp0");
                return (Integer) searchResultCount.invoke(obj);
            }
            case 3:
                return (Boolean) ((ItemSelectionHandler) this.target).invoke(obj);
            case 5:
                return (ActionItem) ((ContactEditLambda) this.target).invoke(obj);
            case 15: {
                Function1 timeZoneLambda = (Function1) this.target;
                Intrinsics.checkNotNullParameter(timeZoneLambda, "$tmp0");
                return (String) timeZoneLambda.invoke(obj);
            }
            case 16: {
                Function1 timeZoneLambda = (Function1) this.target;
                Intrinsics.checkNotNullParameter(timeZoneLambda, "$tmp0");
                return (DateTimeZone) timeZoneLambda.invoke(obj);
            }
            case 17:
                return (rx.Observable) ((Function1) this.target).invoke(obj);
            case 18: {
                AccountEnabledExtractor accountEnabledExtractor = (AccountEnabledExtractor) this.target;
                Intrinsics.checkNotNullParameter(accountEnabledExtractor, "$tmp0");
                return (Boolean) accountEnabledExtractor.invoke(obj);
            }
            case 19:
                return (rx.Observable) ((Function1) this.target).invoke(obj);
            case 20: {
                OrdersEnabledExtractor ordersEnabledExtractor = (OrdersEnabledExtractor) this.target;
                Intrinsics.checkNotNullParameter(ordersEnabledExtractor, "$tmp0");
                return (Boolean) ordersEnabledExtractor.invoke(obj);
            }
            case 25: {
                Function1 defaultZoneMapper = (Function1) this.target;
                Intrinsics.checkNotNullParameter(defaultZoneMapper, "$tmp0");
                return (DateTimeZone) defaultZoneMapper.invoke(obj);
            }
            default:
                return (SummaryHeader.SummaryText) ((DealsSummaryFunction) this.target).invoke(obj);
        }
    }

    /**
     * RxJava 2 BiFunction, used whatever the variant. When the flag is false, the call, message
     * and email actions keep their visibility but are rebuilt as not enabled, while start sequence
     * and log a visit carry over unchanged. When the flag is true, the state is returned as it
     * came in.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        ActionsWidgetState actionsWidgetState = (ActionsWidgetState) obj;
        boolean booleanValue = (Boolean) obj2;
        // getClass only forces a null check on the target; its result is unused.
        this.target.getClass();
        if (!booleanValue) {
            boolean callVisible = actionsWidgetState.call.visible;
            ActionItemState actionItemState = new ActionItemState(callVisible, false);
            boolean messageVisible = actionsWidgetState.message.visible;
            ActionItemState actionItemState2 = new ActionItemState(messageVisible, false);
            boolean emailVisible = actionsWidgetState.email.visible;
            ActionItemState actionItemState3 = new ActionItemState(emailVisible, false);
            ActionItemState startSequence = actionsWidgetState.startSequence;
            Intrinsics.checkNotNullParameter(startSequence, "startSequence");
            ActionItemState logAVisit = actionsWidgetState.logAVisit;
            Intrinsics.checkNotNullParameter(logAVisit, "logAVisit");
            actionsWidgetState = new ActionsWidgetState(actionItemState, actionItemState2, actionItemState3, startSequence, logAVisit);
        }
        return actionsWidgetState;
    }

    /**
     * RxJava 1 Func2: variants 2 and 4 expect a VisibilityPredicate, any other variant expects a
     * Function2, and every result is cast to Boolean.
     */
    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.variant) {
            case 2:
                return (Boolean) ((VisibilityPredicate) this.target).invoke(obj, obj2);
            case 4:
                return (Boolean) ((VisibilityPredicate) this.target).invoke(obj, obj2);
            default: {
                Function2 callAndMessageFilter = (Function2) this.target;
                Intrinsics.checkNotNullParameter(callAndMessageFilter, "$tmp0");
                return (Boolean) callAndMessageFilter.invoke(obj, obj2);
            }
        }
    }

    /**
     * Invokes the target only for its side effect and discards the result; variants 22, 23 and 24
     * expect the named target types, and any other variant runs a plain Function1.
     */
    public void callAction(Object obj) {
        switch (this.variant) {
            case 22: {
                ((ClearUnassignedProductAction) this.target).invoke(obj);
                return;
            }
            case 23: {
                ((ContactEditLambda) this.target).invoke(obj);
                return;
            }
            case 24: {
                ((ContactEditLambda) this.target).invoke(obj);
                return;
            }
            default: {
                ((Function1) this.target).invoke(obj);
                return;
            }
        }
    }

    /**
     * Stores the pair as given; the variant only takes effect when a method switches on it.
     */
    public PipelineFunction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * RxJava 2 Function4. Variant 6 builds an ActionsWidgetState from four action states, with the
     * first state filling both the call and message slots. Any other variant returns a visible
     * action state that is enabled only when UPDATE permission is present and at least one of the
     * three flags is true.
     */
    @Override
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 6: {
                ActionItemState actionItemState = (ActionItemState) obj;
                ActionItemState actionItemState2 = (ActionItemState) obj2;
                ActionItemState actionItemState3 = (ActionItemState) obj3;
                ActionItemState actionItemState4 = (ActionItemState) obj4;
                ((ActionStatesLoader) this.target).getClass();
                return new ActionsWidgetState(actionItemState, actionItemState, actionItemState2, actionItemState3, actionItemState4);
            }
            default: {
                PermissionCheck permissions = (ParcelableActionsSet) obj;
                boolean booleanValue = (Boolean) obj2;
                boolean booleanValue1 = (Boolean) obj3;
                boolean booleanValue2 = (Boolean) obj4;
                this.target.getClass();
                // The ternary is 1 when any flag is true. For example, with UPDATE allowed, flags
                // false, true, false give enabled true, and all three false give false whatever
                // the permission.
                boolean enabled = permissions.hasAction(PermissionAction.UPDATE)
                        && (!booleanValue2 && !booleanValue && !booleanValue1 ? 0 : 1) != 0;
                return new ActionItemState(true, enabled);
            }
        }
    }

    /**
     * RxJava 2 Consumer. Variant 27 runs the report action of the dashboard tab at the emitted
     * index against the activity's todayInteractions launcher. Any other variant loads the emitted
     * list into a feed fragment's adapter.
     */
    @Override
    public void accept(Object obj) {
        Object targetObject = this.target;
        switch (this.variant) {
            case 27: {
                Integer num = (Integer) obj;
                List<DashboardActivity.DashboardTab> tabs = DashboardActivity.TABS;
                DashboardActivity dashboardActivity = (DashboardActivity) targetObject;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                Intrinsics.checkNotNull(num);
                int intValue = num;
                // The emitted number is used directly as an index into TABS, so it must lie
                // between 0 and the tab count minus one.
                Lambda reportAction = DashboardActivity.TABS.get(intValue).reportAction;
                GlobalAddLauncher globalAddLauncher = dashboardActivity.todayInteractions;
                // An unset todayInteractions throws the Kotlin uninitialized-property error
                // instead of passing null to the tab's action.
                if (globalAddLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("todayInteractions");
                    throw null;
                }
                ((Function1) reportAction).invoke(globalAddLauncher);
                return;
            }
            default: {
                List list = (List) obj;
                FeedsFragment feedsFragment = (FeedsFragment) targetObject;
                FeedAdapter taskListAdapter = feedsFragment.adapterFactory;
                ArrayList taskIds = taskListAdapter.items;
                // The adapter's own item list is cleared and refilled in place, so a null list
                // leaves it empty.
                taskIds.clear();
                if (list != null) {
                    taskIds.addAll((Collection) list);
                }
                SparseArray<Long> sections;
                // Headers are grouped only for a non-empty list, after the date cache's start is
                // set to the current time; an empty list gets an empty header map.
                if (taskIds != null && !taskIds.isEmpty()) {
                    FeedAdapter.DateCache dateSections = taskListAdapter.dateCache;
                    dateSections.start.setMillis(System.currentTimeMillis());
                    sections = dateSections.itemCache.groupIntoSections(taskIds);
                } else {
                    sections = new SparseArray<>();
                }
                // Headers are replaced before notifyDataSetChanged so that the redraw sees
                // matching items and headers.
                taskListAdapter.headerDates = sections;
                taskListAdapter.notifyDataSetChanged();
                // The list view is shown only when the emitted list has items.
                feedsFragment.updateListVisibility(!list.isEmpty());
                return;
            }
        }
    }

    /**
     * RxJava 2 Function5, used whatever the variant. The state is visible only for LEAD or CONTACT
     * entities when the third argument is true and the consent check passes. It is enabled when
     * the second and fourth arguments are both true. For example, a CONTACT with true, true, false
     * and passing consent gives visible true and enabled false.
     */
    @Override
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        EntityType type = (EntityType) obj;
        boolean booleanValue = (Boolean) obj2;
        boolean booleanValue1 = (Boolean) obj3;
        boolean booleanValue2 = (Boolean) obj4;
        MapsConsent features = (MapsConsent) obj5;
        ((ContactDetailsSource) this.target).getClass();
        boolean contains = SetsKt.setOf(new EntityType[]{EntityType.LEAD, EntityType.CONTACT}).contains(type);
        boolean enabled = booleanValue && booleanValue2;
        boolean visible = contains && booleanValue1 && Preconditions.isEnabled(features);
        return new ActionItemState(visible, enabled);
    }
}
