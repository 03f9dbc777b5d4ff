/*
 * Wraps one target object behind the RxJava 1 Action1, the RxJava 2 Function, Consumer and
 * BiFunction, and an empty-view listener, so one class can serve many pipelines. call, call_2,
 * accept and apply(Object) branch on id, cast target to the type that branch expects and forward
 * the value; apply(Object, Object) and onAction ignore id. Each branch casts, so a target that
 * does not match its id throws ClassCastException when the callback fires, not at construction.
 * ProductsPresenter uses id 0 as its error handler and ids 1 to 9 for its pipelines.
 */
package ma;

import rx.Observable;

import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.bookings.common.BookingNotFoundException;
import com.selratia.base.ui.bookings.common.DealNotFoundException;
import com.selratia.base.ui.deals.DealDetailsActivity;
import com.selratia.base.ui.deals.DealsPickActivity;
import com.selratia.base.ui.deals.EntityCountFunction;
import com.selratia.base.ui.details.FilterPredicate;
import com.selratia.base.util.Optional;
import com.selratia.base.util.QueryParam;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.lambdas.MultiStepLambda;

import app.bookings.model.ProductsData;

import app.deals.AssociatedContactsFragment;
import app.deals.ContactFilterController;
import app.deals.DealEntitiesResult;
import app.deals.DealFragmentLambda;
import app.deals.DealListFragment;
import app.deals.DealTabsVisibility;
import deals.DealSortOrder;
import app.deals.DirectPermissionsMapper;
import app.deals.EntitiesLoadFunction;
import app.deals.VariantKeyExtractor;

import app.brivaro.DealsActionReducer;

import app.communication2.LastCommunicationViewState;

// Shared callback object; the id selects which wrapped function is called.
public final class DealCallbacks implements rx.functions.Action1, io.reactivex.functions.Function, io.reactivex.functions.Consumer, EmptyViewController.Listener, io.reactivex.functions.BiFunction {
   /**
    * Selects the branch in every method that switches, and stays fixed together with target for
    * the object's life.
    */
   public final int id;
   public final Object target;

   /**
    * Ids 13, 14, 15, 16, 17, 19 and 21 have their own casts. Any other id takes the default
    * branch, which treats target as an EntityCountFunction and returns an Integer. A null value
    * fails the p0 check before the call.
    */
   @Override
   public Object apply(Object value) {
      Object target = this.target;
      switch (id) {
         case 13: {
            EntitiesLoadFunction loadFunction = (EntitiesLoadFunction) target;
            Intrinsics.checkNotNullParameter(value, "p0");
            return (org.reactivestreams.Publisher) ((Function1) loadFunction).invoke(value);
         }
         case 14: {
            DirectPermissionsMapper mapper = (DirectPermissionsMapper) target;
            // Ids 14 and 21 and the default branch also check target itself for null before
            // invoking it.
            Intrinsics.checkNotNullParameter(mapper, "$tmp0");
            Intrinsics.checkNotNullParameter(value, "p0");
            return (Optional) ((Function1) mapper).invoke(value);
         }
         case 15: {
            Function1 function = (Function1) target;
            Intrinsics.checkNotNullParameter(value, "p0");
            return (org.reactivestreams.Publisher) function.invoke(value);
         }
         case 16: {
            EngageStepFunction stepFunction = (EngageStepFunction) target;
            Intrinsics.checkNotNullParameter(value, "p0");
            return (ImmutableList) stepFunction.invoke(value);
         }
         case 17: {
            FilterPredicate predicate = (FilterPredicate) target;
            Intrinsics.checkNotNullParameter(value, "p0");
            return (DealEntitiesResult) predicate.invoke(value);
         }
         case 19: {
            Function1 function = (Function1) target;
            Intrinsics.checkNotNullParameter(value, "p0");
            return (DealSortOrder) function.invoke(value);
         }
         case 21: {
            VariantKeyExtractor extractor = (VariantKeyExtractor) target;
            Intrinsics.checkNotNullParameter(extractor, "$tmp0");
            Intrinsics.checkNotNullParameter(value, "p0");
            return (String) extractor.invoke(value);
         }
         default: {
            int requestCode = DealsPickActivity.REQUEST_CODE;
            EntityCountFunction countFunction = (EntityCountFunction) target;
            Intrinsics.checkNotNullParameter(countFunction, "$tmp0");
            Intrinsics.checkNotNullParameter(value, "p0");
            return (Integer) countFunction.invoke(value);
         }
      }
   }

