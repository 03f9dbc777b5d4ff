package filters;

import app.cards.attributes.CardAttribute;

/**
 * Kinds of card attribute specs that are not shown in a card's attribute list.
 */
public final class CardAttributeKind {

    /** Spec of a header-only attribute (AttributeConstants.headerAttribute, headerAttributeAlt). */
    public static class Lookup extends CardAttribute {
        public Lookup(Binder binder, EmptyBinder emptyBinder) {
            super(binder, emptyBinder);
        }
    }

    /** Spec of a sorting-only attribute (AttributeConstants.sortAttribute). */
    public static class Group extends CardAttribute {
        public Group(Binder binder, EmptyBinder emptyBinder) {
            super(binder, emptyBinder);
        }
    }
}
