/*
 * Turns one UploadInfo into the data for a failed-upload notification. That data is its filename
 * plus an AttachmentInfo built from the attachment id, the resource's server and local ids, and
 * the resource type parsed by AttachableType.fromString.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.document.AttachableType;
import kotlin.jvm.functions.Function1;

public final class UploadInfoMapper extends Lambda implements Function1 {
    public static final UploadInfoMapper INSTANCE = new UploadInfoMapper(1);

    public UploadInfoMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        UploadRepository.UploadInfo uploadInfo = (UploadRepository.UploadInfo) obj;
        Intrinsics.checkNotNullParameter(uploadInfo, "upload");
        String filename = uploadInfo.getFilename();
        // resourceLocalId is passed through as it is and may be null.
        UploadNotifier.AttachmentInfo attachmentInfo = new UploadNotifier.AttachmentInfo(uploadInfo.getAttachmentLocalId(), uploadInfo.getResourceServerId(), AttachableType.fromString(uploadInfo.getResourceType()), uploadInfo.getResourceLocalId());
        return new UploadNotifier.FailedUploadNotificationInfo(filename, attachmentInfo);
    }
}
