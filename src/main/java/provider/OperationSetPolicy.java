/*
 * Maps an item URI to every provider action, a multiple-row URI to every action except INSERT, and
 * a single URI to an empty set.
 */
package provider;

import java.util.EnumSet;

// Decides which actions a URI supports, by the kind of URI.
public final class OperationSetPolicy implements UriOperationsVisitor<EnumSet<ContentUriHandler.Action>> {
    public OperationSetPolicy() {
        super();
    }

    @Override
    public final Object forItem(ModelRegistry.EntityUriBuilder entityUriBuilder) {
        return EnumSet.allOf(ContentUriHandler.Action.class);
    }

    @Override
    public final EnumSet<ContentUriHandler.Action> forMultiple(UriRequest request) {
        return EnumSet.complementOf(EnumSet.of(ContentUriHandler.Action.INSERT));
    }

    @Override
    public final Object forSingle(ModelRegistry.SingleUriBuilder singleUriBuilder) {
        return EnumSet.noneOf(ContentUriHandler.Action.class);
    }
}
