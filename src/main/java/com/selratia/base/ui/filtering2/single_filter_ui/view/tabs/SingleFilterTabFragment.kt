/*
 * Shows one tab of the single filter screen as a RecyclerView driven by a
 * BaseSingleFilterUiController. The calls must run in order: onCreateView makes the empty state
 * helper, onViewCreated binds the views and builds the controller around that helper, and onStart
 * subscribes to the parent's part and action button streams. onStop drops those subscriptions, so
 * updates arrive only while the fragment is started. The tab picks its own part from the parent's
 * data by the "identifier" Parcelable in its arguments.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import app.filter.padding.PaddingModelInserter
import app.filtering.empty.FilterEmptyStateUpdater
import app.functions.DispatchingAdapter
import app.reactive.addSubscription
import app.reactive.filterNonNull
import app.reactive.subscribeOnMain
import app.ui.main.LongRunningOperationToolbar

import com.selratia.base.R
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier
import com.selratia.base.ui.filtering2.single_filter_ui.view.ActionButtonListener
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseSingleFilterUiController
import com.selratia.base.ui.filtering2.single_filter_ui.view.FilterItemAnimator
import com.selratia.base.ui.filtering2.single_filter_ui.view.MultiSelectFilterModels
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiFragment
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterTabsHost

import filtering.ui.ActionButtonMode
import filtering.ui.ActionButtonSettings

import rx.subscriptions.CompositeSubscription

class SingleFilterTabFragment : Fragment(), ActionButtonListener {
    /**
     * Holds every subscription made in onStart. clear() in onStop unsubscribes them but keeps the
     * composite usable for the next onStart.
     */
    private val disposables = CompositeSubscription()
    private lateinit var unbinder: Unbinder
    lateinit var controller: BaseSingleFilterUiController
    /**
     * Set in onCreateView, which must run before onViewCreated hands this to
     * FilterEmptyStateUpdater.
     */
    private lateinit var emptyHelper : LongRunningOperationToolbar


    @BindView(R.id.single_filter_tab_recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Looked up on every access. Throws if the parent fragment is missing, is not a
     * SingleFilterUiFragment, or its filterView is not a SingleFilterTabsHost.
     */
    private val parentPresenter: SingleFilterTabsHost
        get() = (parentFragment as SingleFilterUiFragment).filterView as SingleFilterTabsHost

    override fun onActionButtonClick(actionButtonMode: ActionButtonMode) {
        parentPresenter.setFilterState(actionButtonMode)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_single_filter_tab, container, false)
        emptyHelper = LongRunningOperationToolbar(getActivity(), root, R.drawable.ic_material_filter, R.string.filter_empty_helper_title, 0)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unbinding, the bound recyclerView must not be used.
        unbinder.unbind()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Each emitted list is narrowed to this tab's part, and the controller gets it as a
        // one-element list.
        parentPresenter.observeFilterUiParts()
                .map(::getSinglePartTabModels)
                .subscribeOnMain { partView: MultiSelectFilterModels ->
                    controller.setSingleFilterUiPartViews(listOf(partView))
                }
                .apply(disposables::addSubscription)

        // If the map has no entry for this tab's identifier, the lookup gives null, which is
        // filtered out. The controller then keeps its last settings.
        parentPresenter.observePartStates()
                .map(::getPartActionButtonSettings)
                .filterNonNull()
                .subscribeOnMain { actionButtonSettings: ActionButtonSettings ->
                    controller.setActionButtonSettings(actionButtonSettings)
                }
                .apply(disposables::addSubscription)

        // first() handles only the first time the models are initialized during each start.
        controller
            .modelsInitializedObservable
            .first()
            .subscribe { _: Unit -> onModelsInitialized() }
            .apply(disposables::addSubscription)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    private fun onModelsInitialized() {
        parentPresenter.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)

        // The controller is built here, after the views are bound and emptyHelper exists, because
        // the empty state interceptor needs both.
        controller = BaseSingleFilterUiController(this)
        controller.addInterceptor(FilterEmptyStateUpdater(recyclerView, emptyHelper))
        controller.addInterceptor(PaddingModelInserter())

        // For holders bound to BaseEpoxyModel models, this animator lets updates reuse the same
        // holder.
        recyclerView.itemAnimator = FilterItemAnimator()
        recyclerView.adapter = controller.adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after onViewCreated, so the controller already exists when it
        // gets its saved state.
        controller.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The !! throws if there are no arguments or no "identifier" in them.
     */
    private fun getPartActionButtonSettings(partStates: Map<SingleFilterUiPartIdentifier, ActionButtonSettings>)
            : ActionButtonSettings?
    = partStates[arguments?.getParcelable<SingleFilterUiPartIdentifier>("identifier")!!]

    // This tab shows the part whose identifier was passed in its arguments.
    private fun getSinglePartTabModels(partViews: List<MultiSelectFilterModels>)
            : MultiSelectFilterModels
    = partViews.first {
        // first throws NoSuchElementException if no part in the list has this tab's identifier.
        it.identifier == arguments?.getParcelable<SingleFilterUiPartIdentifier>("identifier")!!
    }
}
