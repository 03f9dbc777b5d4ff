/*
 * Hosts the sticky name filter. In onCreate it builds a subcomponent from the parent fragment's
 * SmartListComponent to get a NameFilterView and a NameFilterPresenter, then forwards lifecycle
 * calls: view creation and teardown go to the view, start and stop go to the presenter. Saved
 * state is handled in both directions: the view stores its own values, and the presenter's state
 * is parcelled under PRESENTER_STATE.
 */
package app.nameFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.injection.ComponentSupplier
import com.selratia.base.telderen.Attribute
import app.list.filters.SmartListComponent
import com.selratia.base.ui.list.stickynamefilter.PresenterState
import com.selratia.base.ui.list.stickynamefilter.StickyNameFilterModule
import com.selratia.base.util.IntentFragment

class StickyNameFilterFragment : IntentFragment() {
    private lateinit var view: NameFilterView
    private lateinit var presenter: NameFilterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment must implement ComponentSupplier<SmartListComponent>; any other parent
        // throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val component = (parentFragment as ComponentSupplier<SmartListComponent>).get()
        val attribute = arguments?.getParcelable<Attribute>(FILTER_BY_NAME_ATTRIBUTE)
        val presenterState = savedInstanceState?.getParcelable<PresenterState>(PRESENTER_STATE)

        // The attribute argument is required; without it, !! throws NullPointerException.
        // presenterState is null on first creation.
        component.createStickyNameFilter(StickyNameFilterModule(attribute!!, presenterState)).run {
            view = viewProvider.get()
            presenter = presenterProvider.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.createView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment's onDestroyView maps to the view's onDestroy, which removes the anchor view
        // from content_frame.
        view.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view.restoreState(outState)
        outState.putParcelable(PRESENTER_STATE, presenter.state)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(androidView: View, savedInstanceState: Bundle?) {
        // Passing savedInstanceState lets the view restore its saved visibility.
        view.onViewCreated(androidView, savedInstanceState)
    }

    companion object {
        private const val FILTER_BY_NAME_ATTRIBUTE = "FILTER_BY_NAME_ATTRIBUTE"
        private const val PRESENTER_STATE = "presenter_state"
    }
}
