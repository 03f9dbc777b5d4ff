/*
 * Renders the edit screen: a recycler of fields driven by an epoxy controller, a toolbar showing
 * either a title or a dropdown spinner, an options menu ending in a save item, a snackbar, toasts
 * and scroll requests. bindViews must run first, because it creates the controllers that onResume
 * and render read from lateinit fields. While resumed, events from the epoxy controller, dropdown,
 * menu, snackbar and editViewEvents are merged into the base class's eventSubject. onPause drops
 * that subscription, and onDestroyView releases the observer and the bindings.
 */
package com.selratia.base.ui.things.edit.view

import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.selratia.base.R
import com.selratia.base.ui.filtering2.single_filter_ui.view.FilterItemAnimator
import com.selratia.base.ui.things.edit.model.ItemId as DropDownItemId
import com.selratia.base.ui.things.edit.view.epoxy.EditViewEpoxyController
import com.google.android.material.snackbar.Snackbar

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import tg.DropDownItemSelectedListener
import tg.EditEffect
import tg.EditItem
import tg.OptionsMenuItem
import tg.ToolbarSpinner as ToolbarDropdownController
import tg.ViewContext

import app.edit.epoxy.ScrollToItemObserver
import app.reactive.RxUtils
import app.callbacks.CallbackDispatcher
import app.list.items.ViewClickListener
import androidx.core.view.children
import id.BaseViewComponent
import com.selratia.base.ui.things.edit.view.EditState as ViewData
import com.selratia.base.ui.things.edit.view.EditViewEvent as EditEvent
import com.selratia.base.ui.things.edit.view.ToolbarDropdownController as OptionsMenuController
import com.selratia.base.ui.things.edit.view.SnackbarState as FieldValue
import com.selratia.base.ui.things.edit.view.ScrollAction as ScrollEffect

class EditView(private val host: ViewContext) : BaseViewComponent<EditEvent, ViewData>() {
    lateinit private var unbinder: Unbinder

    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    @BindView(R.id.edit_toolbar) lateinit var toolbar: Toolbar

    lateinit private var toolbarDropdownController: ToolbarDropdownController
    lateinit private var optionsMenuController: OptionsMenuController
    lateinit private var snackbarController: SnackbarController
    lateinit private var recyclerViewScrollingHelper: ScrollToItemObserver

    private val epoxyController = EditViewEpoxyController()
    private val subscriptions = CompositeSubscription()

    /**
     * Lets code outside the view push events into the same merged stream.
     */
    @JvmField val editViewEvents = PublishSubject.create<EditEvent>()

    override fun getLayoutId(): Int {
        return R.layout.edit_recycler_view
    }

    override fun onResume() {
        val editViewEventsObservable = epoxyController.editViewEventsObservable
        // Events pushed into editViewEvents while paused are not forwarded, since a PublishSubject
        // keeps none for later subscribers.
        val subscription = Observable.merge(arrayOf(
                editViewEventsObservable,
                toolbarDropdownController.selectionSubject.asObservable(),
                optionsMenuController.events.asObservable(),
                editViewEvents.asObservable(),
                snackbarController.events.asObservable()
        )).subscribe(eventSubject)
        RxUtils.addSubscription(subscriptions, subscription)
    }

    override fun onPause() {
        // clear() unsubscribes but keeps the composite usable, so the next onResume can add to it
        // again.
        subscriptions.clear()
    }

    override fun onDestroyView() {
        // Undoes the registration made in bindViews.
        recyclerViewScrollingHelper.adapter.unregisterAdapterDataObserver(recyclerViewScrollingHelper)
        unbinder.unbind()
    }

