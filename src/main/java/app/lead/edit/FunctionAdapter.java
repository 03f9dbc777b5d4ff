/*
 * Lets one of many Kotlin lambdas be passed where an RxJava 1 Func1 or Func2, an RxJava 2 Function
 * or a Guava Function is expected. The constructor stores an integer kind and a target. Each entry
 * point switches on kind to choose how target and the result are cast, so kind and target type
 * must agree or a ClassCastException follows. call(obj) serves one-argument mapping, call(obj,
 * obj2) two-argument combination, apply the RxJava 2 and Guava mapping, and callAction
 * fire-and-forget actions. A kind not listed in a switch falls to that switch's default branch.
 */
package app.lead.edit;

import galsara.ExternalIdSpecialCaseHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.attributes3.PendingSyncFilter;

import map.clusterdetails.DetailListItem;

import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;
import com.selratia.base.ui.emails.EmailWithRecipients;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;

import app.currency2.CurrencyActionFunction;

import app.email.ComposedEmailMapper;


import java.util.List;
import java.util.Map;
import java.util.Set;

import app.lambdas.DispatchLambda;


import app.ui.main.ValueFunction;

import app.contacts.dialog.SelectionDialogFragment;

public final class FunctionAdapter implements rx.functions.Func1, rx.functions.Func2, Function, io.reactivex.functions.Function {
    /**
     * Branch selector shared by all four dispatch methods; a kind only makes sense for the method
     * whose switch lists it, or whose default branch matches the target's type.
     */
    public final int kind;
    /**
     * The wrapped lambda; its runtime type is fixed by kind, and each branch casts to that type
     * without checking it first.
     */
    public final Object target;

    @Override
    public final Object call(Object obj, Object obj2) {
        // Two-argument path: kind 4 filters into RequiredFieldsData, and every other kind treats
        // target as a FieldValueCollector that yields a Set.
        switch (this.kind) {
            case 4:
                Object obj3 = this.target;
                // The $tmp0 check makes a null target fail at once, with a message naming the
                // parameter, rather than inside the lambda call.
                Intrinsics.checkNotNullParameter(obj3, "$tmp0");
                return (RequiredFieldsData) ((RequiredFieldFilter) obj3).invoke(obj, obj2);
            default:
                return (Set) ((FieldValueCollector) this.target).invoke(obj, obj2);
        }
    }

    public FunctionAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Action path: whatever invoke returns is discarded. Kind 9 expects a PostalCountryRecorder,
     * and kinds 22, 25 and the default accept any Function1.
     */
    public final void callAction(Object obj) {
        switch (this.kind) {
            case 9:
                ((PostalCountryRecorder) this.target).invoke(obj);
                return;
            case 22: {
                int i = ScanPhoneDiscoveryActivity.DEFAULT_PAGE;
                ((Function1) this.target).invoke(obj);
                return;
            }
            case 25:
                ((Function1) this.target).invoke(obj);
                return;
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public final Object call(Object obj) {
        // One-argument path, the widest switch; most branches invoke target on obj and cast the
        // result to the type the caller's stream expects.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Function1) this.target, "$tmp0");
                return (rx.Observable) obj;
            case 1: {
                Object obj2 = this.target;
                Intrinsics.checkNotNullParameter(obj2, "$tmp0");
                // Example: kind 1 with FormResultMapper.INSTANCE turns an OkResult into
                // SaveChoice.SAVE and a CanceledResult into KEEP_EDITING.
                return (ExternalIdSpecialCaseHandler.SaveChoice) ((FormResultMapper) obj2).invoke(obj);
            }
            case 2: {
                Object obj3 = this.target;
                Intrinsics.checkNotNullParameter(obj3, "$tmp0");
                return (Set) ((NullValueKeysMapper) obj3).invoke(obj);
            }
            case 3:
                return (List) ((Function1) this.target).invoke(obj);
            case 5:
                return (com.google.common.collect.ImmutableList) ((LeadsQueryFunction) this.target).invoke(obj);
            case 6:
                return (Set) ((LeadFieldsCollector) this.target).invoke(obj);
            case 7:
                return (List) ((WritableFieldsLoader) this.target).invoke(obj);
            case 8: {
                Object obj5 = this.target;
                Intrinsics.checkNotNullParameter(obj5, "$tmp0");
                return (LeadData) ((ThingsItemExtractor) obj5).invoke(obj);
            }
            case 11: {
                Object obj7 = this.target;
                Intrinsics.checkNotNullParameter(obj7, "$tmp0");
                return (Map) ((IndexByIdMapper) obj7).invoke(obj);
            }
            case 12:
                return (Boolean) ((PermissionTransferMapper) this.target).invoke(obj);
            case 13:
                return (List) ((DispatchLambda) this.target).invoke(obj);
            case 14:
                return (com.google.common.collect.ImmutableList) ((ObjectListLoader) this.target).invoke(obj);
            case 15:
                return (List) ((Function1) this.target).invoke(obj);
            case 16: {
                Intrinsics.checkNotNullParameter((Function1) this.target, "$tmp0");
                // The cast only accepts an absent value.
                Optional.Absent absent = (Optional.Absent) obj;
                // The target is null-checked but never invoked, so every absent value maps to the
                // one Validating event.
                return FormEvent.Validating.INSTANCE;
            }
            case 17: {
                Object obj12 = this.target;
                Intrinsics.checkNotNullParameter(obj12, "$tmp0");
                return (GalsaRaViewEffects.Effect) ((Function1) obj12).invoke(obj);
            }
            case 23: {
                int i2 = ScanPhoneDiscoveryActivity.DEFAULT_PAGE;
                return (rx.Observable) ((CurrencyActionFunction) this.target).invoke(obj);
            }
            case 27:
                return (DetailListItem) ((Function1) this.target).invoke(obj);
            case 28:
                return (List) ((Function1) this.target).invoke(obj);
            // Any kind without its own case here, for example 10 or 19, is treated as a
            // PendingSyncFilter that returns a List.
            default: {
                Object obj13 = this.target;
                Intrinsics.checkNotNullParameter(obj13, "$tmp0");
                return (List) ((PendingSyncFilter) obj13).invoke(obj);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // RxJava 2 and Guava path: kinds 18, 20 and 21 cast to their own mappers, and every other
        // kind builds a selection item.
        switch (this.kind) {
            case 18: {
                Object obj2 = this.target;
                Intrinsics.checkNotNullParameter(obj2, "$tmp0");
                return (EmailWithRecipients.Recipient) ((ComposedEmailMapper) obj2).invoke(obj);
            }
            case 20: {
                Object obj3 = this.target;
                Intrinsics.checkNotNullParameter(obj3, "$tmp0");
                return (ParcelableActionsSet) ((ValueFunction) obj3).invoke(obj);
            }
            case 21: {
                Object obj4 = this.target;
                // Unlike the other branches, this checks the incoming value rather than the
                // target, so a null input fails here with the name p0.
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) ((DispatchLambda) obj4).invoke(obj);
            }
            default:
                // Pairs the dialog's value for obj with obj itself, so the item keeps the original
                // object next to what is derived from it.
                return new SelectionDialogFragment.SelectionItem<>(((SelectionDialogFragment) this.target).getItemValue(obj), obj);
        }
    }
}
