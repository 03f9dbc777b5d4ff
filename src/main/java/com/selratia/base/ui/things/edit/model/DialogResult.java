/*
 * Two possible outcomes of a dialog, each a shared singleton, so results can be compared by
 * reference.
 */
package com.selratia.base.ui.things.edit.model;

public abstract class DialogResult {

    public static final class Confirmed extends DialogResult {
        public static final Confirmed INSTANCE = new Confirmed();
    }

    public static final class Dismissed extends DialogResult {
        public static final Dismissed INSTANCE = new Dismissed();
    }
}
