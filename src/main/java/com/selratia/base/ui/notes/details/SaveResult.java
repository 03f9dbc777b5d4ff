/*
 * There are three outcomes: Unchanged, Saved and Invalid. None overrides equals, so a caller tells
 * them apart by type or by identity with INSTANCE.
 */
package com.selratia.base.ui.notes.details;

/**
 * Outcome of updateTags, with one shared instance per result.
 */
public abstract class SaveResult {

    public static final class Unchanged extends SaveResult {
        public static final Unchanged INSTANCE = new Unchanged();
    }

    public static final class Saved extends SaveResult {
        public static final Saved INSTANCE = new Saved();
    }

    public static final class Invalid extends SaveResult {
        public static final Invalid INSTANCE = new Invalid();
    }

}
