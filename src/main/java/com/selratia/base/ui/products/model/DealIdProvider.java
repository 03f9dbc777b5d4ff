/*
 * Immutable value wrapper around a deal's local row id. DealInfoLoader reads dealLocalId from it
 * to build the booking URI it queries, and equality and hash use only that id.
 */
package com.selratia.base.ui.products.model;

import app.agenda.Builders;

public final class DealIdProvider {

    public final long dealLocalId;

    public DealIdProvider(long dealLocalId) {
        this.dealLocalId = dealLocalId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealIdProvider)) {
            return false;
        }
        return this.dealLocalId == ((DealIdProvider) obj).dealLocalId;
    }

    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so a local id of 1 hashes to 1.
        return Long.hashCode(this.dealLocalId);
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("DealIdProvider(dealLocalId="), this.dealLocalId, ')');
    }
}
