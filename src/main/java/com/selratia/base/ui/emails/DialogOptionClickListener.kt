/*
 * Routes a click in any of several dialogs to the handler picked by the integer kind, casting
 * owner to the matching fragment, activity or dialog type, so kind and owner must be paired or the
 * cast throws ClassCastException. Each branch turns the clicked position i into a result: most
 * build an Intent and hand it to a target fragment or an ActivityResultHandler activity through
 * onActivityResult. Others finish an activity, reset filters, start an activity or schedule a
 * completable. Kinds 0 to 9 have their own branches, and every other value falls through to the
 * SelectionDialogFragment branch.
 */
package com.selratia.base.ui.emails

import app.handlers.SwitchAdapter
import app.analytics.GatheringReports
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import checks.Preconditions
import com.selratia.base.filtering.model.ActionBarFilter
import com.selratia.base.maps.consent.privacypolicy.disabledialog.DisableGoogleMapsDialog
import com.selratia.base.zenteren.ZenteRenActivity
import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryActivity
import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment
import com.selratia.base.ui.mentions.picker.MentionsPickerFragment
import com.selratia.base.ui.search.OnlineSearchSuccessAction
import com.google.common.collect.FluentIterable
import com.google.common.collect.Iterators
import io.reactivex.internal.operators.completable.CompletableFromAction
import googlemaps.DisabledGoogleMapsSetting
import app.contacts.dialog.ActivityResultHandler
import app.contacts.dialog.ContactAction
import app.contacts.dialog.CountryPickerDialogFragment
import app.contacts.dialog.MailIntegrationInfoDialogFragment
import app.contacts.dialog.SelectionDialogFragment
import app.contacts.dialog.SelectionListDialogFragment
import app.analytics.events.SearchInteractionEvent
import app.filtering.FilterFragment
import java.io.Serializable
import app.reactive.RxUtils
import contacts2.AccountState
import com.google.common.base.Predicates
import com.google.common.base.Joiner
import app.maps.consent.ConsentViewModel
import com.google.common.base.MoreObjects

// Shared click listener; kind selects which dialog owner handles the click.
class DialogOptionClickListener(val kind: Int, val owner: Any) : DialogInterface.OnClickListener {

