package com.selratia.base.ui.navigation;

/**
 * A single-fragment screen that edits one item.
 */
public abstract class BaseEditActivity extends BaseSinglePaneActivity {
}
