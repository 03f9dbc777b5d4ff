/*
 * One OnClickListener class serves many unrelated screens: the int kind picks a branch and target
 * is the object that branch acts on. Each branch casts target to the type it expects and then does
 * one small thing with it, such as emitting an event into a subject, clearing a text field,
 * toggling a switch, starting an activity or calling a callback. Nothing is checked at
 * construction, so a mismatched kind and target only fails, with a ClassCastException, when the
 * view is clicked. Only branch 12 reads the clicked view itself.
 */
package app.list.items;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.Participation;
import com.selratia.base.quamelix.mvp.view.FilterByNameWidget;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryActivity;
import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryFragment;
import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;
import com.selratia.base.ui.emails.setup.EmailCredsInputActivity;
import com.selratia.base.ui.mentions.RichTextEditorToolbar;
import com.selratia.base.ui.navigation.bottomnavigation.view.BottomNavigationItemView;
import com.selratia.base.ui.navigation.bottomnavigation.view.BottomNavigationMenuView;
import com.selratia.base.ui.notes.notefilters.NoteFiltersActivity;
import com.selratia.base.ui.notes.notefilters.NoteFiltersSpec;
import com.selratia.base.ui.things.edit.view.EditView;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.working_add_attribute.view.AttributeSelectionRelay;
import com.selratia.base.util.CachedValues;
import com.selratia.base.widget.ActionableItemsWidget;

import kotlin.jvm.internal.Intrinsics;
import dialogs.VariationDialogFragment;
import app.contacts.dialog.ProductsDiscountDialogFragment;
import app.contacts.dialog.SellingPriceDialogFragment;
import app.edit.epoxy.ClearableLabelModel;
import app.edit.epoxy.EditClickableTextModel;
import app.edit.epoxy.SwitchItemHolder;
import app.events.FeedIntentFactory;
import app.fab.FabActions;
import app.analytics.GatheringReports;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ChangeEvent;
import app.timeline.TimelineEntry;
import app.feed.ui.FeedItemViewHolder;
import app.nameFilter.KeyboardHolder;
import app.participation.AccessRequester;
import app.participation.CollaboratorsFragment;
import app.participation.ShareErrorHandler;
import working.edit.AddFieldModel;
import app.ui.main.DateTimePickers;
import app.ui.main.NameFilterController;
import attributes.filter.FilterByNameModel;
import communication.empty.EmptyCommunicationHolder;
import homenavigation.HomeTab;
import noteedit.NotesListFragment;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

