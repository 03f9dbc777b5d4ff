/*
 * Drives the manage screen's options menu from a delegated list of available actions, and
 * republishes menu clicks as actions on an Rx subject. setActions and clearActions assign the list
 * through AvailableActionsProperty, which invalidates the activity's options menu. The framework
 * then calls inflateMenu and prepareMenu, which read the list back to decide whether the menu
 * exists and which items show. onMenuItemClicked looks up the clicked id in a static id-to-action
 * map and emits the result on the subject, which observeActions exposes read-only.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.filtering3.ManageAction;

import com.selratia.base.R;
import com.selratia.base.util.ViewUtils;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import rx.internal.operators.OperatorAsObservable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ManageMenuHandlerImpl implements ManageMenuHandler {
    /**
     * Holds the single KProperty for availableActions; every getValue/setValue on the delegate
     * passes index 0 of this array.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public final rx.subjects.PublishSubject<ManageAction> actionSubject;
    public final Activity activity;
    public final AvailableActionsProperty availableActionsDelegate;
    public static final Object actionsById;

    static {
        kotlin.jvm.internal.MutablePropertyReference1Impl property = new kotlin.jvm.internal.MutablePropertyReference1Impl(ManageMenuHandlerImpl.class, "availableActions", "getAvailableActions()Ljava/util/List;", 0);
        $$delegatedProperties = new KProperty[]{property};
        // Maps each of the four menu item ids to the singleton action it emits; prepareMenu
        // iterates this map and onMenuItemClicked looks clicks up in it.
        Pair[] pairs = new Pair[4];
        ManageAction.SaveAction saveAction = ManageAction.SaveAction.INSTANCE;
        pairs[0] = new Pair<>(Integer.valueOf(R.id.working_edit_save), saveAction);
        ManageAction.AddAttributeAction renameAction = ManageAction.AddAttributeAction.INSTANCE;
        pairs[1] = new Pair<>(Integer.valueOf(R.id.working_edit_rename), renameAction);
        ManageAction.RenameDialogAction duplicateAction = ManageAction.RenameDialogAction.INSTANCE;
        pairs[2] = new Pair<>(Integer.valueOf(R.id.working_edit_duplicate), duplicateAction);
        ManageAction.DeleteAction deleteAction = ManageAction.DeleteAction.INSTANCE;
        pairs[3] = new Pair<>(Integer.valueOf(R.id.working_edit_delete), deleteAction);
        actionsById = MapsKt.mapOf(pairs);
    }

    public ManageMenuHandlerImpl(Activity activity) {
        this.activity = activity;
        actionSubject = rx.subjects.PublishSubject.create();
        availableActionsDelegate = new AvailableActionsProperty(this);
    }

    @Override
    public void inflateMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The whole menu is inflated only when at least one action is available, so an empty list
        // leaves the toolbar without these items.
        if (!((List) availableActionsDelegate.getValue(this, $$delegatedProperties[0])).isEmpty()) {
            activity.getMenuInflater().inflate(R.menu.working_edit_menu, menu);
        }
    }

    @Override
    public void onMenuItemClicked(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // MapsKt.getValue throws NoSuchElementException for a missing key, so every clicked item
        // must carry one of the four mapped ids.
        actionSubject.onNext((ManageAction) MapsKt.getValue((Map) actionsById, item.getItemId()));
    }

    @Override
    public void prepareMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Iterator entrySetIterator = ((Map) actionsById).entrySet().iterator();
        while (entrySetIterator.hasNext()) {
            Map.Entry<Integer,ManageAction> entry = (Map.Entry) entrySetIterator.next();

            final int id = entry.getKey().intValue();
            final ManageAction action = entry.getValue();

            MenuItem item = menu.findItem(id);
            if (item != null) {
                // An item is shown only if its mapped action is in the current list. For example,
                // with the list [SaveAction, DeleteAction], the save and delete items are visible
                // and the other two are hidden.
                item.setVisible(((List) availableActionsDelegate.getValue(this, $$delegatedProperties[0])).contains(action));
            }
        }
        // singleOrNull returns an element only when the list has exactly one. So [SaveAction]
        // alone adds 12dp of end padding to the toolbar, while [SaveAction, DeleteAction] yields
        // null and leaves the padding unchanged.
        if (Intrinsics.areEqual(CollectionsKt.singleOrNull((List) availableActionsDelegate.getValue(this, $$delegatedProperties[0])), ManageAction.SaveAction.INSTANCE)) {
            View toolbar = activity.findViewById(R.id.toolbar);
            if (toolbar != null) {
                int end = (int) ViewUtils.dpToPx(toolbar.getResources(), 12);
                toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), end, toolbar.getPaddingBottom());
            }
        }
    }

    @Override
    public void clearActions() {
        // Assigning through the delegate, rather than a plain field, triggers afterChange and
        // therefore a menu rebuild.
        this.availableActionsDelegate.setValue(this, $$delegatedProperties[0], EmptyList.INSTANCE);
    }

    @Override
    public void setActions(List<? extends ManageAction> manageActions) {
        Intrinsics.checkNotNullParameter(manageActions, "manageActions");
        this.availableActionsDelegate.setValue(this, $$delegatedProperties[0], manageActions);
    }

    @Override
    public rx.Observable<ManageAction> observeActions() {
        OperatorAsObservable<ManageAction> operator = OperatorAsObservable.instance();
        // asObservable hides the subject, so subscribers can receive actions but cannot push their
        // own through onNext.
        return this.actionSubject.lift(operator);
    }
}
