/*
 * Callback that is handed a BatchImportService instance.
 */
package telephony.integration;

import com.selratia.base.telephony.integration.batch.BatchImportService;

public interface BatchImportListener {
    void onBatchImportService(BatchImportService batchImportService);
}
