package filters;

import app.cards.attributes.CardAttribute;

/**
 * Kinds of card attribute specs that are not shown in a card's attribute list.
 */
public final class CardAttributeKind {

    /** Spec of an attribute that looks up a linked record. */
    public static class Lookup extends CardAttribute {
        public Lookup(Binder binder, EmptyBinder emptyBinder) {
            super(binder, emptyBinder);
        }
    }

    /** Spec of an attribute that groups other attributes. */
    public static class Group extends CardAttribute {
        public Group(Binder binder, EmptyBinder emptyBinder) {
            super(binder, emptyBinder);
        }
    }
}
