/*
 * Single-method interface that turns an Operation into FilteringData.LocationFilteringData.
 */
package app.attributes3;

import com.selratia.base.telderen.Operation;

public interface OperationMapper {
	
	FilteringData.LocationFilteringData mapOperation(Operation operation);
	
}
