/*
 * Visitor with one callback per URI kind: item, multiple and single.
 */
package provider;

public interface UriOperationsVisitor<T> {
    Object forItem(ModelRegistry.EntityUriBuilder builder);

    T forMultiple(UriRequest request);

    Object forSingle(ModelRegistry.SingleUriBuilder builder);
}
