/*
 * Carries the session whose id HybridFilterConverter uses for sender filters.
 */
package app.hybrid;

import com.selratia.base.util.HasId;

public final class HybridContext {

    public final HasId session;

    public HybridContext(HasId session) {
        this.session = session;
    }
}
