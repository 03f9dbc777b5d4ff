/*
 * Holder that pairs the application component with a DocumentsCopyFilesTask module; it has only a
 * constructor and exposes both values as public final fields.
 */
package com.selratia.base;

import com.selratia.base.ui.files.DocumentsCopyFilesTask;

public final class DocumentsCopyFilesTaskFactory {

    public final DocumentsCopyFilesTask.DocumentsCopyFilesTaskModule documentsCopyFilesTaskModule;
    public final ApplicationComponentImpl appComponent;

    public DocumentsCopyFilesTaskFactory(ApplicationComponentImpl applicationComponentImpl,
                                         DocumentsCopyFilesTask.DocumentsCopyFilesTaskModule documentsCopyFilesTaskModuleParam
    ) {
        appComponent = applicationComponentImpl;
        documentsCopyFilesTaskModule = documentsCopyFilesTaskModuleParam;
    }
}
