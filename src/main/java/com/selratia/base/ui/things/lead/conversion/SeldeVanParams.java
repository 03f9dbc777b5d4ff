/*
 * Immutable parameter holder carrying a lead's local id. Two instances are equal only when their
 * ids match, and the hash is the id's Long hash.
 */
package com.selratia.base.ui.things.lead.conversion;

import app.agenda.Builders;

public final class SeldeVanParams {

    public final long leadLocalId;

    public SeldeVanParams(long leadLocalId) {
        this.leadLocalId = leadLocalId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeldeVanParams)) {
            return false;
        }
        SeldeVanParams that = (SeldeVanParams) o;
        return leadLocalId == that.leadLocalId;
    }

    @Override
    public final int hashCode() {
        // Example: id 5 hashes to 5. For a value wider than 32 bits, Long.hashCode folds the high
        // and low halves together with XOR.
        return Long.hashCode(leadLocalId);
    }

    @Override
    public final String toString() {
        return Builders.appendAndClose(new StringBuilder("SeldeVanParams(leadLocalId="), leadLocalId, ')');
    }

}
