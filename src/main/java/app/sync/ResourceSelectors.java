/*
 * Two shared function objects that processResource uses as a map and a filter over related
 * entities: tableSelector returns an Entity's entityId, and localResourceFilter keeps values that
 * are EntityId.ServerId.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class ResourceSelectors extends Lambda implements Function1 {
    public static final ResourceSelectors tableSelector = new ResourceSelectors(1, 0);
    public static final ResourceSelectors localResourceFilter = new ResourceSelectors(1, 1);
    public final int selectorKind;

    public ResourceSelectors(int size, int selectorId) {
        super(size);
        this.selectorKind = selectorId;
    }

    @Override
    public final Object invoke(Object item) {
        // Kind 0 maps an Entity to its id; every other kind only tests for a server id.
        switch (this.selectorKind) {
            case 0:
                Entity entity = (Entity) item;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.entityId;
            default:
                return item instanceof EntityId.ServerId;
        }
    }
}
