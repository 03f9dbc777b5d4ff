/*
 * Click handler that opens one document through the fragment's FileOpener, passing the document's
 * upload local id, file name and content type. Each value is null-checked first, so a missing
 * field fails with a named Kotlin null-check exception instead of being passed on.
 */
package com.selratia.base.ui.files;

import android.content.Context;
import android.view.View;

import com.selratia.base.files.FileOpener;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentOpenClickListener implements View.OnClickListener {
    private final DocumentsFragment fragment;
    private final DocumentRecord document;

    public DocumentOpenClickListener(DocumentsFragment fragment, DocumentRecord document) {
        this.fragment = fragment;
        this.document = document;
    }

    @Override
    public final void onClick(View view) {
        DocumentsFragment documentsFragment = fragment;
        Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
        DocumentRecord documentRecord = document;
        Intrinsics.checkNotNullParameter(documentRecord, "$document");
        FileOpener fileOpener = documentsFragment.fileActivityOpener;
        // fileActivityOpener is set after construction, so a click before then throws the
        // uninitialized-property exception; the throw null after it is never reached.
        if (fileOpener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileActivityOpener");
            throw null;
        }
        Context requireContext = documentsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        Number number = documentRecord.uploadLocalId;
        Intrinsics.checkNotNullExpressionValue(number, "uploadLocalId");
        // Unboxing needs a non-null uploadLocalId, which the check above reports by name first.
        long longValue = number.longValue();
        String str = documentRecord.fileName;
        Intrinsics.checkNotNullExpressionValue(str, "fileName");
        String str2 = documentRecord.fileContentType;
        Intrinsics.checkNotNullExpressionValue(str2, "fileContentType");
        fileOpener.openFile(requireContext, longValue, str, str2);
    }
}
