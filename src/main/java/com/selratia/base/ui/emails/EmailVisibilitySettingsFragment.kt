/*
 * Lets the user choose which email addresses of a deal, lead or contact are public, then writes
 * each edited address as a row under the object's URI. onCreate finds the object's kind from the
 * MIME type of its URI. onCreateView builds the list and starts loading: contacts first count
 * their linked rows with ResourceCountLoader, whose callback then starts AddressLoader (id 0), and
 * other kinds start AddressLoader directly. A tap flips an item's `public` flag and marks it
 * modified. Save either writes at once or first asks whether to propagate, and onActivityResult
 * then writes with the answer.
 */
package com.selratia.base.ui.emails

import app.ui.tasks.SelectionAdapter
import app.analytics.GatheringReporter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.selratia.base.BaseApplication
import com.selratia.base.R
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.BaseActivity
import com.selratia.base.ui.ConfirmationDialogFragment
import com.selratia.base.util.SingleValueFunction
import com.selratia.base.util.RowListFunction
import com.selratia.base.util.UriQueryUtils
import com.selratia.base.util.kotlin.BaseParcelable
import com.selratia.base.util.readBool as readBooleanCompat
import com.getbase.android.db.loaders.AbstractLoader
import com.google.common.collect.ImmutableList
import contentops.BatchOperations2
import contentops.ContentBuilderFactory
import query.ProjectionBuilder
import query.SelectionBuilder
import app.analytics.events.VariantBooleanEvent
import java.util.Locale
import javax.inject.Inject
import loaders.QueryLoader
import loadercallbacks.LoaderHelper
import account.QueryParams
import app.session.GatheringEvent
import cursors.SortOrder
import app.appointments.ui.ListItemHolder
import visibility.ResourceVisibility

/**
 * Serves as the loader callbacks for the address list (id 0) and as the list's click listener; the
 * count loader reports through its own helper instead.
 */
class EmailVisibilitySettingsFragment : EmailVisibilitySettingsFragmentBase(), LoaderManager.LoaderCallbacks<List<EmailVisibilitySettingsFragment.EmailAddressVisibility>>, AdapterView.OnItemClickListener {
    /**
     * Holds the working copy of the items: taps replace entries in place, and saving and
     * onSaveInstanceState both read from here.
     */
    lateinit var adapter: AddressAdapter
    /**
     * Set in onCreate from the intent URI; its MIME type picks the object kind, and it is the base
     * for both loading and writing addresses.
     */
    private lateinit var objectUri: Uri
    /**
     * Set only for contacts, so the `!!` in onCreateView holds only because that read also
     * requires isContactObject.
     */
    private var dealIdsPendingUri: Uri? = null
    private lateinit var uri: Uri
    /**
     * At most one of these two flags is true; a lead leaves both false, so saving a lead never
     * prompts.
     */
    private var isContactObject: Boolean = false
    private var isDealObject: Boolean = false
    private lateinit var objectType: String
    /**
     * Stays 0 unless the contact count loads or is restored, and 0 lets a contact save without the
     * propagation prompt.
     */
    private var linkedResourcesCount: Int = 0

    @Inject
    lateinit var interactions: GatheringReporter

    /**
     * Does nothing, and sends no report, when no item is modified; otherwise it writes one row per
     * modified item in a single batch, with `propagate` stored in should_propagate.
     */
    private fun applyVisibilityChanges(propagate: Boolean) {
        adapter.items
                .filter { emailAddressVisibility -> emailAddressVisibility.modified }
                .takeIf { !it.isEmpty() }
                ?.also { editedAddresses ->
                    this.interactions.buildUiReport(GatheringEvent(3))
                    val uri = ProviderContract.subUri(objectUri, com.selratia.base.api.model.EmailAddressVisibility::class.java)
                    BatchOperations2()
                            .withOperations(editedAddresses.map { item ->
                                ContentBuilderFactory.forUri(uri).apply {
                                    // Both columns carry the same choice: the plain boolean, plus
                                    // the manual enum value, e.g. public true gives
                                    // TRUE_SET_MANUALLY.
                                    withValue(item.`public`, "visibility_normalized")
                                    withValue((if (item.`public`) {
                                        ProviderContract.VisibilityValue.TRUE_SET_MANUALLY
                                    } else {
                                        ProviderContract.VisibilityValue.FALSE_SET_MANUALLY
                                    }).value, "visibility")
                                    withValue(item.emailAddress, "email_address")
                                    withValue(propagate, "should_propagate")

                                    // Only deals add the related resource columns, matching the
                                    // adapter, which shows resource names only for deals.
                                    if (isDealObject) {
                                        withValue(item.resourceType, "related_resource_type")
                                        withValue(item.resourceLocalId, "related_resource_local_id")
                                    }
                                }
                            })
                            .execute(requireContext().contentResolver)
                }
    }

