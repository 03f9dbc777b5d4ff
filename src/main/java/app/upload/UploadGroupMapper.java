/*
 * Groups completed uploads around the first upload linked to a local resource and builds the
 * notification data for that group. It picks the first upload with a non-null resourceLocalId and
 * gathers the attachment ids of every upload that shares its resource type and local id. It then
 * pairs a CompletedUploadNotificationInfo with the server ids of all uploads in the input.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.document.AttachableType;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;

public final class UploadGroupMapper extends Lambda implements Function1 {
    public static final UploadGroupMapper INSTANCE = new UploadGroupMapper(1);

    public UploadGroupMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List uploadList = (List) obj;
        Intrinsics.checkNotNullParameter(uploadList, "completedUploads");
        List<UploadRepository.UploadInfo> typedUploads = uploadList;
        // Only the first linked upload is used, because the method returns from inside this loop.
        for (UploadRepository.UploadInfo uploadInfo2 : typedUploads) {
            if (uploadInfo2.getResourceLocalId() != null) {
                String resourceType = uploadInfo2.getResourceType();
                Number resourceLocalId = uploadInfo2.getResourceLocalId();
                Intrinsics.checkNotNull(resourceLocalId);
                long jLongValue = resourceLocalId.longValue();
                AttachableType attachableTypeFromString = AttachableType.fromString(resourceType);
                // size counts the whole input, not just the matching uploads.
                int size = uploadList.size();
                ArrayList matchingUploads = new ArrayList();
                for (UploadRepository.UploadInfo uploadInfo3 : typedUploads) {
                    // areEqual is null-safe, and an upload with a null local id never matches
                    // because the group's id is non-null.
                    if (Intrinsics.areEqual(uploadInfo3.getResourceType(), resourceType)) {
                        Long resourceLocalId2 = uploadInfo3.getResourceLocalId();
                        if (resourceLocalId2 != null && resourceLocalId2.longValue() == jLongValue) {
                            matchingUploads.add(uploadInfo3);
                        }
                    }
                }
                ArrayList attachmentLocalIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchingUploads, 10));
                Iterator it2 = matchingUploads.iterator();
                while (it2.hasNext()) {
                    attachmentLocalIds.add(Long.valueOf(((UploadRepository.UploadInfo) it2.next()).getAttachmentLocalId()));
                }
                // Server ids come from every upload in the list, linked or not. For example, with
                // A and B linked to type x id 5 and C unlinked, the notification gets size 3 and
                // the attachment ids of A and B, while the server id list holds A, B and C.
                ArrayList uploadServerIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(typedUploads, 10));
                Iterator<UploadRepository.UploadInfo> it3 = typedUploads.iterator();
                while (it3.hasNext()) {
                    uploadServerIds.add(Long.valueOf(it3.next().getUploadServerId()));
                }
                // The attachment ids are turned into a set, so a repeated id appears once.
                return new UploadGroup(new UploadNotifier.CompletedUploadNotificationInfo(size, attachableTypeFromString, jLongValue, CollectionsKt.toSet(attachmentLocalIds)), uploadServerIds);
            }
        }
        // Reached only when no upload has a local resource id, including an empty list;
        // HasLinkedUploadPredicate returns false for exactly these inputs.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
