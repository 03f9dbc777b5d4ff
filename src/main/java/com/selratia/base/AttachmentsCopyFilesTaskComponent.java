/*
 * Holds only the application component passed to its constructor and defines no behaviour of its
 * own.
 */
package com.selratia.base;

public final class AttachmentsCopyFilesTaskComponent {
    public final ApplicationComponentImpl component;

    public AttachmentsCopyFilesTaskComponent(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }
}
