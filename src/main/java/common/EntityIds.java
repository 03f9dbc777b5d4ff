package common;

/**
 * The root entity of a contact: the organisation it belongs to, or the contact itself.
 */
public final class EntityIds {
    private EntityIds() {
    }

    public static Long rootId(Long organisationId, Long contactId) {
        return organisationId != null ? organisationId : contactId;
    }
}
