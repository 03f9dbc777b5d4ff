// Stands in for the bundled content-operations library's batch builder (written from its callers).
package contentops;

public class BatchOperations2 extends BatchOperations {
}
