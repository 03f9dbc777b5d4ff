/*
 * Member-injection contract through which a component fills a BatchImportService's fields.
 */
package importing;

import com.selratia.base.telephony.integration.batch.BatchImportService;

public interface BatchImportService_GeneratedInjector {
    void injectBatchImportService(BatchImportService service);
}
