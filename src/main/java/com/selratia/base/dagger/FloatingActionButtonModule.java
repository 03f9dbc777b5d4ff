/*
 * Declares six abstract methods, each taking one concrete class and naming a FabActions type or
 * BottomSheet as its result. For example, FabController pairs with FabActions and PagerController
 * with FabActions.ActionGroup.
 */
package com.selratia.base.dagger;

import app.bottomsheet.create.BottomSheet;
import app.fab.ActionPlaceholder;
import app.fab.ActionRegistry;
import app.fab.ActionStub;
import app.fab.FabActions;
import app.reporting.periods.BottomSheetGridPresenter;
import app.ui.main.FabController;
import app.ui.main.PagerController;

public abstract class FloatingActionButtonModule {

    public abstract FabActions.ActionMarker bindFloatingActionButtonResolver(ActionStub actionStub);

    public abstract FabActions bindDetailsFabController(FabController fabController);

    public abstract FabActions.ActionGroup bindDetailsFabUpdateTrigger(PagerController pagerController);

    public abstract FabActions.ActionsTag bindFabAnimator(ActionPlaceholder actionPlaceholder);

    /**
     * The parameter here is the nested ActionRegistry.NoOpAction, not a top-level class.
     */
    public abstract FabActions.FabActionsListener bindFabAction(ActionRegistry.NoOpAction noOpAction);

    /**
     * This is the only result outside FabActions, and BottomSheetGridPresenter is its parameter.
     */
    public abstract BottomSheet bindBottomSheet(BottomSheetGridPresenter reportingPeriodFab);
}
