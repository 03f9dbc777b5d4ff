/*
 * One adapter class implements several RxJava 1 and RxJava 2 functional interfaces plus a widget
 * click listener, and the int kind fixed at construction picks which branch each interface method
 * runs. target holds the object that branch casts and calls, so a kind must be paired with a
 * target of the type its branch expects, or a ClassCastException follows. Most branches just
 * forward the argument to a Kotlin function object. The others render online search states, open a
 * contact from a row, page task due dates from the content provider into an emitter, and clear the
 * account's map consent flag.
 */
package app.handlers;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import app.consent.MapsConsentStateModel;

import app.analytics.GatheringReporter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.contacts.dialog.ContactAction;
import cursors.SafeCursor;
import app.deals4.DealEntity;
import io.reactivex.Emitter;
import app.execution.TaskRunner;
import app.interactions.InteractionEvent;
import app.lambdas.MultiStepLambda;
import app.maps.consent.ConsentViewModel;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import app.seeker.SearchResult;
import android.content.Context;
import app.ui.tasks.ContactListAdapter;
import cursors.SortOrder;
import itemactions.ActionableItemIntentFactory;
import counters.ActionableItemsCounter;
import contacts.loader.ItemType;
import contacts.loader.ResolverContactLoader;
import contacts2.ContactEntity;
import provider.uris.UserUris;

import com.selratia.base.engage.enrolled.EnrollmentsActivity;
import com.selratia.base.engage.sequencepicker.SequencePickerActivity;
import com.selratia.base.feeder.provider.ProviderTask;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.IntentExtras;
import com.selratia.base.ui.map.representation.view.statistics.StatisticsView;
import com.selratia.base.ui.search.OnlineSearchActivity;
import com.selratia.base.ui.search.OnlineSearchSuccessAction;
import com.selratia.base.ui.search.SearchState;
import com.selratia.base.ui.search.SearchQuery;
import com.selratia.base.widget.ActionableItemsWidget;
import com.google.common.collect.FluentIterable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Queue;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.joda.time.Instant;