    /**
     * Receives the confirmation dialog's answer: RESULT_OK saves with propagation, and any other
     * result, cancel included, still saves but without it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            VISIBILITY_SHARING_REQUEST_CODE -> {
                val confirmed = resultCode == Activity.RESULT_OK
                applyVisibilityChanges(confirmed)
                Toast.makeText(activity, R.string.updating_email_visibility, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
                this.interactions.buildUiReport(VariantBooleanEvent(1, confirmed))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URI is required; without it the fragment fails at once rather than loading nothing.
        val intent = BaseActivity.argumentsToIntent(arguments)
        uri = intent.data ?: throw IllegalArgumentException("Item's URI was not specified!")
        objectUri = UriQueryUtils.truncatePath(2, uri)
        // The object URI must resolve to one of these three types, since objectType is set only in
        // these branches and onCreateView reads it.
        when (requireActivity().contentResolver.getType(objectUri)) {
            "vnd.android.cursor.item/vnd.pipejump.deals" -> {
                isDealObject = true
                objectType = getString(R.string.relation_deal)
            }

            "vnd.android.cursor.item/vnd.pipejump.leads" -> {
                objectType = getString(R.string.relation_lead)
            }

            "vnd.android.cursor.item/vnd.pipejump.contacts" -> {
                isContactObject = true
                objectType = getString(R.string.relation_contact)
                // Builds the URI that ResourceCountLoader counts, from the contact id in the full
                // intent URI.
                dealIdsPendingUri = ProviderContract.ContactUris.subContacts(
                        ProviderContract.ContactUris.of(ProviderContract.ContactUris.getContactId(uri)))
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<EmailAddressVisibility>> {
        when (id) {
            0 -> {
                return AddressLoader(requireContext(), objectUri)
            }
            else -> throw IllegalArgumentException("invalid loader id:$id")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.email_visibility_settings, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.email_visibility_settings_fragment, container, false)
        // Created after onCreate, so isDealObject is known and only deal lists show resource
        // names.
        adapter = AddressAdapter(requireActivity(), isDealObject)
        view.findViewById<ListView>(R.id.list_view).apply {
            adapter = this@EmailVisibilitySettingsFragment.adapter
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            onItemClickListener = this@EmailVisibilitySettingsFragment
            // The progress indicator stands in while the adapter is empty, so it also stays when
            // the object has no addresses.
            emptyView = view.findViewById(R.id.progress_indicator)

            // Added as not selectable, so it ignores taps; the object kind fills the footer text.
            addFooterView((inflater.inflate(R.layout.email_visibility_settings_footer, null, false) as TextView)
                    .apply { text = getString(R.string.email_visibility_settings_footer, objectType) }, null, false)
        }

        // On recreation the edited items come back from the saved state rather than from a reload,
        // so unsaved toggles survive rotation. linkedResourcesCount is restored from the saved
        // state as well.
        if (savedInstanceState == null) {
            if (isContactObject) {
                // For contacts the address loader is started later, from
                // ResourceCountLoader.onLoadFinished, once the count is known.
                ResourceCountLoader(dealIdsPendingUri!!).apply { initLoader(this@EmailVisibilitySettingsFragment, null, this) }
            } else {
                loaderManager.initLoader(0, null, this)
            }
        } else {
            // Restored items keep their modified flags, so edits made before recreation are still
            // saved.
            adapter.setItems(savedInstanceState.getParcelableArrayList(KEY_ITEMS))
            linkedResourcesCount = savedInstanceState.getInt(KEY_LINKED_RESOURCES_COUNT)
        }
        return view
    }

    /**
     * Each tap flips the item and marks it modified, e.g. public true, modified false becomes
     * public false, modified true. A second tap restores public but leaves modified true, so that
     * address is still written.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val viewHolder = view.tag as EmailAddressItemViewHolder
        viewHolder.checkBox.run { isChecked = !isChecked }

        // Positions map straight onto items because the only footer comes after the items. A
        // header view would shift these positions.
        val emailAddressVisibility = adapter.items[position]
        adapter.items[position] = emailAddressVisibility.copy(
                `public` = !emailAddressVisibility.`public`,
                modified = true)
    }

    override fun onLoadFinished(loader: Loader<List<EmailAddressVisibility>>, data: List<EmailAddressVisibility>) {
        // The loader is destroyed after its first result, so the list loads once and later
        // provider changes cannot replace the user's edits.
        adapter.setItems(data)
        loaderManager.destroyLoader(0)
    }

    override fun onLoaderReset(loader: Loader<List<EmailAddressVisibility>>) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Saving looks for the first modified item made private; only such an item can trigger the
        // prompt.
        if (R.id.menu_save == item.itemId) {
            // May need to prompt the user
            adapter.items
                    .find { emailAddressVisibility -> emailAddressVisibility.modified && !emailAddressVisibility.`public` }
                    ?.also {
                        // Read as isDealObject || (isContactObject && linkedResourcesCount > 0). A
                        // deal always prompts; a contact with, say, 2 linked rows prompts, but
                        // with 0 it saves directly, as does a lead.
                        if (isDealObject || isContactObject && linkedResourcesCount > 0) {
                            val messageResId =
                                    if (isContactObject) {
                                        R.string.email_address_contact_should_propagate_on_deals
                                    } else {
                                        R.string.email_address_deal_should_propagate_on_contacts
                                    }
                            ConfirmationDialogFragment
                                    .ConfirmationDialogFactory.newInstanceForTargetFragment(ConfirmationDialogFragment.DialogSpec(null, null,
                                            messageResId, null,
                                            R.string.confirmation_dialog_positive,
                                            R.string.confirmation_dialog_negative), this, VISIBILITY_SHARING_REQUEST_CODE, null)
                                    .showDialog(requireFragmentManager(), TAG_REQUEST_CONFIRM_DIALOG)
                            // The activity stays open here; onActivityResult saves and finishes
                            // once the dialog answers.
                            return true
                        } else {
                            applyVisibilityChanges(false)
                            Toast.makeText(activity, R.string.updating_email_visibility, Toast.LENGTH_SHORT).show()
                            requireActivity().finish()
                            return true
                        }
                    }
            // The no-prompt branch above saves and returns, so this check is reached only when no
            // modified item was made private.
            if (adapter.items.any { it.modified }) {
                Toast.makeText(activity, R.string.updating_email_visibility, Toast.LENGTH_SHORT).show()
                applyVisibilityChanges(false)
            }
            // Finishes even when nothing changed, so Save also serves as a plain exit.
            requireActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because putParcelableArrayList takes that type.
        outState.putParcelableArrayList(KEY_ITEMS, ArrayList(adapter.items))
        outState.putInt(KEY_LINKED_RESOURCES_COUNT, linkedResourcesCount)
    }

    /**
     * Inflates its row once per holder; the adapter binds data into the three views kept here.
     */
    class EmailAddressItemViewHolder(context: Context, parent: ViewGroup)
        : ListItemHolder() {
        private val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.item_email_address_visibility, parent, false)
        val resourceNameView: TextView = itemView.findViewById(R.id.resource_name)
        val emailAddressView: TextView = itemView.findViewById(R.id.email_address)
        val checkBox: CheckBox = itemView.findViewById(R.id.ib_checkbox)

