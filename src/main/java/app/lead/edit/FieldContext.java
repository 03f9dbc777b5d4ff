/*
 * Bundles the form flows and the action parameters into one holder whose two final fields are set
 * once at construction.
 */
package app.lead.edit;

import galsara.GalsaRaParams;

public final class FieldContext {

    public final ThingsFormFlows store;

    public final GalsaRaParams params;

    public FieldContext(ThingsFormFlows thingsFormFlows, GalsaRaParams galsaRaParams) {
        this.store = thingsFormFlows;
        this.params = galsaRaParams;
    }
}
