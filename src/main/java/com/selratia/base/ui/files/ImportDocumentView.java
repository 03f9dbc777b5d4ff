/*
 * Defines what a screen must show: loaded file infos or a load failure.
 */
package com.selratia.base.ui.files;

import com.selratia.base.files.FileInfo;

import java.util.List;

public interface ImportDocumentView {

    void showFileInfos(List<FileInfo> fileInfos);

    void showLoadError(Exception e);

}
