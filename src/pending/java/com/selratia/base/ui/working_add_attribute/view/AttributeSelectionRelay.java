package com.selratia.base.ui.working_add_attribute.view;

/**
 * Holds the subject that carries attribute selections. Every branch of the constructor creates the
 * same kind of subject, so the argument does not change behaviour.
 */
public final class AttributeSelectionRelay {
    public final px.b_2 subject;

    public AttributeSelectionRelay(int i) {
        switch (i) {
            case 1:
                this.subject = px.b_2.V();
                return;
            case 2:
                this.subject = px.b_2.V();
                return;
            case 3:
                this.subject = px.b_2.V();
                return;
            case 4:
                this.subject = px.b_2.V();
                return;
            default:
                this.subject = px.b_2.V();
                return;
        }
    }
}
