/*
 * Value pair of company id and owner id that keys goal queries, saves and loads; equality and
 * hashing cover both fields.
 */
package app.mitavan;

public final class CompanyInfo {
    public final long companyId;
    public final long ownerId;

    public CompanyInfo(long companyId, long ownerId) {
        this.companyId = companyId;
        this.ownerId = ownerId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CompanyInfo)) {
            return false;
        }

        CompanyInfo info = (CompanyInfo) other;
        if (this.companyId != info.companyId) {
            return false;
        } else if (this.ownerId != info.ownerId) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*h(companyId)+h(ownerId), so swapped ids usually differ: (1,2) hashes to 33
        // while (2,1) hashes to 64.
        return (Long.hashCode(this.companyId) * 31)
                + Long.hashCode(this.ownerId);
    }

    @Override
    public final String toString() {
        return "CompanyInfo(companyId=" + this.companyId + ", ownerId=" + this.ownerId + ')';
    }
}
