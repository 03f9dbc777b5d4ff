package com.selratia.base.ui.things.edit.model;

/**
 * Toolbar menu entries of the edit form: the tags item, plain or filled when tags are set.
 */
public enum MenuItem {
    TAGS,
    TAGS_FILLED
}
