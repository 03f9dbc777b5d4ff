/*
 * NamedEvent that reports its label as its name. Both the kind-0 branch and the default branch
 * return the label, so kind never changes the result.
 */
package app.items;

import app.analytics.events.NamedEvent;

public final class NamedOption implements NamedEvent {

    public final String label;
    public final int kind;

    public NamedOption(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public String name() {
        switch (kind) {
            case 0:
                return label;
            default:
                return label;
        }
    }
}