public final class SwitchAdapter implements rx.functions.Func1, io.reactivex.functions.Consumer,
        io.reactivex.functions.Action, io.reactivex.functions.Function, io.reactivex.functions.BiConsumer, rx.functions.Func3,
        ActionableItemsWidget.OnActionableItemClickListener {
    /**
     * Every interface method reads the same kind, so an instance is only meaningful for the
     * interface whose switch lists its kind; call, accept and apply send unlisted kinds to a
     * default that treats target as Function1, while the click listener ignores them and the
     * three-argument call and BiConsumer accept ignore kind entirely.
     */
    public final int kind;
    /**
     * Untyped on purpose for this dispatch: each branch casts it to the type that branch needs.
     */
    public final Object target;

    public SwitchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 11, 22, 23 and 25 return the function's own result, 13 returns Unit, 15 and the
     * default return an rx.Observable, 18 returns a stored value, and 14, 16, 24 and 27 return
     * null.
     */
    @Override
    public Object call(Object param1) {
        switch (kind) {
            case 11:
                return ((Function1) target).invoke(param1);
            case 13:
                // The mapper's own result is discarded and Unit is always returned.
                Intrinsics.checkNotNullParameter((Function1) target, "$tmp0");
                ((Function1) target).invoke(param1);
                return Unit.INSTANCE;
            case 15:
                // The cast makes a result that is not an rx.Observable throw ClassCastException
                // here.
                return (rx.Observable) ((com.selratia.base.ui.map.representation.view.statistics.VisibilityChangeFlatMap) target).invoke((StatisticsView.StatisticsVisibilityChangeCommand) param1);
            case 18:
                // param1 is ignored, so every input maps to the same stored command.
                return ((com.selratia.base.ui.map.representation.view.statistics.ConstantCommandFunction) target).command;
            case 22: {
                Function1 mapper = (Function1) target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                // The String cast makes a non-String result fail here instead of further
                // downstream.
                return (String) mapper.invoke(param1);
            }
            case 23: {
                Function1 predicate = (Function1) target;
                Intrinsics.checkNotNullParameter(predicate, "$tmp0");
                // A result that is not a Boolean throws ClassCastException at this cast.
                return (Boolean) predicate.invoke(param1);
            }
            case 25: {
                Function1 mapper = (Function1) target;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (String) mapper.invoke(param1);
            }
            // Kinds 14, 16, 24 and 27 are actions: their subscribers pass call, and the result is
            // discarded.
            case 14:
                ((com.selratia.base.ui.map.representation.view.statistics.StatisticsVisibilityChangeHandler) target).invoke((StatisticsView.StatisticsVisibilityChangeCommand) param1);
                return null;
            case 16:
                ((com.selratia.base.ui.map.representation.view.statistics.StatisticsVisibilityUpdateHandler) target).invoke((StatisticsView.StatisticsVisibilityChangeCommand) param1);
                return null;
            case 24:
            case 27:
                ((Function1) target).invoke(param1);
                return null;
            default:
                // Any kind not listed, including kinds meant for other interfaces, ends up here
                // and needs a Function1 target that returns an rx.Observable.
                return (rx.Observable) ((Function1) target).invoke(param1);
        }
    }


    /**
     * Only kind 28 acts; for every other kind a click does nothing.
     */
    @Override
    public void onActionableItemClick(ActionableItemsWidget.ActionableItemType param1) {
        // Kind 28 opens a contact, building a hybrid URI from the entity id with no second id part.
        switch (kind) {
            case 28: {
                ContactListAdapter.ContactViewHolder row = (ContactListAdapter.ContactViewHolder) target;
                ContactEntity contact = row.contact;
                // The activity is started from the row view's own context, so no other context has
                // to be held.
                Context handler = row.itemView.getContext();
                // The clicked item type decides which intent the factory builds for the contact's
                // URI.
                Intent intent = ActionableItemIntentFactory.createIntent(param1,
                        new HybridUri(new HybridId(Long.valueOf(contact.localId), null), SearchableDataType.CONTACT));
                handler.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Kinds 2, 20, 26 and the default forward or filter the value; 4 hands work to an executor; 19
     * drives the online search screen.
     */
    @Override
    public void accept(Object param1) {
        Object value = target;
        switch (kind) {
            case 2:
                ((MultiStepLambda) value).invoke(param1);
                return;
            case 4: {
                ItemType loaderState = (ItemType) param1;
                ActionableItemsCounter presenter = (ActionableItemsCounter) value;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The work runs on the presenter's executor, not on the thread that delivered the
                // value.
                ProviderTask task = new ProviderTask(4, presenter, loaderState);
                TaskRunner.runOn(presenter.executor, task);
                return;
            }
            // Idle shows the spinner and hides the failure view, Finished routes the result and
            // closes the activity, and Failed shows a failure message; any other state changes
            // nothing.
            case 19: {
                SearchState state = (SearchState) param1;
                OnlineSearchActivity activity = (OnlineSearchActivity) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (Intrinsics.areEqual(state, SearchState.Idle.INSTANCE)) {
                    View failureLayout = activity.failureLayout;
                    // A null view field throws UninitializedPropertyAccessException with the
                    // property name; the throw null after it is never reached, because the helper
                    // always throws.
                    if (failureLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("failureLayout");
                        throw null;
                    }
                    failureLayout.setVisibility(View.GONE);
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressView");
                        throw null;
                    }
                    progressView.setVisibility(View.VISIBLE);
                } else if (state instanceof SearchState.Finished) {
                    SearchResult result = ((SearchState.Finished) state).result;
                    // A Finished state with no result throws before any navigation or finish
                    // happens.
                    if (result == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // A null viewModelFactory is reported under the name successActionHandler.
                    SearchQuery successActionHandler = activity.viewModelFactory;
                    if (successActionHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("successActionHandler");
                        throw null;
                    }
                    Intent intent = activity.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    Intent resultIntent = result.intent;
                    // The follow-up comes from the launching intent's extras, not from the search
                    // result; the result only supplies the data URI or the intent to open.
                    OnlineSearchSuccessAction successAction = (OnlineSearchSuccessAction) intent.getParcelableExtra("online_search_success_action");
                    if (successAction instanceof OnlineSearchSuccessAction.LaunchIntent) {
                        activity.startActivity(((OnlineSearchSuccessAction.LaunchIntent) successAction).getIntent());
                    } else if (successAction instanceof OnlineSearchSuccessAction.HandlePhoneNumberAction) {
                        OnlineSearchSuccessAction.HandlePhoneNumberAction action = (OnlineSearchSuccessAction.HandlePhoneNumberAction) successAction;
                        ContactAction phoneNumberAction = action.getPhoneNumberAction();
                        String phoneNumber = action.getPhoneNumber();
                        Uri data = resultIntent.getData();
                        // The result's data URI is passed through as is, together with the
                        // action's phone number and contact action.
                        successActionHandler.data.performAction(phoneNumberAction, phoneNumber, data);
                    } else if (successAction instanceof OnlineSearchSuccessAction.GoToNewTask) {
                        Uri data = resultIntent.getData();
                        // The three go-to branches start nothing when the result has no data URI,
                        // yet the activity still finishes below.
                        if (data != null) {
                            activity.startActivity(new Intent("android.intent.action.INSERT",
                                    ProviderContract.Tasks.uriFor(data)));
                        }
                    } else if (successAction instanceof OnlineSearchSuccessAction.GoToStartSequence) {
                        Uri data = resultIntent.getData();
                        if (data != null) {
                            Intent pickerIntent = new Intent(activity, SequencePickerActivity.class)
                                    .putExtra("lead_uri", data);
                            Intrinsics.checkNotNullExpressionValue(pickerIntent, "putExtra(...)");
                            activity.startActivity(pickerIntent);
                        }
                    } else if (successAction instanceof OnlineSearchSuccessAction.GoToEnrollments) {
                        Uri data = resultIntent.getData();
                        if (data != null) {
                            Intent enrollmentsIntent = new Intent(activity, EnrollmentsActivity.class)
                                    .putExtra("lead_uri", data);
                            Intrinsics.checkNotNullExpressionValue(enrollmentsIntent, "putExtra(...)");
                            activity.startActivity(enrollmentsIntent);
                        }
                    } else if (successAction == null) {
                        if (intent.hasExtra("extra_subtype")) {
                            resultIntent.putExtra("extra_subtype", intent.getStringExtra("extra_subtype"));
                        }
                        resultIntent.putExtra("entry_source", IntentExtras.PageEntrySource.ONLINE_SEARCH.name());
                        activity.startActivity(resultIntent);
                    }
                    // Finishing happens for every Finished state, even when the success action
                    // matched no branch; the zero transition resources turn off the closing
                    // animation.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else if (state instanceof SearchState.Failed) {
                    Throwable error = ((SearchState.Failed) state).error;
                    Intrinsics.checkNotNullParameter(error, "t");
                    View progressView = activity.progressView;
                    if (progressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressView");
                        throw null;
                    }
                    progressView.setVisibility(View.GONE);
                    TextView failureLabel = activity.failureLabel;
                    if (failureLabel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onlineSearchFailureLabel");
                        throw null;
                    }
                    int labelRes;
                    // An IOException gets the connection label; any other error gets a label
                    // chosen by the object type parsed from the launching intent, for example a
                    // DEAL search failing with a parse error shows the deal problem label.
                    if (error instanceof IOException) {
                        labelRes = com.selratia.base.R.string.online_search_failed_because_of_connection_label;
                    } else {
                        Intent intent = activity.getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        SearchableDataType objectType = activity.parseMetadata(intent).getObjectType();
                        switch (objectType) {
                            // Contacts and sales accounts share one label.
                            case CONTACT:
                            case SALES_ACCOUNT:
                                labelRes = com.selratia.base.R.string.online_search_failed_because_of_problem_label_contact;
                                break;
                            case DEAL:
                                labelRes = com.selratia.base.R.string.online_search_failed_because_of_problem_label_deal;
                                break;
                            case LEAD:
                                labelRes = com.selratia.base.R.string.online_search_failed_because_of_problem_label_lead;
                                break;
                            case NOTE:
                                labelRes = com.selratia.base.R.string.online_search_failed_because_of_problem_label_note;
                                break;
                            case TASK:
                                labelRes = com.selratia.base.R.string.online_search_failed_because_of_problem_label_task;
                                break;
                            case ENROLLMENT:
                                labelRes = com.selratia.base.R.string.online_search_failed_because_of_problem_label_enrollment;
                                break;
                            case ATTACHMENT:
                                labelRes = com.selratia.base.R.string.online_search_failed_because_of_problem_label_document;
                                break;
                            default:
                                // An object type with no label here throws instead of showing a
                                // message.
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                    // The label text is set before the failure layout becomes visible, and the
                    // spinner was hidden first.
                    failureLabel.setText(labelRes);
                    View failureLayout = activity.failureLayout;
                    if (failureLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("failureLayout");
                        throw null;
                    }
                    failureLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 20:
                ((Function1) value).invoke(param1);
                return;
            // A matched headset disconnect ends the SCO link that the connect branch started.
            case 26:
                // Every other ConnectionState value passes through without action.
                if (param1 instanceof ConnectionState.DeviceDisconnected) {
                    ((BluetoothScoController) value).stopSco(false);
                }
                return;
            default:
                ((Function1) value).invoke(param1);
                return;
        }
    }

    /**
     * Each branch passes param1 to target and returns what it gives; a null param1 fails the p0
     * check before target runs.
     */
    @Override
    public Object apply(Object param1) {
        switch (kind) {
            case 0: {
                BluetoothStateMapper mapper = (BluetoothStateMapper) target;
                Intrinsics.checkNotNullParameter(param1, "p0");
                // Kind 0 maps a Bluetooth intent through BluetoothStateMapper into a
                // ConnectionState.
                return (ConnectionState) mapper.invoke(param1);
            }
            case 3: {
                MultiStepLambda lambda = (MultiStepLambda) target;
                Intrinsics.checkNotNullParameter(param1, "p0");
                return lambda.invoke(param1);
            }
            case 5: {
                Function1 lambda = (Function1) target;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                Intrinsics.checkNotNullParameter(param1, "p0");
                return lambda.invoke(param1);
            }
            case 6: {
                MultiStepLambda lambda = (MultiStepLambda) target;
                Intrinsics.checkNotNullParameter(param1, "p0");
                return lambda.invoke(param1);
            }
            case 7: {
                Function1 mapper = (Function1) target;
                Intrinsics.checkNotNullParameter(param1, "p0");
                return mapper.invoke(param1);
            }
            case 8: {
                Function1 lambda = (Function1) target;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                Intrinsics.checkNotNullParameter(param1, "p0");
                // Kind 8's result is cast to Unit, so the function must return Unit.
                return (Unit) lambda.invoke(param1);
            }
            default: {
                Function1 mapper = (Function1) target;
                Intrinsics.checkNotNullParameter(param1, "p0");
                return mapper.invoke(param1);
            }
        }
    }

    /**
     * Kind is ignored; each call emits at most one due date from the state's queue, refilling the
     * queue from the content provider only when it is empty and more pages may remain. pending,
     * lastSeen and enabled live in the load state and carry over between calls, so calls for one
     * state must run one after another.
     */
    @Override
    public void accept(Object param1, Object param2) {
        ResolverContactLoader.LoadState state = (ResolverContactLoader.LoadState) param1;
        Emitter emitter = (Emitter) param2;
        ResolverContactLoader loader = (ResolverContactLoader) target;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        boolean empty = state.pending.isEmpty();
        Queue pending = state.pending;
        // Loads the next page of up to 10 due dates once the queue runs dry.
        if (empty && state.enabled) {
            Instant lastDueDate = state.lastSeen;
            // With no page loaded yet the search starts from the current time, so only due dates
            // after now are found.
            Instant instant = lastDueDate == null ? new Instant() : lastDueDate;
            Uri uri = ProviderContract.Tasks.URI;
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            String[] columns = {"DISTINCT due_date"};
            Collections.addAll(projection.columns, columns);
            // The strict greater-than keeps the last due date already queued from coming back; for
            // example a page ending at 5000 ms makes the next query ask for due_date > 5000.
            // DISTINCT keeps tasks that share a due date from queuing it twice.
            selection.where("due_date>?", new Long[]{instant.getMillis()});
            boolean morePossible = true;
            // Only tasks assigned to the current user and not flagged deleted count.
            selection.where("is_assigned_to_current_user=?", new Integer[]{1});
            selection.where("deleted_flag=?", new Integer[]{0});
            ContentResolver resolver = loader.resolver;
            CursorWrapper wrapper;
            try {
                // Lets the checked RemoteException be caught below.
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new ResolverQuery(1, resolver).query(uri, projection.build(), selection.selection(),
                        selection.selectionArgs(), "due_date ASC LIMIT 10");
                wrapper = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            SortOrder dueDateReader = new SortOrder("due_date", SortOrder.LONG);
            Iterable iterable;
            try {
                ArrayList list = new ArrayList<>();
                // moveToPosition returns false past the last row, which ends the loop after
                // reading each row in order.
                for (int i = 0; wrapper.moveToPosition(i); i++) {
                    Intrinsics.checkNotNullParameter(dueDateReader, "$tmp0");
                    list.add((Long) dueDateReader.apply(wrapper));
                }
                iterable = FluentIterable.from(list);
            } finally {
                // The cursor is closed even when reading a row throws.
                wrapper.close();
            }
            Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
            // The size argument is only an initial capacity hint.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Long millis : (Iterable<Long>) iterable) {
                list.add(new Instant(millis));
            }
            if (!list.isEmpty()) {
                pending.addAll(list);
                // Because rows are ascending, the last element is the latest due date, which
                // becomes the lower bound of the next page.
                state.lastSeen = (Instant) CollectionsKt.last(list);
            }
            // morePossible is true here, so paging stays on exactly when a full page of 10 came
            // back: 10 rows keep it on, 7 rows turn it off, and if exactly 10 rows remained the
            // next query returns none and turns it off.
            state.enabled = list.size() != 10 ? false : morePossible;
        }
        // poll returns null on an empty queue, so nothing is emitted then.
        Instant instant = (Instant) pending.poll();
        if (instant != null) {
            emitter.onNext(instant);
        }
        // Completion can come in the same call as the last item: a queue with one date and paging
        // off emits that date and completes.
        if (pending.isEmpty() && !state.enabled) {
            emitter.onComplete();
        }
    }

    /**
     * Kind is ignored; the three arguments go to the Function3 target and its result is cast to
     * StatisticsCardViewInfo.
     */
    @Override
    public Object call(Object param1, Object param2, Object param3) {
        return (StatisticsView.StatisticsCardViewInfo) ((Function3) target).invoke(param1, param2, param3);
    }

    /**
     * Kind 1 reports an interaction event through the controller's reporter; every other kind runs
     * the consent update.
     */
    @Override
    public void run() {
        switch (kind) {
            case 1: {
                AudioSettingsController controller = (AudioSettingsController) target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.interactions.buildErrorReport(new InteractionEvent(1));
                return;
            }
            default: {
                // Only the target's session is used, for its content resolver.
                MapsConsentStateModel holder = ((ConsentViewModel) target).session;
                Uri uri = UserUris.accountInfoUri;
                // The selection is left empty, so the update applies to every row at UserUris.accountInfoUri.
                SelectionBuilder selection = new SelectionBuilder();
                ContentValues values = new ContentValues();
                // The consent column is set to 0 and modified_flag to true, so the change is
                // marked as modified.
                ContentValuesHelper.put(values, 0, "consent_to_use_google");
                ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");
                ContentResolver resolver = holder.contentResolver;
                try {
                    // Lets the checked RemoteException be caught below.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The number of rows changed is not checked.
                    resolver.update(uri, values, selection.selection(), selection.selectionArgs());
                    return;
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
            }
        }
    }
}
