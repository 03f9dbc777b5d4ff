/*
 * Immutable pairing of a product template id with a provider id, compared by both values.
 */
package app.bookings.model;

import java.util.Objects;

public final class ProductTemplateProviderData {
    public final String productTemplateId;
    /**
     * Boxed Long that may be null; equals treats two null provider ids as equal.
     */
    public final Long providerId;

    /**
     * Arguments come provider first, the reverse of the field order, so callers must pass
     * providerId before productTemplateId.
     */
    public ProductTemplateProviderData(Long providerId, String productTemplateId) {
        this.productTemplateId = productTemplateId;
        this.providerId = providerId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductTemplateProviderData)) {
            return false;
        }
        final ProductTemplateProviderData o = (ProductTemplateProviderData) other;
        return Objects.equals(productTemplateId, o.productTemplateId) && Objects.equals(providerId, o.providerId);
    }

    @Override
    public int hashCode() {
        // productTemplateId must be non-null to hash; a null providerId contributes 0.
        int h = productTemplateId.hashCode();
        h = h * 31 + (providerId == null ? 0 : providerId.hashCode());
        return h;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductTemplateProviderData(").append("productTemplateId=").append(productTemplateId).append(", providerId=").append(providerId).append(')').toString();
    }
}
