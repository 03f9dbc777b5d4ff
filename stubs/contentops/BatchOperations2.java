// Stands in for the bundled content-operations library's batch builder (written from its callers).
package contentops;

public class BatchOperations2 extends BatchOperationsBuilder {
    @Override
    public BatchOperationsBuilder add(ContentOperation<?>... ops) {
        super.add(ops);
        return this;
    }

    @Override
    public OperationApplier addAll(Iterable<?> ops) {
        super.addAll(ops);
        return this;
    }
}
