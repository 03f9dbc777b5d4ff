/*
 * A single Function1 whose behaviour is picked by variant, with every branch working against the
 * same FireflyController. Variant 0 reacts to a chosen ActionItem: for NONE it hides the firefly,
 * otherwise it counts the pick in preferences and points a new firefly layout at the item. Variant
 * 1 filters item count reports, and any other variant tests whether a count has reached a
 * threshold.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.SharedPreferences;

import com.selratia.base.api.model.EntityType;

public final class ItemSelectionHandler extends Lambda implements Function1 {
    public final int variant;
    public final FireflyController presenter;

    public ItemSelectionHandler(FireflyController fireflyController, int variant) {
        super(1);
        this.variant = variant;
        this.presenter = fireflyController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                ActionItem actionItem = (ActionItem) obj;
                Intrinsics.checkNotNull(actionItem);
                FireflyController fireflyController = this.presenter;
                if (actionItem == ActionItem.NONE) {
                    fireflyController.hide();
                } else {
                    SharedPreferences sharedPreferences = fireflyController.sectionHelper.preferences;
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    Intrinsics.checkNotNull(editorEdit);
                    // Each ActionItem's name is its own preference key, so every pick increments
                    // that item's counter, starting from 0 when the key is unset; apply writes the
                    // change asynchronously.
                    editorEdit.putInt(actionItem.name(), sharedPreferences.getInt(actionItem.name(), 0) + 1);
                    editorEdit.apply();
                    // A new layout is built for every pick and replaces the controller's previous
                    // firefly field.
                    fireflyController.firefly = new FireflyLayout(fireflyController.activity);
                    fireflyController.firefly.pointAt(actionItem);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ItemCountReport itemCountReport = (ItemCountReport) obj;
                // Passes every report except GENERIC_LIST reports while the tracked entity type is
                // DEAL.
                return this.presenter.tracker.getEntityType() != EntityType.DEAL || itemCountReport.source != ItemCountScreen.GENERIC_LIST;
            }
            default: {
                Integer count = (Integer) obj;
                Intrinsics.checkNotNull(count);
                int intValue = count;
                this.presenter.getClass();
                // The threshold is inclusive: a count of 5 passes and 4 does not.
                return intValue >= 5;
            }
        }
    }
}
