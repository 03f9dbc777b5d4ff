/*
 * Callback run on a newly added TabLayout tab. It sets the tab's text to the stage name of the
 * StageViewData given at construction, and a null tab fails the receiver check before anything is
 * set.
 */
package app.adapters2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.google.android.material.tabs.TabLayout;

import daldetia.StageViewData;

public final class TabAddingAction extends Lambda implements Function1 {
    public final StageViewData $tabModel;

    public TabAddingAction(StageViewData stageViewData) {
        super(1);
        this.$tabModel = stageViewData;
    }

    @Override
    public final Object invoke(Object o) {
        TabLayout.Tab addTab = (TabLayout.Tab) o;
        Intrinsics.checkNotNullParameter(addTab, "$this$addTab");
        addTab.setText(this.$tabModel.stageName);
        return Unit.INSTANCE;
    }
}