import kotlin.Unit;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 25 each have a case, and every other value, negative
     * ones included, falls through to the add-field branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match what that branch casts to, e.g.
     * kind 4 needs a FilterByNameWidget.
     */
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    DataItemViewHolder holder = (DataItemViewHolder) target;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    ActionableItemsWidget widget = holder.actionableItems;
                    // Visibility is set before the animation starts, so the widget is on screen
                    // while it animates in.
                    widget.setVisibility(View.VISIBLE);
                    widget.animateVisibility(true).start();
                    return;
                }
            case 1:
                {
                    AttributeSelectionRelay relay = (AttributeSelectionRelay) target;
                    Intrinsics.checkNotNullParameter(relay, "$clickListener");
                    // Unit carries no data; subscribers only learn that a click happened.
                    relay.subject.onNext(Unit.INSTANCE);
                    return;
                }
            case 2:
                {
                    FilterByNameModel.FilterByNameHolder holder = (FilterByNameModel.FilterByNameHolder) target;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    TextView content = holder.content;
                    // An unset content view throws an error naming the property instead of a plain
                    // NullPointerException.
                    if (content == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                        throw null;
                    }
                    content.setText("");
                    return;
                }
            case 3:
                {
                    RichTextEditorToolbar toolbar = (RichTextEditorToolbar) target;
                    Intrinsics.checkNotNullParameter(toolbar, "this$0");
                    RichTextEditorToolbar.AddMentionClickListener listener = toolbar.addMentionListener;
                    // With no mention listener set, the click is ignored.
                    if (listener != null) {
                        listener.onAddMentionClick();
                    }
                    return;
                }
            case 4:
                {
                    FilterByNameWidget widget = (FilterByNameWidget) target;
                    Intrinsics.checkNotNullParameter(widget, "this$0");
                    // Clears the filter text to an empty string, not null.
                    widget.filterEditText.setText("");
                    return;
                }
            case 5:
                {
                    KeyboardHolder keyboardHolder = (KeyboardHolder) target;
                    Intrinsics.checkNotNullParameter(keyboardHolder, "this$0");
                    InputMethodManager inputMethodManager = keyboardHolder.inputMethodManager;
                    // inputMethodManager, editText and rootView are each checked, and an unset one
                    // throws with its name before the later steps run.
                    if (inputMethodManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputMethodManager");
                        throw null;
                    }
                    View editText = keyboardHolder.editText;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                    // The keyboard is hidden using the edit field's window token, then the root
                    // view is hidden, then the field is cleared; flag 0 requests no special hide
                    // behaviour.
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    View rootView = keyboardHolder.rootView;
                    if (rootView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    rootView.setVisibility(View.GONE);
                    TextView editTextView = keyboardHolder.editText;
                    if (editTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                    editTextView.setText(null);
                    return;
                }
            case 6:
                {
                    EditView editView = (EditView) target;
                    Intrinsics.checkNotNullParameter(editView, "this$0");
                    // Emits a single NavigateBack event; subscribers decide what going back means.
                    editView.editViewEvents.onNext(EditViewEvent.NavigateBack.INSTANCE);
                    return;
                }
            case 7:
                {
                    com.selratia.base.ui.things.edit.view.SnackbarController header = (com.selratia.base.ui.things.edit.view.SnackbarController) target; // the snackbar's action (EditView)
                    Intrinsics.checkNotNullParameter(header, "this$0");
                    // Emits Confirm on the controller's own events subject.
                    header.events.onNext(EditViewEvent.Confirm.INSTANCE);
                    return;
                }
            case 8:
                {
                    ClearableLabelModel model = (ClearableLabelModel) target;
                    Intrinsics.checkNotNullParameter(model, "this$0");
                    // Emits each clear event in list order; an empty list emits nothing.
                    for (EditViewEvent event : model.clearEvents) {
                        model.editViewEventListener.emit(event);
                    }
                    return;
                }
            case 9:
                {
                    EditClickableTextModel model = (EditClickableTextModel) target;
                    Intrinsics.checkNotNullParameter(model, "this$0");
                    // Emits the model's single click event to its listener.
                    model.eventListener.emit(model.clickEvent);
                    return;
                }
            case 10:
                {
                    SwitchItemHolder holder = (SwitchItemHolder) target;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    SwitchCompat switchView = holder.switcher;
                    // An unbound switch throws an error that names the property "switch".
                    if (switchView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("switch");
                        throw null;
                    }
                    // toggle() flips the current checked state, so repeated clicks alternate.
                    switchView.toggle();
                    return;
                }
            case 11:
                {
                    FeedItemViewHolder holder = (FeedItemViewHolder) target;
                    Fragment fragment = holder.timeFormatter;
                    // Every step is guarded: with no fragment, no item or no intent built for the
                    // item, the click does nothing.
                    if (fragment != null) {
                        TimelineEntry feedItem = holder.item;
                        if (feedItem != null) {
                            // The item picks its own intent by accepting FeedIntentFactory, built
                            // from the fragment's context.
                            Intent intent = (Intent) feedItem.accept(new FeedIntentFactory(fragment.requireContext(), new app.events.FeedScreenRef(1, fragment)));
                            if (intent != null) {
                                // The event type travels under "feed_type_extra" so the opened
                                // screen knows which kind of item it came from.
                                intent.putExtra("feed_type_extra", feedItem.getEventType());
                                ((BaseActivity) fragment.getActivity()).launchIntent(intent);
                            }
                        }
                    }
                    return;
                }
            case 12:
                {
                    BottomNavigationMenuView menuView = (BottomNavigationMenuView) target;
                    menuView.getClass();
                    // The clicked view must be a BottomNavigationItemView, since its item data
                    // identifies the tab.
                    HomeTab itemData = ((BottomNavigationItemView) view).getItemData();
                    // The tab is marked checked before the listener is told, so the menu state is
                    // already updated when the listener runs.
                    menuView.setItemChecked(itemData);
                    BottomNavigationMenuView.OnNavigationItemSelectedListener listener = menuView.itemSelectedListener;
                    if (listener != null) {
                        listener.onNavigationItemSelected(itemData);
                    }
                    return;
                }
            case 13:
                {
                    NotesListFragment fragment = (NotesListFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The filter subject must already hold a spec; an empty subject throws here.
                    Object value = fragment.filterSubject.getValue();
                    Intrinsics.checkNotNull(value);
                    NoteFiltersSpec spec = (NoteFiltersSpec) value;
                    Intent intent = new Intent(fragment.requireContext(), NoteFiltersActivity.class)
                            .putExtra("view_model_state", spec);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    // Request code 100 lets the fragment match the returned filters in its result
                    // callback.
                    fragment.startActivityForResult(intent, 100);
                    return;
                }
            case 14:
                {
                    CollaboratorsFragment fragment = (CollaboratorsFragment) target;
                    // The analytics event is logged before the insert runs.
                    GatheringReports.describeActivity(fragment.getActivity(), AnalyticsEvent.Type.BECOME_COLLABORATOR);
                    AccessRequester presenter = fragment.presenter;
                    Uri data = BaseActivity.argumentsToIntent(fragment.getArguments()).getData();
                    presenter.getClass();
                    // The current user's id fills both user_id and participant_id, so the inserted
                    // participation row names the user as a participant.
                    Long userId = CachedValues.currentUser.get().get().id;
                    // The insert URI is built from the data URI in the fragment's arguments,
                    // scoped to Participation.
                    ContentInsertBuilder builder = ContentBuilderFactory.insert(AccessRequester.buildInsertUri(ProviderContract.buildUri(data, Participation.class)));
                    ContentValues values = builder.values;
                    ContentValuesHelper.put(values, userId, "user_id");
                    ContentValuesHelper.put(values, userId, "participant_id");
                    // Runs with the application context rather than the activity.
                    builder.execute(presenter.activity.getApplicationContext());
                    // Reports one added id, the current user, and an empty array of removed ids.
                    presenter.notifyCollaboratorsChanged(ChangeEvent.BECAME_A_COLLABORATOR, new long[]{userId}, new long[0]);
                    return;
                }
            case 15:
                {
                    EmptyCommunicationHolder holder = (EmptyCommunicationHolder) target;
                    holder.getClass();
                    // getClass() dereferences the holder, so a null target throws before the
                    // activity is started.
                    holder.activity.startActivity(new Intent(holder.activity, EmailIntegrationDiscoveryActivity.class));
                    return;
                }
            case 16:
                ((DateTimePickers) target).dateTarget.setValue(null);
                return;
            case 17:
                {
                    FabActions.FabActionsListener action = (FabActions.FabActionsListener) target;
                    Intrinsics.checkNotNullParameter(action, "$action");
                    // Runs the action directly on the click, on the calling thread.
                    action.run();
                    return;
                }
            case 18:
                ((EmptyViewController.Listener) target).onAction();
                return;
            case 19:
                ((ShareErrorHandler) target).onAction();
                return;
            case 20:
                ((NameFilterController) target).filterEditText.setText("");
                return;
            case 21:
                {
                    Fragment fragment = (EmailIntegrationDiscoveryFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Uses the fragment's context to open the credentials input screen.
                    fragment.startActivity(new Intent(fragment.requireContext(), EmailCredsInputActivity.class));
                    return;
                }
            case 22:
                {
                    ScanPhoneDiscoveryActivity activity = (ScanPhoneDiscoveryActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Emits Unit on the activity's result subject; subscribers react to the signal
                    // itself.
                    activity.resultSubject.onNext(Unit.INSTANCE);
                    return;
                }
            case 23:
                ((SellingPriceDialogFragment) target).validateAndSubmit();
                return;
            case 24:
                ((VariationDialogFragment) target).validateAndSubmit();
                return;
            case 25:
                ((ProductsDiscountDialogFragment) target).validateAndSubmit();
                return;
            default:
                {
                    // Reached for any kind outside 0 to 25, so target must then be an
                    // AddFieldHolder.
                    AddFieldModel.AddFieldHolder holder = (AddFieldModel.AddFieldHolder) target;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    // Invokes the holder's stored onClick function with no arguments.
                    holder.onClick.invoke();
                    return;
                }
        }
    }
}
