/*
 * Lists merge tags for the user to pick from. On a pick, it hands the chosen tag's representation
 * back to the calling activity, together with the text selection and source it was opened with.
 * onCreate reads the recipient type, selection range and source from the arguments. onViewCreated
 * chains several adapters into one list, and onActivityCreated starts the loader whose result
 * fills the loaded-tag adapter. That order matters because onLoadFinished writes into adapter,
 * which only onViewCreated creates.
 */
package mergetags

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.mailmerge.tags.MergeTag
import app.mailmerge.tags.PredefinedSenderMergeTag
import app.mailmerge.tags.PredefinedReceiverMergeTag
import app.mailmerge.tags.StaticMergeTag
import app.ui.tasks.SelectionAdapter
import app.ui.tasks.SimpleListItemHolder
import binding.AdapterBinder
import com.selratia.base.R
import com.selratia.base.ui.BaseActivity
import com.selratia.base.util.SectionGrouper
import com.google.common.collect.Ordering
import com.google.common.collect.Lists
import javax.inject.Inject
import mergetags2.CustomFieldsFetcher
import mergetags2.MergeTagsLoader
import app.richedit.effects.Range as SelectionRange
import adapters.AppointmentItemAdapter
import adapters.ResourceTextAdapter
import app.helpers.ArrayUtils

class MergeTagPickerFragment : HiltFragmentAlt() {

    var adapter: SelectionAdapter<StaticMergeTag, SimpleListItemHolder>? = null
    var recipientType: String? = null
    var selectionRange: SelectionRange? = null
    var source: String? = null
    var intent: Intent? = null

    @Inject
    lateinit var customFieldsMergeTagsFetcher: CustomFieldsFetcher

    override fun onListItemClick(list: ListView, view: View, position: Int, id: Long) {
        // Only an ACTION_PICK launch returns a result; taps in other launches do nothing.
        if (Intent.ACTION_PICK == this.intent!!.action) {
            // A result is set only when both selection ends are non-negative and source is
            // non-empty. The activity finishes in every ACTION_PICK case, so a missing selection
            // (start -1) closes the screen without a result set here.
            if (selectionRange!!.start >= 0 && selectionRange!!.end >= 0) {
                source?.takeIf { it.isNotEmpty() }?.let {
                    // The position indexes the combined binder list, so the tag may come from any
                    // bound adapter.
                    val tag = listAdapter!!.getItem(position) as MergeTag
                    requireActivity().setResult(Activity.RESULT_OK,
                            Intent().putExtra("__k_merge_tag_representation_", tag.representation)
                                    .putExtra("__k_selection_start_", selectionRange!!.start)
                                    .putExtra("__k_selection_end_", selectionRange!!.end)
                                    .putExtra("__k_source_", source))
                }
            }
            requireActivity().finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The recipient type passed here decides which tags the loader produces.
        loaderManager.initLoader(LOADER_MERGE_TAGS, Bundle(), MergeTagLoaderCallbacks(recipientType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent = BaseActivity.argumentsToIntent(arguments)
        recipientType = requireArguments().getString(ARG_RECIPIENT_TYPE, null)
        // Missing keys default to -1, which onListItemClick treats as no selection.
        selectionRange = SelectionRange(requireArguments().getInt("__k_selection_start_", -1),
                requireArguments().getInt("__k_selection_end_", -1))
        source = requireArguments().getString("__k_source_", null)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binder = AdapterBinder()

        val sectionsAdapter: SelectionAdapter<PredefinedReceiverMergeTag, SimpleListItemHolder> = AppointmentItemAdapter(activity, 0) as SelectionAdapter<PredefinedReceiverMergeTag, SimpleListItemHolder>
        val fieldsAdapter: SelectionAdapter<PredefinedSenderMergeTag, SimpleListItemHolder> = AppointmentItemAdapter(activity, 0) as SelectionAdapter<PredefinedSenderMergeTag, SimpleListItemHolder>
        binder.add(sectionsAdapter)

        // With a recipient type, the list order is receiver tags, loaded tags, then sender tags.
        // Without one, it is receiver tags, sender tags, then loaded tags grouped into sections.
        if (!recipientType.isNullOrEmpty()) {
            adapter = AppointmentItemAdapter(activity, 0) as SelectionAdapter<StaticMergeTag, SimpleListItemHolder>
            binder.add(adapter)
            binder.add(fieldsAdapter)
        } else {
            val sectionGrouper = SectionGrouper<StaticMergeTag, Int>(ArrayUtils() as com.google.common.base.Function<StaticMergeTag, Int>, Ordering.explicit(Lists.newArrayList(*arrayOf(R.string.section_merge_tags_for_lead))))
            adapter = ResourceTextAdapter(activity, sectionGrouper) as SelectionAdapter<StaticMergeTag, SimpleListItemHolder>
            binder.add(fieldsAdapter)
            binder.add(adapter)
        }

        // Sender last name is left out, so the sender section shows every other
        // PredefinedSenderMergeTag value.
        val fieldsNotAllowedToOverwriteExistingMailRecipient = setOf(PredefinedSenderMergeTag.SENDER_LAST_NAME)
        val fields = PredefinedSenderMergeTag.values().toList().filter {
            !fieldsNotAllowedToOverwriteExistingMailRecipient.contains(it)
        }

        sectionsAdapter.setItems(PredefinedReceiverMergeTag.values().toList())
        fieldsAdapter.setItems(fields)

        // The binder, not any single adapter, becomes the list adapter, which is why click
        // positions span all sections.
        setListAdapter(binder)
    }

    inner class MergeTagLoaderCallbacks(val recipientType: String?) : androidx.loader.app.LoaderManager.LoaderCallbacks<List<StaticMergeTag>> {

        /**
         * Only LOADER_MERGE_TAGS is handled; any other id throws.
         */
        override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<List<StaticMergeTag>> {
            when (id) {
                LOADER_MERGE_TAGS -> {
                    return MergeTagsLoader(activity!!, customFieldsMergeTagsFetcher, recipientType) as androidx.loader.content.Loader<List<StaticMergeTag>>
                }
                else -> throw IllegalArgumentException("Loader with id: $id is not supported")
            }
        }

        override fun onLoadFinished(loader: androidx.loader.content.Loader<List<StaticMergeTag>>, data: List<StaticMergeTag>) {
            // This relies on onViewCreated having already set adapter; the loaded tags replace its
            // items.
            adapter!!.setItems(data)
        }

        /**
         * Nothing is cleared on reset, so the adapter keeps its last loaded items.
         */
        override fun onLoaderReset(loader: androidx.loader.content.Loader<List<StaticMergeTag>>) {
        }
    }

    companion object {

        private const val ARG_RECIPIENT_TYPE = "__k_recipient_type_"
        private const val LOADER_MERGE_TAGS = 1
    }
}
