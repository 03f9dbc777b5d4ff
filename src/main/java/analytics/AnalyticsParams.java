/*
 * Wraps the raw map of event parameters, and equality and hashing delegate to it. Since
 * LinkedHashMap equality ignores order, {a=1,b=2} and {b=2,a=1} compare equal even though
 * Analytics iterates them in different orders.
 */
package analytics;

import java.util.LinkedHashMap;

public final class AnalyticsParams {
    public final LinkedHashMap map;

    public AnalyticsParams(LinkedHashMap paramValues) {
        this.map = paramValues;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsParams)) {
            return false;
        }
        return this.map.equals(((AnalyticsParams) obj).map);
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final String toString() {
        return "ParamsWrapper(map=" + this.map + ")";
    }
}
