/*
 * One RxJava Consumer class serves six branches for the import screen's presenter, and kind picks
 * the branch. Kind 0 saves the selection and filter into presenter.state, and kind 1 scrolls the
 * list to the top after a filter change. Kind 2 renders a ViewData into the activity's list, empty
 * screen, filter widget, selection bar and import menu item. Kinds 3 and 4 finish the screen; kind
 * 4 first inserts its single contact through the presenter's AndroidContactInserter. Any other
 * kind queues the list in the shared pending store, starts QuameLixService in the foreground,
 * shows the import-started message and then finishes.
 */
package app.contacts.importer;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selratia.base.R;
import com.selratia.base.quamelix.importhandlers.EvvaToData;
import com.selratia.base.quamelix.importhandlers.QuameLixService;
import com.selratia.base.quamelix.mvp.QuameLixAction;
import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.quamelix.mvp.QuameLixEffect;
import com.selratia.base.quamelix.mvp.QuameLixMenuController;
import com.selratia.base.quamelix.mvp.FilterVisibility;
import com.selratia.base.quamelix.mvp.SelectionState;
import com.selratia.base.quamelix.mvp.view.QuameLixEpoxyController;
import com.selratia.base.widget.emptyscreen.EmptyScreenView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.quamelix.state.DataStateChange;
import app.quamelix.state.ViewData;
import evvato.EvvaToList;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class QuameLixActionConsumer implements io.reactivex.functions.Consumer {
    /**
     * The presenter whose view, state and errorHandler the branches read and write.
     */
    public final QuameLixPresenter owner;
    public final int kind;

    public QuameLixActionConsumer(QuameLixPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                Pair<Set<Long>, String> pair = (Pair<Set<Long>, String>) arg;
                QuameLixPresenter presenter = owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Set<Long> selectedIds = pair.getFirst();
                String filter = pair.getSecond();
                // Replaces the whole state object. QuameLixPipeline kind 0 reads these two values
                // back when it seeds a new DataState, so a rerun starts from the last selection
                // and filter recorded here.
                presenter.state = new PresenterState(filter, selectedIds);
                return;
            }

            case 1: {
                // The action is only cast; every FilterChanged yields the same ScrollToTop effect,
                // whatever its filter text.
                QuameLixAction.FilterChanged action = (QuameLixAction.FilterChanged) arg;
                QuameLixPresenter presenter = owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                QuameLixEffect effect = QuameLixEffect.ScrollToTop.INSTANCE;
                QuameLixActivity view = (QuameLixActivity) presenter.view;
                view.handleEffect(effect);
                return;
            }

            case 2: {
                ViewData viewData = (ViewData) arg;
                QuameLixPresenter presenter = owner;
                Intrinsics.checkNotNull(viewData);

                QuameLixActivity activity = (QuameLixActivity) presenter.view;
                // The visible list, not the full contact list, decides between the empty screen
                // and the list. For example, a filter that matches no name gives an empty visible
                // list, and the empty screen then shows a message built from that filter.
                ArrayList contacts = viewData.visibleAndroidContacts;

                if (contacts.isEmpty()) {
                    // Each of these activity views is a lateinit field. Reading one before the
                    // activity sets it throws UninitializedPropertyAccessException naming the
                    // property, and the throw null after it is never reached.
                    View recyclerViewRef = activity.recyclerView;
                    if (recyclerViewRef == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    recyclerViewRef.setVisibility(View.GONE);
                    View emptyScreenView = activity.emptyScreenView;
                    if (emptyScreenView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    emptyScreenView.setVisibility(View.VISIBLE);

                    EmptyScreenView emptyView = activity.emptyScreenView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    emptyView.setIcon(R.drawable.ic_material_contacts_72dp);
                    EmptyScreenView emptyScreenView2 = activity.emptyScreenView;
                    if (emptyScreenView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }

                    String emptyMessage;
                    FilterVisibility filterState = viewData.filterByNameState;
                    // FilterVisibility is handled as a closed set of Visible and Hidden; any other
                    // value throws NoWhenBranchMatchedException.
                    if (filterState instanceof FilterVisibility.Visible) {
                        emptyMessage = activity.getString(
                                R.string.contacts_import_filter_not_matched,
                                ((FilterVisibility.Visible) filterState).filter);
                    } else if (Intrinsics.areEqual(filterState, FilterVisibility.Hidden.INSTANCE)) {
                        emptyMessage = activity.getString(R.string.contacts_import_empty);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }

                    Intrinsics.checkNotNull(emptyMessage);
                    emptyScreenView2.setTitle(emptyMessage);
                } else {
                    View recyclerViewRef2 = activity.recyclerView;
                    if (recyclerViewRef2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    recyclerViewRef2.setVisibility(View.VISIBLE);
                    View emptyView = activity.emptyScreenView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    emptyView.setVisibility(View.GONE);

                    QuameLixEpoxyController epoxy = activity.epoxyController;
                    if (epoxy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
                        throw null;
                    }
                    // The multi-select flag is passed along with the list on each render.
                    epoxy.setContacts(contacts, viewData.isMultiSelectEnabled);
                }

                FilterVisibility filterState2 = viewData.filterByNameState;
                View filterWidgetView = activity.filterByNameWidget;
                if (filterWidgetView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterByName");
                    throw null;
                }
                // This runs after both the empty and non-empty branches, so the filter box stays
                // visible while a filter matches nothing and can still be cleared.
                filterWidgetView.setVisibility(
                        (filterState2 instanceof FilterVisibility.Visible)
                                ? View.VISIBLE
                                : View.GONE);

                // Without multi-select, the method returns here and leaves the selection bar and
                // the import menu item as they already were.
                if (viewData.isMultiSelectEnabled) {
                    SelectionState selection = viewData.selection;

                    // Each selection state sets the bar, the select-all checkbox and the count
                    // text. NoneSelected uses showSelectAll(false, Opaque) and a count of 0, while
                    // SomeSelected uses showSelectAll(true, Transparent) and AllSelected uses
                    // showSelectAll(true, Opaque). SelectAllHidden hides the checkbox instead. A
                    // state matching none of the five leaves the bar untouched.
                    if (Intrinsics.areEqual(selection, SelectionState.Hidden.INSTANCE)) {
                        View bar = activity.selectionBar;
                        if (bar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionBar");
                            throw null;
                        }
                        bar.setVisibility(View.GONE);
                    } else if (Intrinsics.areEqual(selection, SelectionState.NoneSelected.INSTANCE)) {
                        View bar = activity.selectionBar;
                        if (bar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionBar");
                            throw null;
                        }
                        bar.setVisibility(View.VISIBLE);
                        activity.showSelectAll(false, QuameLixActivity.CheckboxAlpha.Opaque);
                        TextView countView = activity.numberSelected;
                        if (countView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionCountText");
                            throw null;
                        }
                        countView.setText(activity.getSelectedCountText(0));
                    } else if (selection instanceof SelectionState.SelectAllHidden) {
                        View bar = activity.selectionBar;
                        if (bar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionBar");
                            throw null;
                        }
                        bar.setVisibility(View.VISIBLE);
                        View selectAll = activity.selectAllCheckbox;
                        if (selectAll == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectAllCheckbox");
                            throw null;
                        }
                        selectAll.setVisibility(View.GONE);
                        TextView countView = activity.numberSelected;
                        if (countView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionCountText");
                            throw null;
                        }
                        countView.setText(
                                activity.getSelectedCountText(((SelectionState.SelectAllHidden) selection).selectedCount));
                    } else if (selection instanceof SelectionState.SomeSelected) {
                        View bar = activity.selectionBar;
                        if (bar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionBar");
                            throw null;
                        }
                        bar.setVisibility(View.VISIBLE);
                        activity.showSelectAll(true, QuameLixActivity.CheckboxAlpha.Transparent);
                        TextView countView = activity.numberSelected;
                        if (countView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionCountText");
                            throw null;
                        }
                        countView.setText(
                                activity.getSelectedCountText(((SelectionState.SomeSelected) selection).selectedCount));
                    } else if (selection instanceof SelectionState.AllSelected) {
                        View bar = activity.selectionBar;
                        if (bar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionBar");
                            throw null;
                        }
                        bar.setVisibility(View.VISIBLE);
                        activity.showSelectAll(true, QuameLixActivity.CheckboxAlpha.Opaque);
                        TextView countView = activity.numberSelected;
                        if (countView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectionCountText");
                            throw null;
                        }
                        countView.setText(
                                activity.getSelectedCountText(((SelectionState.AllSelected) selection).selectedCount));
                    }

                    // The menu item is only updated when multi-select is enabled, because the
                    // non-multi-select path returns earlier.
                    QuameLixMenuController menuController = activity.menuController;
                    if (menuController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuController");
                        throw null;
                    }
                    menuController.importVisible = viewData.showImport;
                    // Setting importVisible does not redraw by itself. invalidateOptionsMenu asks
                    // Android to rebuild the options menu so the flag can be read again.
                    menuController.activity.invalidateOptionsMenu();

                    return;
                }

                return;
            }

            case 3: {
                // Only the arrival of a change matters here; its contents are not read before the
                // Finish effect is sent.
                DataStateChange changeInfo = (DataStateChange) arg;
                QuameLixPresenter presenter = owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                QuameLixEffect effect = QuameLixEffect.Finish.INSTANCE;
                QuameLixActivity view = (QuameLixActivity) presenter.view;
                view.handleEffect(effect);
                return;
            }

            case 4: {
                @SuppressWarnings("unchecked")
                List<EvvaToData> untypedList = (List<EvvaToData>) arg;
                QuameLixPresenter presenter = owner;
                Intrinsics.checkNotNull(untypedList);
                // single throws unless the list holds exactly one record, so this branch handles
                // only one-contact imports.
                EvvaToData first = CollectionsKt.single(untypedList);
                // The insert screen is started before Finish closes this one.
                AndroidContactInserter inserter = presenter.errorHandler;
                inserter.insertContact(first);
                QuameLixEffect effect = QuameLixEffect.Finish.INSTANCE;
                QuameLixActivity view = (QuameLixActivity) presenter.view;
                view.handleEffect(effect);
                return;
            }

            default: {
                QuameLixPresenter presenter = owner;
                @SuppressWarnings("unchecked")
                List<EvvaToData> items = (List<EvvaToData>) arg;
                AndroidContactInserter inserter = presenter.errorHandler;
                Intrinsics.checkNotNull(items);

                EvvaToList store = inserter.pendingStore;
                // The batch is appended while holding the store's lock, so any other code that
                // also synchronizes on the store never sees a partly added batch.
                synchronized (store) {
                    store.items.addAll(items);
                }

                Activity activity = inserter.activity;
                Intent svcIntent = new Intent(activity, QuameLixService.class);
                Unit unit = Unit.INSTANCE;
                // ContextCompat uses startForegroundService on platform versions that require it
                // and startService on older ones. A service started in the foreground this way
                // must call startForeground promptly.
                ContextCompat.startForegroundService(activity, svcIntent);

                QuameLixActivity view = (QuameLixActivity) presenter.view;
                // The order is queue items, start the service, show the started message, then
                // finish.
                QuameLixEffect startedEffect = QuameLixEffect.ShowImportStartedMessage.INSTANCE;
                view.handleEffect(startedEffect);

                QuameLixActivity view2 = (QuameLixActivity) presenter.view;
                QuameLixEffect finishEffect = QuameLixEffect.Finish.INSTANCE;
                view2.handleEffect(finishEffect);
                return;
            }
        }
    }
}
