package filters;

import com.selratia.base.api.model.EntityType;

/**
 * A scope that nests the attributes of one entity type inside the filters of another: a name
 * "prefix.attribute" on a model of inScopeOf reads the attribute from targetEntityType. The code
 * names no scope, so none is declared and every dotted name is looked up whole.
 */
public enum FilterScope implements NestedScope {
    ;

    private final String prefix;
    private final EntityType inScopeOf;
    private final EntityType targetEntityType;

    FilterScope(String prefix, EntityType inScopeOf, EntityType targetEntityType) {
        this.prefix = prefix;
        this.inScopeOf = inScopeOf;
        this.targetEntityType = targetEntityType;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final EntityType getInScopeOf() {
        return inScopeOf;
    }

    public final EntityType getTargetEntityType() {
        return targetEntityType;
    }

    @Override
    public final String getScopeName() {
        return prefix;
    }
}