        override fun getItemView() = itemView
    }

    /**
     * One address row in the list; modified starts false and only onItemClick sets it, by copying.
     */
    data class EmailAddressVisibility(
            val emailAddress: String,
            val resourceLocalId: Long,
            val resourceType: String,
            val resourceName: String,
            val `public`: Boolean,
            val modified: Boolean = false) : BaseParcelable {

        /**
         * Reads fields in the same order writeToParcel writes them; the `!!` holds because the
         * three strings are non-null when written.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readBooleanCompat(),
                parcel.readBooleanCompat())

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(emailAddress)
            dest.writeLong(resourceLocalId)
            dest.writeString(resourceType)
            dest.writeString(resourceName)
            // Each boolean is written as one byte, 1 for true and 0 for false, and
            // readBooleanCompat reads it back in the constructor.
            dest.writeByte((if (`public`) 1 else 0).toByte())
            dest.writeByte((if (modified) 1 else 0).toByte())
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EmailAddressVisibility> {
                override fun createFromParcel(source: Parcel) = EmailAddressVisibility(source)

                override fun newArray(size: Int): Array<EmailAddressVisibility?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * showResourceName is the fragment's isDealObject and stays fixed for the adapter's lifetime.
     */
    class AddressAdapter(activity: FragmentActivity, private val showResourceName: Boolean) : SelectionAdapter<EmailAddressVisibility, EmailAddressItemViewHolder>(activity) {

        override fun bindViewHolder(viewHolder: EmailAddressItemViewHolder, emailAddressVisibility: EmailAddressVisibility) {
            with(viewHolder) {
                emailAddressView.text = emailAddressVisibility.emailAddress
                // Dims the address to secondary text when a resource name is shown above it, and
                // uses primary text otherwise.
                emailAddressView.setTextColor(ContextCompat.getColor(context, if (showResourceName) {
                    R.color.text_color_secondary
                } else R.color.list_text_primary_color))
                resourceNameView.apply {
                    // The view is set to GONE but never back to visible, which suffices only
                    // because showResourceName never changes for this adapter.
                    if (showResourceName) {
                        text = emailAddressVisibility.resourceName
                    } else visibility = View.GONE
                }
                checkBox.isChecked = emailAddressVisibility.`public`
            }
        }

        override fun createViewHolder(parent: ViewGroup) = EmailAddressItemViewHolder(context, parent)
    }

    /**
     * Fills its injected fields in init, so both are ready before loadInBackground runs.
     */
    class AddressLoader(context: Context, private val objectUri: Uri) : AbstractLoader<List<EmailAddressVisibility>>(context) {
        @Inject
        lateinit var addressFetcher: EmailAddressesFetcher

        @Inject
        lateinit var visibilityProvider: ResourceVisibility

        init {
            BaseApplication.instance.appComponent.injectIntoEmailVisibility(this)
        }

        override fun loadInBackground() = addressFetcher.fetchEmailAddresses(objectUri).let { fetchedAddresses ->
            fetchedAddresses.map { emailAddress -> EmailAddressesFetcher.EmailAddress.withEmail(emailAddress, emailAddress.email.lowercase(Locale.getDefault()).trim()) }
                    .distinctBy { emailAddress -> emailAddress.email }
                    .map { emailAddress ->
                        EmailAddressVisibility(
                                emailAddress.email,
                                emailAddress.localId,
                                emailAddress.resourceType,
                                emailAddress.resourceName,
                                visibilityProvider.isVisible(
                                        emailAddress.resourceId,
                                        emailAddress.resourceType,
                                        emailAddress.email))
                    }
        }
    }

    // Counts the rows behind the contact's linked deals URI before the addresses are loaded
    private inner class ResourceCountLoader(private val mUri: Uri) : LoaderHelper<Int>(VISIBILITY_SHARING_COUNT_DEALS_LOADER_ID), LoaderHelper.Callbacks<Int> {
        /**
         * Runs a COUNT(*) query named _CNT over the URI, with an empty selection and no
         * notification URIs. It turns the rows into a list read by that column, and
         * SingleValueFunction then reduces the list to one Int.
         */
        override fun createLoader(context: Context, args: Bundle?): Loader<Int> {
            val notificationUris = ArrayList<Uri>()
            val selection = SelectionBuilder()
            val projection = ProjectionBuilder().withColumns("COUNT (*) AS _CNT")
            val countColumn = SortOrder("_CNT", 1)
            return QueryLoader(
                    QueryParams(this.mUri, projection.build(), selection.buildSelection(),
                            selection.buildSelectionArgs(), null, 9),
                    ImmutableList.copyOf(notificationUris),
                    RowListFunction(countColumn))
                    .transform(SingleValueFunction)
                    .create(context)
        }

        override fun onLoadFinished(loader: Loader<Int>, data: Int?) {
            // The count is stored before the address loader starts, so the save prompt always sees
            // it.
            linkedResourcesCount = data as Int
            with(this@EmailVisibilitySettingsFragment) {
                // The count loader is destroyed by its own id,
                // VISIBILITY_SHARING_COUNT_DEALS_LOADER_ID. The address loader 0 is started only
                // after the count arrives, so linkedResourcesCount is set before any save prompt
                // can depend on it.
                loaderManager.destroyLoader(VISIBILITY_SHARING_COUNT_DEALS_LOADER_ID)
                loaderManager.initLoader(0, null, this)
            }
        }

        override fun onLoaderReset(loader: Loader<Int>) {}
    }

    companion object {
        private const val KEY_ITEMS = "key_items"
        private const val KEY_LINKED_RESOURCES_COUNT = "key_linked_resources_count"
        private const val TAG_REQUEST_CONFIRM_DIALOG = "REQUEST_CONFIRM_DIALOG"
        /**
         * Loader ids and request codes are separate namespaces, so sharing the value 1 does not
         * collide; this id only has to differ from the address loader's 0.
         */
        private const val VISIBILITY_SHARING_COUNT_DEALS_LOADER_ID = 1
        /**
         * Matched in onActivityResult to pick out the result of the propagation dialog.
         */
        private const val VISIBILITY_SHARING_REQUEST_CODE = 1
    }
}
