/*
 * One click listener class serves many screens. The kind selects one branch of the switch in
 * onClick, and the target is the object that branch acts on, cast to the type that branch expects.
 * Both are fixed at construction, so a listener built with a target of the wrong type for its kind
 * fails with a ClassCastException only when it is clicked.
 */
package app.cards;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import agenda.AgendaHeader;
import agenda.OwnershipFilterLabelPresenter;
import app.addresses.AddressPredictionAdapter;
import app.analytics.events.AnalyticsEvent;
import app.appointments.ui.CalendarIntegrationFragment;
import app.appointments.ui.ReassignDialogFragment;
import app.communication.PhoneIntegrationImporterFragment;
import app.contacts.details.ContactsListFragment;
import app.email.EmailActivities;
import app.engage.ui.SpinnerBinding;
import app.notificationcenter.NotificationAdapter;
import app.notifications.NotificationCenterFragment;
import app.telephony.ImportRequest;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import optional.Optional;

import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.Tag;
import com.selratia.base.engage.enrollment.EnrollmentActivity;
import com.selratia.base.engage.enrollment.EnrollmentItem;
import com.selratia.base.engage.enrollment.ViewAction;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilterInterface;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByOwnership;
import com.selratia.base.filtering.ui.FilterValuesTabsActivity;
import com.selratia.base.loaders.PlaceSuggestion;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.TelephonyIntegrationManager;
import com.selratia.base.telephony.integration.batch.BatchImportService;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.TagsListActivity;
import com.selratia.base.ui.appointments.view.AndroidEditAppointmentView;
import com.selratia.base.ui.appointments.view.AppointmentsAgendaFragment;
import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;
import com.selratia.base.ui.communication.cards.CardImportActions;
import com.selratia.base.ui.details.fragments.TagsFragment;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.emails.EmailListFragment;
import com.selratia.base.ui.filtering2.single_filter_ui.view.search.TextHolder;
import com.selratia.base.util.TagSync;
import com.selratia.base.widget.ActionableItemsWidget;
import com.selratia.base.widget.HideOnAnimationEndListener;
import com.selratia.base.widget.EditScreenLayout;
import com.selratia.base.widget.IntegrationTeaser;
import com.selratia.base.widget.WeekView;
import com.zendesk.toolkit.android.signin.flow.signup.CredentialsFragment;
import com.zendesk.toolkit.android.signin.flow.signup.PersonalInformationFragment;
import com.zendesk.toolkit.android.signin.flow.signup.VerifyEmailFragment;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

public final class DispatchingClickListener implements View.OnClickListener {
        /**
         * Chooses the branch: values 0 to 28 have their own cases, and any other value falls to
         * the default.
         */
        public final int kind;

	/**
	 * The object the chosen branch casts and acts on; its type must match kind.
	 */
	public final Object target;

	public DispatchingClickListener(final int kind, final Object target) {
	        this.kind = kind;
                this.target = target;
	}

