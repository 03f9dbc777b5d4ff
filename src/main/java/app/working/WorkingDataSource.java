/*
 * Implements EditIconResolver by holding the SmartFilterCodec that FilterStateMapper passes to
 * DataSetSpecs as the repository.
 */
package app.working;

import filters2.SmartFilterCodec;
import workinglogic.EditIconResolver;

public final class WorkingDataSource implements EditIconResolver {
    public final SmartFilterCodec repository;

    public WorkingDataSource(SmartFilterCodec smartFilterCodec) {
        this.repository = smartFilterCodec;
    }
}