    /**
     * i is the clicked list position, and the result code -1 passed in several branches has the
     * same value as Activity.RESULT_OK.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            // Sends the attachment option at position i back to the target fragment under
            // "selected_option_key"; the !! throws if no target fragment was set.
            0 -> {
                val dialog = owner as AttachmentsDialogFragment
                dialog.targetFragment!!.onActivityResult(
                    dialog.targetRequestCode, -1,
                    Intent().putExtra("selected_option_key", dialog.attachmentOptions[i] as Serializable)
                )
            }
            // Same shape as kind 0, but i indexes enabledOptions, so positions count only the
            // enabled options.
            1 -> {
                val dialog = owner as TemplateOptionsDialogFragment
                val targetFragment = dialog.targetFragment!!
                targetFragment.onActivityResult(
                    dialog.targetRequestCode, -1,
                    Intent().putExtra("selected_option_key", dialog.enabledOptions[i] as Serializable)
                )
            }
            2 -> {
                val fragment = owner as MentionsPickerFragment
                val adapter = fragment.usersAdapter
                // List positions are one ahead of the users list, so position 1 maps to users[0];
                // a position past the end gives a null user and no result is sent.
                val index = i - 1
                val user = if (index < adapter.users.size) adapter.users[index] else null
                if (user != null) {
                    val intent = Intent().putExtra("extra_user_email", user.email)
                        .putExtra("extra_user_name", user.name)
                        .putExtra("extra_is_current_user", user.isCurrentUser)
                    // The caller's "arg_extras" bundle is copied into the result unchanged when it
                    // exists.
                    val bundle = fragment.requireArguments().getBundle("arg_extras")
                    if (bundle != null) {
                        intent.putExtra("arg_extras", bundle)
                    }
                    // A target fragment takes precedence; with neither a target nor an
                    // ActivityResultHandler activity, the pick is dropped without any error.
                    if (fragment.targetFragment != null) {
                        fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, intent)
                    } else if (fragment.activity is ActivityResultHandler) {
                        (fragment.activity as ActivityResultHandler).onActivityResult(fragment.requestCode, Activity.RESULT_OK, intent)
                    }
                }
            }
            // Kind 3 only closes the owning activity.
            3 -> {
                (owner as ZenteRenActivity).finish()
            }
            4 -> {
                val fragment = owner as FilterFragment
                var anyReset = false
                // Every filter that is both selected and resettable is reset and recorded in
                // changedFilters; the cast throws for any filter that is not an ActionBarFilter.
                for (filterInterface in fragment.filters) {
                    val filter = filterInterface as ActionBarFilter
                    if (filter.isSelected && filter.canBeReset()) {
                        filter.reset()
                        fragment.changedFilters.add(filter)
                        anyReset = true
                    }
                }
                // The reload and menu refresh run only if at least one filter was reset, but the
                // ClearedAll analytics event below is logged in every case.
                if (anyReset) {
                    fragment.reloadWithSearch(fragment.searchText)
                    fragment.activity!!.invalidateOptionsMenu()
                }
                GatheringReports.describeActivity(
                    fragment.activity,
                    SearchInteractionEvent(SearchInteractionEvent.SearchEventType.ClearedAll, null)
                )
            }
            5 -> {
                val dialog = owner as DisableGoogleMapsDialog
                // The ConsentViewModel is read through the fragment's lazy delegate, so this click
                // may be what creates it.
                val viewModel = dialog.`viewModel$delegate`.value as ConsentViewModel
                viewModel.analytics.track(DisabledGoogleMapsSetting.DISABLED, null)
                // The disabling is tracked first, then SwitchAdapter(12, viewModel) runs as a
                // CompletableFromAction, and its disposable is added to the view model's
                // disposables.
                val action = SwitchAdapter(12, viewModel)
                val disposable = RxUtils.subscribeCompletable(CompletableFromAction(action))
                RxUtils.addDisposable(viewModel.disposables, disposable)
            }
            6 -> {
                val fragment = owner as CountryPickerDialogFragment
                // The country label is read from the AlertDialog's own list adapter at position i,
                // so di must be an AlertDialog.
                val item = (di as AlertDialog).listView.adapter.getItem(i)
                fragment.selectedCountry = item as String
                val intent = Intent().putExtra("request_extras", fragment.arguments!!.getBundle("request_extras"))
                if (fragment.targetFragment != null) {
                    // A target fragment gets the label's index in countriesList, while the
                    // activity path below gets a country code instead.
                    intent.putExtra("selected", fragment.countriesList.indexOf(fragment.selectedCountry))
                    fragment.targetFragment!!.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, intent)
                } else {
                    if (fragment.activity !is ActivityResultHandler) {
                        // Without a target fragment the activity must implement
                        // ActivityResultHandler, otherwise this throws.
                        throw IllegalStateException("Target fragment or Activity implementing ActivityResultListener not provided")
                    }
                    val countryPickerList = fragment.countryPickerList
                    // Labels and codes are parallel lists: a label at labels[4] sends codes[4],
                    // and a label that is not found gives -1 and a null extra.
                    val countryIndex = countryPickerList.labels.indexOf(fragment.selectedCountry)
                    intent.putExtra("selected_country_key", if (countryIndex >= 0) countryPickerList.codes[countryIndex] else null)
                    val listener = fragment.activity as ActivityResultHandler
                    // The activity's request code comes from the "activity_request_code" argument,
                    // not from targetRequestCode.
                    listener.onActivityResult(fragment.arguments!!.getInt("activity_request_code"), Activity.RESULT_OK, intent)
                }
            }
            7 -> {
                val fragment = owner as SelectionListDialogFragment
                // Reuses the result Intent passed in the arguments when present, otherwise a new
                // one, and adds the adapter's id for the chosen row.
                val intent = MoreObjects.firstNonNull(
                    fragment.arguments!!.getParcelable<Intent>("key_bundle_result_intent"),
                    Intent()
                )
                intent.putExtra("__key_intent_chosen_item_id_", fragment.adapter.getItemId(i))
                // The result is delivered with -1 before the dialog is dismissed.
                fragment.finishWithResult(-1, intent)
                fragment.dismiss()
            }
            8 -> {
                // Kind 8 opens EmailIntegrationDiscoveryActivity with the fragment's activity as
                // context.
                val fragment = owner as MailIntegrationInfoDialogFragment
                fragment.startActivity(Intent(fragment.activity, EmailIntegrationDiscoveryActivity::class.java))
            }
            9 -> {
                val fragment = owner as PhoneNumberActionsDialogFragment
                val action = fragment.adapter.items[i] as ContactAction
                // Local entity URIs run the contact action at once through userContext; other URIs
                // open the entity URI with its own action and carry the action and phone number
                // under "online_search_success_action".
                if (fragment.entityUri.isLocal) {
                    fragment.userContext.performAction(action, fragment.phoneNumber, fragment.entityUri.uri)
                } else {
                    val intent = Intent(fragment.entityUri.action, fragment.entityUri.uri)
                    intent.putExtra(
                        "online_search_success_action",
                        OnlineSearchSuccessAction.HandlePhoneNumberAction(action, fragment.phoneNumber)
                    )
                    fragment.activity!!.startActivity(intent)
                }
            }
            else -> {
                // Maps each selectable AccountState through itemMapper and keeps the states whose
                // mapped value equals the value of the clicked item.
                val fragment = owner as SelectionDialogFragment<Any?>
                val selectedStatus = (fragment.adapter.items[i] as SelectionDialogFragment.SelectionItem<*>).value
                val selectableStates = FluentIterable.from(fragment.selection as Iterable<AccountState>)
                val predicate = Predicates.equalTo<Any?>(selectedStatus)
                val function = fragment.itemMapper
                val matchingStates = selectableStates.filter(Predicates.compose<AccountState, Any?>(predicate, function)).toList()
                val hasMatchingStates = !matchingStates.isEmpty()
                Preconditions.checkState(
                    "there are no selectable states that match chosen statusmSelectableStates: {" +
                        Joiner.on(", ").join(fragment.selection) + "}, selectedStatus: " + selectedStatus,
                    hasMatchingStates
                )
                // One match is returned directly; when several states map to the same value,
                // findDefaultState picks among them.
                val state = if (matchingStates.size == 1) {
                    Iterators.getOnlyElement(matchingStates.iterator())
                } else {
                    fragment.findDefaultState(matchingStates)
                }
                // The chosen state goes only to the activity, which must implement
                // ActivityResultHandler, and the dialog is dismissed afterwards.
                val intent = Intent().putExtra("result", state)
                (fragment.activity as ActivityResultHandler).onActivityResult(fragment.requestCode, Activity.RESULT_OK, intent)
                fragment.dismiss()
            }
        }
    }
}