        @Override
        public final void onClick(@NonNull final View view) {
                switch (kind) {
        // Opens the overflow menu of the card import actions, anchored at the clicked view.
        case  0: CardImportActions.showOverflowMenu((CardImportActions) target, view); break;
        case  1: { final int menuGroupId = CardImportActions.MENU_GROUP_ID;
                   ((CardImportActions.CardImportAction) target).perform();
} break;
        // Dismisses the target dialog.
        case  2: { final DialogFragment dialog = (DialogFragment) target;
                   dialog.dismiss();
} break;
        // Builds an import request for the map of matched numbers to records. The request is
        // queued and BatchImportService is started as a foreground service only when telephony
        // integration is opted in; otherwise the click does nothing.
        case  3: { final PhoneIntegrationImporterFragment.Holder holder = (PhoneIntegrationImporterFragment.Holder) target;
                   final TelephonyIntegrationManager manager = holder.owner.integrationManager;
                   final Map<GsmPhoneNumber, CallableInfo> numberToInfo = holder.numberToInfo;
                   final ImportRequest.ImportMatchedRequest request = new ImportRequest.ImportMatchedRequest(numberToInfo);
                   if (manager.featureChecker.isTelephonyIntegrationOptedIn()) {
                           // Enqueued before the service is started, so the request is already
                           // queued when the service starts.
                           manager.integrationProcessor.enqueue(request);
                           final Context context = manager.context;
                           final Intent intent = new Intent(context, BatchImportService.class);
                           ContextCompat.startForegroundService(context, intent);
                   }
} break;
        case  4: { final Fragment fragment = (Fragment) target;
                   fragment.startActivity(new Intent(view.getContext(), ScanPhoneDiscoveryActivity.class));
} break;
        case  5: { final int requestCode = EnrollmentActivity.REQUEST_CODE;
                   final EnrollmentActivity activity = (EnrollmentActivity) target;
                   // Dispatches the Cancel action through the enrollment view model.
                   activity.getViewModel().dispatch(ViewAction.Cancel.instance);
} break;
        case  6: { final EnrollmentItem.RetryItem item = (EnrollmentItem.RetryItem) target;
                   // Cases 6 to 8 each run the retry callback stored on their enrollment item
                   // type.
                   item.retryClickListener.invoke();
} break;
        case  7: { final EnrollmentItem.ErrorItem item = (EnrollmentItem.ErrorItem) target;
                   item.retryClickListener.invoke();
} break;
        case  8: { final EnrollmentItem.RetryFormattedItem item = (EnrollmentItem.RetryFormattedItem) target;
                   item.retryClickListener.invoke();
} break;
        case  9: { final TagsFragment fragment = (TagsFragment) target;
                   final TagSync tagSync = fragment.tagsState;
                   final Tag.TagAppId taggableType = fragment.appId.get();
                   // Opens the tag picker only once tags have loaded; until then the click is
                   // ignored.
                   if (tagSync.getTags() != null) {
                           final Intent intent = new Intent(fragment.getActivity(), TagsListActivity.class);
                           final Serializable selectedTags = tagSync.tagsKey.value;
                           // Passes the pending selection held in tagsKey when present, otherwise
                           // the loaded tags, along with the taggable app id; the result comes
                           // back under request code 0.
                           fragment.startActivityForResult(intent.putExtra("tags_current",
                                   (HashSet) selectedTags == null ? tagSync.getTags() : (HashSet) selectedTags)
                                   .putExtra("tags_app_id", taggableType.getAppId()), 0);
                   }
} break;
        case 10: { final EmailListFragment fragment = (EmailListFragment) target;
                   // Opens a compose screen with an empty mailto: address.
                   EmailActivities.startEmailIntent(fragment.getActivity(), ComposeEmailActivity.createIntent(fragment.getActivity(), "mailto:")); } break;
        case 11: { final int hideDelay = ActionableItemsWidget.HIDE_DELAY;
                   final ActionableItemsWidget widget = (ActionableItemsWidget) target;
                   // Hides the widget with an animation; HideOnAnimationEndListener is added
                   // before start() so that it receives the end event.
                   final Animator hideAnimator = widget.animateVisibility(false);
                   hideAnimator.addListener(new HideOnAnimationEndListener(widget));
                   hideAnimator.start();
} break;
        case 12: { final int initialValue = EditScreenLayout.INITIAL_VALUE;
                   final EditScreenLayout layout = (EditScreenLayout) target;
                   final View container = layout.container;
                   // Moves focus to the layout's container.
                   container.requestFocus();
} break;
        case 13: { final IntegrationTeaser teaser = (IntegrationTeaser) target;
                   // Stores true under the teaser's preference key when it has one; commit()
                   // writes synchronously, unlike apply().
                   if (teaser.preferenceKey != null) {
                           PreferenceManager.getDefaultSharedPreferences(teaser.getContext()).edit()
                                   .putBoolean(teaser.preferenceKey, true).commit();
                   }
} break;
        case 14: { final int index = WeekView.INDEX;
                   final WeekView weekView = (WeekView) target;
                   // The clicked day's tag holds its offset in days from the selected week: a tag
                   // of 3 gives the week's date plus three days.
                   final DateTime day = weekView.getSelectedWeek().plusDays((Integer) view.getTag());
                   // Compares dates only and ignores the time, so clicking the day that is already
                   // selected never calls setSelectedDay.
                   if (DateTimeComparator.getDateOnlyInstance().compare(weekView.selectedDay, day) != 0) {
                        weekView.setSelectedDay(day);
                } } break;
        // Cases 15 to 17 hand the click to the sign-up fragments' own handlers.
        case 15: CredentialsFragment.onNextButtonClick((CredentialsFragment) target, view); break;
        case 16: PersonalInformationFragment.onCreateAccountClick((PersonalInformationFragment) target, view); break;
        case 17: VerifyEmailFragment.access$onVerifyClicked((VerifyEmailFragment) target, view); break;
        case 18: { final SpinnerBinding binding = (SpinnerBinding) target;
                   ((SwitchCompat) binding.typeSpinner).toggle();
} break;
        case 19: { final AgendaHeader header = (AgendaHeader) target;
                   // Flips the stored flag first and then applies it, so the header state and the
                   // app bar stay in step.
                   header.expanded = !header.expanded;
                   header.appBar.setExpanded(header.expanded); } break;
        case 20: { final OwnershipFilterLabelPresenter presenter = (OwnershipFilterLabelPresenter) target;
                   final ComponentActivity activity = presenter.activity;
                   final Intent intent = new Intent(activity, FilterValuesTabsActivity.class)
                           .setAction(Intent.ACTION_PICK);
                   Object ownershipFilter = null;
                   // Finds the first ownership filter among the current filters; ownershipFilter
                   // stays null when there is none.
                   final Iterator<FilterInterface> iterator = presenter.filter.filters.iterator();
                   while (iterator.hasNext()) {
                           final Object candidate = iterator.next();
                           if (ActionBarFilterByOwnership.class.isInstance(candidate)) {
                                   ownershipFilter = candidate;
                                   break;
                           }
                   }
                   // Starts the pick screen with that filter, or null, as the extra; its result
                   // comes back under request code 127.
                   activity.startActivityForResult(intent.putExtra("extra_action_bar_filter",
                           (ActionBarFilter) Optional.fromNullable(ActionBarFilterByOwnership.class.cast(ownershipFilter)).orNull()), 127); } break;
        // Finishes the contacts list with false and no result data.
        case 21: ((ContactsListFragment) target).finishWithResult(false, null); break;
        case 22: { final int defaultIndex = AppointmentAddressAutocompleteActivity.DEFAULT_INDEX;
                   final AppointmentAddressAutocompleteActivity activity = (AppointmentAddressAutocompleteActivity) target;
                   final TextView editText = activity.editText;
                   // Cases 22 and 23 each clear their text field.
                   editText.setText("");
} break;
        case 23: { final TextHolder holder = (TextHolder) target;
                   holder.getContent().setText("");
} break;
        case 24: { final AddressPredictionAdapter.AddressViewHolder holder = (AddressPredictionAdapter.AddressViewHolder) target;
                   final Activity activity = holder.activity;
                   final PlaceSuggestion prediction = holder.prediction;
                   final Intent intent = new Intent();
                   // Returns the chosen suggestion. The primary text is always included; with a
                   // place id, the id and secondary text are added, and without one, the
                   // geolocation is added instead.
                   intent.putExtra("result_extra_google_place_primary_text", (CharSequence) prediction.primaryText);
                   final String placeId = prediction.placeId;
                   if (placeId != null) {
                           intent.putExtra("result_extra_google_place_id", placeId);
                           intent.putExtra("result_extra_google_place_secondary_text", prediction.secondaryText);
                   } else {
                           intent.putExtra("result_extra_geolocation", prediction.geolocation);
                   }
                   // The result is set before finish() so that the caller receives RESULT_OK with
                   // the extras.
                   activity.setResult(Activity.RESULT_OK, intent);
                   activity.finish();
} break;
        case 25: { final NotificationCenterFragment fragment = (NotificationCenterFragment) target;
                   // Swaps the newest notification center in: the refresh button is hidden, the
                   // adapter rebuilds from freshestCenter, and that center becomes currentCenter.
                   fragment.refreshButton.setVisibility(View.GONE);
                   final NotificationAdapter adapter = fragment.adapter;
                   adapter.notificationCenter = fragment.freshestCenter;
                   adapter.rebuildItems();
                   fragment.currentCenter = fragment.freshestCenter;
                   fragment.requireActivity().invalidateOptionsMenu();
                   // Cleared only after both copies are taken; clearing it first would hand null
                   // to the adapter and to currentCenter.
                   fragment.freshestCenter = null;
                   // Marks all notifications as seen and reports that the refresh button triggered
                   // it.
                   fragment.markAllAsSeen(fragment.analytics.buildActivityUiReport(fragment.getActivity(),
                            AnalyticsEvent.NotificationActionType.MARK_AS_SEEN_REFRESH_BUTTON));
} break;
        case 26: { final AppointmentsAgendaFragment fragment = (AppointmentsAgendaFragment) target;
                   // Shows the fragment's selected day in the appointments activity.
                   fragment.appointmentsActivity
                            .showDate(fragment.selectedDay, false);
} break;
        case 27: { final AndroidEditAppointmentView editView = (AndroidEditAppointmentView) target;
                   // Emits TRUE on the view's dismiss subject; its subscribers decide what
                   // dismissal does.
                   editView.dismissSubject.onNext(Boolean.TRUE);
} break;
        case 28: { final CalendarIntegrationFragment fragment = (CalendarIntegrationFragment) target;
                   final ConfirmationDialogFragment.DialogSpecBuilder builder = new ConfirmationDialogFragment.DialogSpecBuilder();
                   builder.setTitleResId(R.string.calendar_integration_delete_confirm_title);
                   builder.setMessageResId(R.string.calendar_integration_delete_confirm_message);
                   // Shows a confirmation dialog titled for deleting the calendar integration,
                   // targeted at this fragment with request code 0.
                   ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(builder.build(), fragment, 0, null)
                           .show(fragment.getFragmentManager(), "ConfirmationDialogFragment");
} break;
        // Any kind not listed above lands here, so the target must then be a
        // ReassignDialogFragment.
        default: { final ReassignDialogFragment dialog = (ReassignDialogFragment) target;
                   dialog.dismiss();
} break;
                }
        }

}