    override fun render(viewData: ViewData) {
        // Non-ready states leave the screen as it was last drawn.
        if (viewData !is ViewData.Ready) {
            return
        }

        epoxyController.setData(viewData.fields)

        val dropDownItem = viewData.toolbarData

        val toolBarViewGroup = toolbarDropdownController.toolbar
        val spinner: Spinner = toolbarDropdownController.spinner

        when (dropDownItem) {
            is EditItem.Title -> {
                // The spinner is detached so the plain title shows in its place.
                toolBarViewGroup.removeView(spinner)
                toolBarViewGroup.title = dropDownItem.label
            }
            is EditItem.DropDown -> {
                // The check keeps the spinner from being added twice, which would throw because it
                // already has a parent.
                if (!toolBarViewGroup.children.contains(spinner)) {
                    toolBarViewGroup.addView(spinner)
                }

                toolbarDropdownController.adapter.run {
                    title = dropDownItem.label
                    items = dropDownItem.editViewEvent
                    // Notification stays off during clear and addAll so the spinner sees a single
                    // refresh, fired below.
                    setNotifyOnChange(false)
                    clear()
                    addAll(dropDownItem.options)
                    notifyDataSetChanged()
                }

                // indexOfFirst gives -1 when no option has the selected id, and every option id
                // must be numeric or the cast throws.
                val selection = dropDownItem.options.indexOfFirst {
                    (it.id as DropDownItemId.NumericItemId) == dropDownItem.selected
                }

                spinner.setSelection(selection, false)

                spinner.onItemSelectedListener = DropDownItemSelectedListener(toolbarDropdownController)
            }
        }

        val optionsMenuController: OptionsMenuController = optionsMenuController
        val optionsMenuItems: List<OptionsMenuItem> = viewData.optionsMenuItems
        val menu: Menu = optionsMenuController.toolbar.menu

        // The menu is rebuilt from scratch on every ready render.
        menu.clear()

        // Hands the controller the items keyed by menu id; if ids repeat, the last item wins.
        optionsMenuItems.associateBy { it.id }.let { optionsMenuController.selection = it }

        optionsMenuItems.forEachIndexed { index, item ->
            menu.add(Menu.NONE, item.id, index, R.string.menu_action_tag).setIcon(item.iconResId).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        // Save is ordered after all custom items, taking an order equal to their count.
        menu.add(Menu.NONE, R.id.menu_item_done, optionsMenuItems.size, R.string.menu_action_save)
                .setIcon(R.drawable.ic_material_checkmark_inverse).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val snackbarController = snackbarController
        val snackbarData = viewData.snackbar
        // Each Shown state builds a new indefinite snackbar whose action routes through the
        // snackbar controller. The reference is kept so a later Hidden state can dismiss it.
        if (snackbarData is FieldValue.Shown) {
            val resources = snackbarController.resources
            val text = snackbarData.message.asText(resources)
            val snackbar = Snackbar.make(snackbarController.recyclerView, text, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(snackbarData.actionLabel.asText(resources), ViewClickListener(7, snackbarController))
            snackbarController.snackbar = snackbar
            snackbar.show()
        } else if (snackbarData == FieldValue.Hidden.INSTANCE) {
            snackbarController.snackbar?.dismiss()
            snackbarController.snackbar = null
        }

        // A toast is shown on each render that carries a Toast2 effect, using the host's context.
        when (val editEffect = viewData.toast) {
            is EditEffect.Toast2 -> {
                val context = host.context
                val resources = context.resources
                Toast.makeText(context, editEffect.message.asText(resources), Toast.LENGTH_LONG).show()
            }
            EditEffect.NoOp2.NO_OP -> Unit
        }

        when (val scrollEffect = viewData.action) {
            is ScrollEffect.ToView -> {
                // Hands the target item id to the scroll observer and asks it to scroll now.
                recyclerViewScrollingHelper.pendingId = scrollEffect.id
                recyclerViewScrollingHelper.restoreScrollPosition()
            }
            ScrollEffect.Idle.INSTANCE -> Unit
        }
    }

    override fun bindViews(viewGroup: ViewGroup) {
        unbinder = ButterKnife.bind(this, viewGroup)

        // The snackbar anchors to the recycler view, so ButterKnife must bind the recycler first.
        snackbarController = SnackbarController(recyclerView, recyclerView.resources)

        recyclerView.run {
            itemAnimator = FilterItemAnimator()
            layoutManager = LinearLayoutManager(context)
            // The epoxy adapter is shared with the scroll observer below.
            adapter = epoxyController.adapter
        }

        toolbar.run {
            this.setNavigationIcon(R.drawable.ic_material_close_inverse)
            this.setNavigationOnClickListener(ViewClickListener(6, this@EditView))
        }

        // Both controllers wrap the same toolbar: one drives its title or spinner, the other its
        // menu.
        toolbarDropdownController = ToolbarDropdownController(toolbar)
        optionsMenuController = OptionsMenuController(toolbar)

        // Registering the observer on the epoxy adapter gives it that adapter's data change
        // callbacks until onDestroyView.
        recyclerViewScrollingHelper = ScrollToItemObserver(epoxyController.adapter, recyclerView)
        recyclerViewScrollingHelper.adapter.registerAdapterDataObserver(recyclerViewScrollingHelper)
    }
}
