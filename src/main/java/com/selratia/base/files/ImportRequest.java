/*
 * Pairs one attachable target with one file to import; neither value is checked.
 */
package com.selratia.base.files;

public final class ImportRequest {
    public final Attachable attachable;
    public final FileInfo fileInfo;

    public ImportRequest(Attachable attachable, FileInfo fileInfo) {
        this.attachable = attachable;
        this.fileInfo = fileInfo;
    }
}
