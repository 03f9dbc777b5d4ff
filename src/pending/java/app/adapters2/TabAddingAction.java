package app.adapters2;

import com.google.android.material.tabs.TabLayout;

import daldetia.StageViewData;

/**
 * Runs inside addTab and sets the tab text to the stage name.
 */
public final class TabAddingAction extends fv.l_2 implements ev.l_2 {
    public final StageViewData $tabModel;

    public TabAddingAction(StageViewData stageViewData) {
        super(1);
        this.$tabModel = stageViewData;
    }

    @Override
    public final Object invoke(Object o) {
        TabLayout.Tab addTab = (TabLayout.Tab) o;
        fv.k_2.f(addTab, "$this$addTab");
        addTab.b(this.$tabModel.stageName);
        return ru.n_2.a;
    }
}
