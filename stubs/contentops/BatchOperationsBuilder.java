// Stands in for the bundled content-operations library's batch after its first operations (written from its callers).
package contentops;

public class BatchOperationsBuilder extends OperationApplier {
    /** Applies further operations to this batch. */
    public final OperationApplier applier = this;
}
