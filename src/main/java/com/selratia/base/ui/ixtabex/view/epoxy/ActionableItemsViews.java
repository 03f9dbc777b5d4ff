package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.view.ViewGroup;

/**
 * Views of a smart list card's actionable items: their container and their title.
 */
public final class ActionableItemsViews {
    public ViewGroup itemsContainer;
    public View titleView;
}
