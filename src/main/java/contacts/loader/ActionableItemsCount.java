package contacts.loader;

import org.chalup.microorm.annotations.Column;

/**
 * Local count of the actionable items of one type for a resource.
 */
public class ActionableItemsCount {
    @Column(value = "_id", readonly = true)
    public long localId;
    @Column("actionable_type")
    public String actionableType;
    @Column("resource_id")
    public long resourceId;
    @Column("resource_type")
    public String resourceType;
    @Column("value")
    public long value;
}
