/*
 * Wraps the PublishSubject that carries picked attributes from list item clicks to the view's
 * observeSelection stream.
 */
package com.selratia.base.ui.working_add_attribute.view;

public final class AttributeSelectionRelay {
    public final rx.subjects.PublishSubject subject;

    /**
     * Every branch creates a new PublishSubject, so i does not change the result; the view passes
     * 0, which takes the default branch.
     */
    public AttributeSelectionRelay(int i) {
        switch (i) {
            case 1:
                this.subject = rx.subjects.PublishSubject.create();
                return;
            case 2:
                this.subject = rx.subjects.PublishSubject.create();
                return;
            case 3:
                this.subject = rx.subjects.PublishSubject.create();
                return;
            case 4:
                this.subject = rx.subjects.PublishSubject.create();
                return;
            default:
                this.subject = rx.subjects.PublishSubject.create();
                return;
        }
    }
}