   /**
    * Mapping function that ProductsPresenter passes as a method reference, to switchMap with id 3
    * and to map with ids 4 and 5; unlike apply, it does not null-check value.
    */
   public Object call_2(Object value) {
      switch (id) {
         case 3:
            return (Observable) ((Function1) target).invoke(value);
         case 4:
            return (List) ((Function1) target).invoke(value);
         case 5:
            // Id 5 only checks that target is non-null and reads productsSummary from the value
            // directly, without invoking target.
            Intrinsics.checkNotNullParameter((ProductExtractor) target, "$tmp0");
            return ((ProductsData) value).productsSummary;
         case 11: {
            // Calling getClass on target below only acts as a null check; the mapping does not use
            // target.
            ContactFilterController.AssociationFilter filter = (ContactFilterController.AssociationFilter) value;
            ((ContactFilterController) target).getClass();
            QueryParam param;
            // Maps ALL to no parameter (null), ASSOCIATED to show_associated=1 and CONTACTS to
            // show_associated=0; a null filter makes the switch throw NullPointerException.
            switch (filter) {
               case ALL:
                  param = null;
                  break;
               case ASSOCIATED:
                  param = new QueryParam("show_associated", String.valueOf(1));
                  break;
               case CONTACTS:
                  param = new QueryParam("show_associated", String.valueOf(0));
                  break;
               // Reached only for an enum constant not listed above; the exception message is that
               // constant's name.
               default:
                  throw new IllegalArgumentException(filter.name());
            }
            return param;
         }
         case 18:
            return (Observable) ((Function1) target).invoke(value);
         default:
            return (QueryParam) ((DealFragmentLambda) target).invoke(value);
      }
   }

   /**
    * Ignores id: target must be a DealsActionReducer, and each pair folds the second value into
    * the LastCommunicationViewState through it.
    */
   @Override
   public Object apply(Object first, Object second) {
      LastCommunicationViewState state = (LastCommunicationViewState) first;
      DealsActionReducer reducer = (DealsActionReducer) target;
      Intrinsics.checkNotNullParameter(state, "p0");
      Intrinsics.checkNotNullParameter(second, "p1");
      return (LastCommunicationViewState) reducer.invoke(state, second);
   }

   /**
    * Used both as an onNext handler and, with id 0, as an onError handler.
    */
   @Override
   public void call(Object value) {
      try {
         switch (id) {
            case 0: {
               Throwable error = (Throwable) value;
               ProductsPresenter presenter = (ProductsPresenter) target;
               Intrinsics.checkNotNullParameter(presenter, "this$0");
               // Example: a DealNotFoundException or a BookingNotFoundException takes the finish
               // path below; any other throwable, such as an IOException, is rethrown without
               // finishing.
               if (error instanceof DealNotFoundException ? false : !(error instanceof BookingNotFoundException)) {
                  Intrinsics.checkNotNull(error);
                  throw error;
               }
               // Finishes the presenter's activity, so a missing deal or booking closes the screen
               // instead of surfacing as an error.
               presenter.activityController.activity.finish();
               return;
            }
            case 1:
               ((Function1) target).invoke(value);
               return;
            case 2:
               ((Function1) target).invoke(value);
               return;
            case 6:
               ((Function1) target).invoke(value);
               return;
            case 7:
               ((Function1) target).invoke(value);
               return;
            case 8:
               ((Function1) target).invoke(value);
               return;
            case 9:
               ((Function1) target).invoke(value);
               return;
            case 10: {
               // Edit rights follow only the UPDATE action; other actions in the set do not affect
               // canEdit.
               PermissionCheck actions = (ParcelableActionsSet) value;
               AssociatedContactsFragment fragment = (AssociatedContactsFragment) target;
               fragment.getClass();
               fragment.canEdit = actions.hasAction(PermissionAction.UPDATE);
               return;
            }
            case 12: {
               DealTabsVisibility visibility = (DealTabsVisibility) value;
               DealDetailsActivity activity = (DealDetailsActivity) target;
               // Assigned before updateTabs so the field already holds the new visibility when
               // updateTabs runs.
               activity.tabsVisibility = visibility;
               activity.updateTabs();
               return;
            }
            default:
               ((DealFragmentLambda) target).invoke(value);
               return;
         }
      } catch (Throwable thrown) {
         // Every throwable, checked or not, is rethrown unchanged; the RuntimeException return
         // type of rethrow only lets the throw statement compile, because rethrow never returns
         // normally.
         throw rethrow(thrown);
      }
   }

   public DealCallbacks(int id, Object target) {
      this.id = id;
      this.target = target;
   }

   /**
    * Ignores id: target must be a non-null DealListFragment, and it is reloaded on each action.
    */
   @Override
   public void onAction() {
      DealListFragment fragment = (DealListFragment) target;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.reload();
   }

   /**
    * Ids 20, 22 and 23 invoke target as a Function1, and every other id treats it as a
    * DealFragmentLambda; any return value is discarded.
    */
   @Override
   public void accept(Object value) {
      switch (id) {
         case 20:
            ((Function1) target).invoke(value);
            return;
         case 22:
            ((Function1) target).invoke(value);
            return;
         case 23:
            ((Function1) target).invoke(value);
            return;
         default:
            ((DealFragmentLambda) target).invoke(value);
            return;
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Type erasure turns the cast into a no-op, so the original throwable leaves unwrapped.
      throw (T) thrown;
   }
}
