/*
 * Declares only an empty nested module class, with no members in either.
 */
package com.selratia.base.emails;

public final class SaveEmailTemplateTask {

    public static final class TemplateAttachmentsCopyFilesTaskModule {
    }
}
