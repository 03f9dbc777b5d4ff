package com.selratia.base.ui;

/**
 * A screen whose toolbar expands over its header.
 */
public abstract class BaseActivityExpandableToolbar extends BaseActivity {
}
