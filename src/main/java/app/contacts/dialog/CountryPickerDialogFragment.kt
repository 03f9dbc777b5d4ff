/*
 * Shows a single-choice dialog of country codes, with a name filter as the list header and
 * fast-scroll section letters. onCreate builds the code list and adapter, picks the starting
 * selection, and sets the filter callback. onCreateDialog then puts that adapter and the filter
 * header into an AlertDialog and stores its ListView. The filter callback and onResume both use
 * that stored ListView, so they depend on onCreateDialog having run first. onPause records the
 * detected default country, and onResume rebuilds the adapter when the country detected then is
 * different.
 */
package app.contacts.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.SparseArray
import android.widget.ArrayAdapter
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.SectionIndexer
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.selratia.base.R
import com.selratia.base.ui.emails.DialogOptionClickListener
import com.selratia.base.util.Country
import com.selratia.base.util.Refreshable
import com.google.common.collect.ImmutableList
import dialogs.DialogShowListener
import app.ui.main.CountryChoices
import app.ui.main.NameFilterController

class CountryPickerDialogFragment : RequestCodeDialogFragment() {

    /**
     * Created in onCreate, which must run before onCreateDialog passes it to the builder.
     */
    private lateinit var countriesAdapter: CountriesAdapter
    /**
     * Stays null until onCreateDialog assigns the dialog's own list.
     */
    @JvmField var listView: ListView? = null
    private lateinit var nameFilter: NameFilterController
    lateinit var selectedCountry: String
    lateinit var countriesList: ImmutableList<String>
    lateinit var countryPickerList: CountryChoices
    /**
     * Default country detected at the last pause; while it is null, onResume does not rebuild the
     * list.
     */
    private var mSavedState: Country? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(activity!!)

        val inflater = activity!!.layoutInflater
        val dialogTitleView = inflater.inflate(R.layout.dialog_title_with_bottom_padding, null, false)
        dialogTitleView.findViewById<TextView>(R.id.title).setText(R.string.select_country)
        dialogBuilder.setCustomTitle(dialogTitleView)

        dialogBuilder.setAdapter(countriesAdapter, DialogOptionClickListener(6, this))

        val alertDialog = dialogBuilder.create()

        val listView = alertDialog.listView as ListView
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Clears left, top and right padding and keeps only the bottom padding.
        listView.setPadding(0, 0, 0, listView.paddingBottom)
        listView.isFastScrollEnabled = true

        // Adding a header makes the ListView wrap its adapter in a HeaderViewListAdapter, which
        // applyCountryFilter casts to.
        listView.addHeaderView(nameFilter.createView(activity!!.layoutInflater, listView, savedInstanceState))
        this.listView = listView

        alertDialog.setOnShowListener(DialogShowListener(this, alertDialog, 1))

        return alertDialog
    }

    /**
     * HeaderViewListAdapter returns the wrapped CountriesAdapter's filter, so this filters the
     * codes by the current filter text.
     */
    fun applyCountryFilter(listView: ListView) {
        (listView.adapter as HeaderViewListAdapter).filter.filter(nameFilter.filterText)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        countryPickerList = CountryChoices(activity)
        countriesList = ImmutableList.copyOf(countryPickerList.codes)
        countriesAdapter = CountriesAdapter(activity!!, countriesList)

        // Sources are checked in order: saved state, then an index argument, then a label
        // argument; with none of them, an IllegalArgumentException is thrown.
        selectedCountry = when {
            savedInstanceState != null -> savedInstanceState.getString(SAVED_SELECTED_INDEX)!!
            arguments!!.containsKey(SELECTED_INDEX) -> countriesList[arguments!!.getInt(SELECTED_INDEX)]
            arguments!!.containsKey(SELECTED_COUNTRY_KEY) -> {
                val selectedCountryKey = arguments!!.getString(SELECTED_COUNTRY_KEY)
                var selectedCountry: String? = null

                if (selectedCountryKey != null) {
                    // Labels and codes are used as parallel lists, so if the key is at labels
                    // index 3, the code is codes[3].
                    val indexOfCountryName = countryPickerList.labels.indexOf(selectedCountryKey)
                    if (indexOfCountryName >= 0) {
                        selectedCountry = countryPickerList.codes[indexOfCountryName]
                    }
                }

                // Unknown or missing key falls back to the first entry
                if (selectedCountry == null) {
                    selectedCountry = countryPickerList.codes[0]
                }

                selectedCountry!!
            }
            else -> throw IllegalArgumentException()
        }

        // The callback dereferences listView, so filtering works only after onCreateDialog has
        // stored it.
        nameFilter = NameFilterController(activity, R.layout.name_filter_dialog).apply {
            filterCallback = Refreshable {
                applyCountryFilter(listView!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The value is stored here so onResume can compare it with a fresh detection.
        mSavedState = countryPickerList.detectDefaultCountry()
    }

    override fun onResume() {
        super.onResume()

        // Rebuild the list when the default country changed while paused
        if (mSavedState != null && mSavedState != countryPickerList.detectDefaultCountry()) {
            countriesList = ImmutableList.copyOf(countryPickerList.codes)
            // The replacement adapter is built from a fresh copy of the codes.
            listView!!.adapter = CountriesAdapter(activity!!, countriesList)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onCreate reads the selected code back from this key on recreation.
        outState.putString(SAVED_SELECTED_INDEX, selectedCountry)
        nameFilter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Provides fast-scroll sections, with a new section starting wherever the first character of
     * the code changes.
     */
    class CountriesAdapter(activity: FragmentActivity, objects: ImmutableList<String>) : ArrayAdapter<String>(activity, R.layout.selectable_dialog_list_item, objects), SectionIndexer {
        /**
         * Maps list positions to section letters in a SparseArray, which keeps keys in ascending
         * order. Position 0 always holds a null section, and scanning starts at index 2. For codes
         * AD, AE, AF, BA, BB this gives {0: null, 2: 'A', 3: 'B'}.
         */
        private val sectionPositions: SparseArray<Char?> = SparseArray<Char?>().apply {
            var letter: Char? = null
            put(0, letter)

            for (i in 2 until objects.size) {
                val curLetter = objects[i][0]
                if (letter == null || curLetter != letter) {
                    letter = curLetter
                    put(i, letter)
                }
            }
        }

        /**
         * A section index is a rank among the sorted keys, and keyAt turns it into that section's
         * starting position.
         */
        override fun getPositionForSection(sectionIndex: Int) = sectionPositions.keyAt(sectionIndex)

        /**
         * Returns the section before the first one that starts past the position. With keys {0, 2,
         * 3}, position 1 gives 0 and position 4 gives 2.
         */
        override fun getSectionForPosition(position: Int): Int {
            for (i in 1 until sectionPositions.size()) {
                if (position < sectionPositions.keyAt(i)) {
                    return i - 1
                }
            }

            return sectionPositions.size() - 1
        }

        /**
         * Letters are listed in key order, so the first entry is the null at position 0.
         */
        override fun getSections(): Array<Any> {
            val sections = ArrayList<Char?>(sectionPositions.size())

            for (i in 0 until sectionPositions.size()) {
                sections.add(sectionPositions.valueAt(i))
            }

            return sections.toArray()
        }
    }

    companion object {
        private const val SAVED_SELECTED_INDEX = "saved_selected_index"
        private const val SELECTED_INDEX = "selected_index"
        private const val SELECTED_COUNTRY_KEY = "selected_country_key"
    }
}
