/*
 * Shows a dialog where the user picks a visit outcome from a list that can be filtered by name.
 * onCreate gets the model and view from a dependency component, inflates the list with a
 * name-filter header and restores any saved model state. onCreateDialog then wraps that content in
 * an alert dialog. onStart subscribes two streams: one renders model states and the other handles
 * picked outcomes. onStop clears both subscriptions, and the model closes the dialog through
 * onDismissed.
 */
package app.visits.outcome

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.contacts.dialog.RequestCodeDialogFragment
import rx.lang.kotlin.plusAssign
import app.reactive.shareLatest
import app.state.ModelActionSelector
import app.ui.main.NameFilterController
import app.talvavio.OutcomePickerItemMapper
import com.selratia.base.BaseApplication
import com.selratia.base.R
import com.selratia.base.ui.visits.outcomePicker.TalvaVioPickerModule
import com.selratia.base.ui.visits.outcomePicker.model.LoadOutcomesFunction
import com.selratia.base.ui.visits.outcomePicker.model.OutcomePickedHandler
import com.selratia.base.ui.visits.outcomePicker.model.StateRenderer
import com.selratia.base.ui.visits.outcomePicker.model.TalvaVioPickerModel
import com.selratia.base.ui.voice.DialogSoftInputListener
import com.selratia.base.util.Refreshable
import rx.Observable
import visit.outcome.TalvaVioPickerView

class TalvaVioPickerDialog : RequestCodeDialogFragment(), VisitDismissListener {
    private lateinit var model: TalvaVioPickerModel
    private lateinit var view: TalvaVioPickerView

    /**
     * Reads view.content, which onCreate inflates. DialogFragment calls onCreate before
     * onCreateDialog, so the lateinit view is set by the time it is read here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = with(view) {
        AlertDialog.Builder(activity).apply {
            val inflater = activity.layoutInflater
            val title = inflater.inflate(R.layout.dialog_title_with_bottom_padding, null, false)
            (title.findViewById<View>(R.id.title) as TextView).setText(R.string.visit_outcome_header)
            setCustomTitle(title)
            setView(content)
        }.create().apply {
            setOnShowListener(DialogSoftInputListener(1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds a module built from this fragment to the activity-scoped component. The model and
        // view both come from that component's providers.
        val presentersComponent = BaseApplication.activityComponent(activity!!).plus(TalvaVioPickerModule(this))
        model = presentersComponent.modelProvider.get()
        view = presentersComponent.talvaVioPickerViewProvider.get()

        view.run {
            content = layoutInflater.inflate(R.layout.dialog_log_a_visit, null, false)

            loadingView = content.findViewById(R.id.empty_loading)
            listView = content.findViewById<ListView>(R.id.list).apply {
                adapter = this@run.adapter
            }

            // The filter header takes list position 0, which shifts every outcome row down by one.
            // Each filter change reloads the outcomes using the current filter text.
            listView.addHeaderView(NameFilterController(activity, R.layout.name_filter_dialog).apply {
                filterCallback = Refreshable { loadOutcomes(filterText) }
            }.also {
                nameFilter = it
            }.createView(activity.layoutInflater, listView, savedInstanceState))

            listView.setOnItemClickListener { _, _, position, id ->
                if (id >= 0) {
                    outcomePicked((position - 1).toLong())
                }
            }
        }

        // This is null on a fresh start, and onStart then begins from Loading with an empty
        // filter.
        model.state = savedInstanceState?.getParcelable("TalvaVioPickerModel.ModelState")
    }

    override fun onDestroy() {
        super.onDestroy()
        view.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the filter state in the same bundle as the model state, which onCreate reads back
        // under the same key.
        view.nameFilter.saveState(outState)
        model.state.let { outState.putParcelable("TalvaVioPickerModel.ModelState", it) }
    }

    override fun onStart() {
        super.onStart()
        model.let {
            // View events are mapped to model actions and shared, so both subscriptions below read
            // one upstream.
            val outcomes = it.presenter.view.events
                    .map(OutcomePickerItemMapper.instance as (Any?) -> TalvaVioPickerModel.Action)
                    .shareLatest()
            // concat emits the saved or initial state first, then the states that
            // LoadOutcomesFunction produces for each marker emission. StateRenderer renders each
            // state.
            it.disposables += Observable.concat(
                    Observable.just(it.state ?: TalvaVioPickerModel.ModelState.Loading("")),
                    it.fetcher.observeMarkers().flatMap(LoadOutcomesFunction(outcomes, it) as (Any?) -> Observable<TalvaVioPickerModel.ModelState>)
            ).subscribe(StateRenderer(it)::invoke)
            // Only outcome-picked actions reach OutcomePickedHandler; every other action is
            // dropped here.
            it.disposables += outcomes
                    .filter(ModelActionSelector.IS_OUTCOME_PICKED as rx.functions.Func1<Any?, Boolean>)
                    .map(ModelActionSelector.AS_OUTCOME_PICKED)
                    .subscribe(OutcomePickedHandler(it)::invoke)
        }
    }

    override fun onStop() {
        super.onStop()

        // Drops the subscriptions made in onStart, so the next onStart does not add duplicates.
        model.disposables.clear()
    }

    /**
     * The model closes the picker through this once an outcome is picked.
     */
    override fun onDismissed() {
        dismiss()
    }
}
