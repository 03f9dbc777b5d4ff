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

/**
 * Groups completed uploads by the first upload that has a local resource and builds one completed
 * notification.
 */
public final class UploadGroupMapper extends Lambda implements Function1 {
    public static final UploadGroupMapper INSTANCE = new UploadGroupMapper(1);

    public UploadGroupMapper(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "completedUploads");
        List<UploadRepository.UploadInfo> list2 = list;
        // The first upload with a non-null resourceLocalId picks the group's resource type and id.
        for (UploadRepository.UploadInfo uploadInfo2 : list2) {
            if (uploadInfo2.getResourceLocalId() != null) {
                String resourceType = uploadInfo2.getResourceType();
                Number resourceLocalId = uploadInfo2.getResourceLocalId();
                Intrinsics.checkNotNull(resourceLocalId);
                long jLongValue = resourceLocalId.longValue();
                AttachableType attachableTypeFromString = AttachableType.fromString(resourceType);
                // The count covers every upload in the list, not only those matching the chosen
                // resource.
                int size = list.size();
                ArrayList arrayList = new ArrayList();
                for (UploadRepository.UploadInfo uploadInfo3 : list2) {
                    // Matches need both the same resource type and the same local id. Uploads with
                    // a null local id never match.
                    if (Intrinsics.areEqual(uploadInfo3.getResourceType(), resourceType)) {
                        Long resourceLocalId2 = uploadInfo3.getResourceLocalId();
                        if (resourceLocalId2 != null && resourceLocalId2.longValue() == jLongValue) {
                            arrayList.add(uploadInfo3);
                        }
                    }
                }
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Long.valueOf(((UploadRepository.UploadInfo) it2.next()).getAttachmentLocalId()));
                }
                // Server ids come from the whole list, so uploads for other resources go into the
                // group too.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                Iterator<UploadRepository.UploadInfo> it3 = list2.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(Long.valueOf(it3.next().getUploadServerId()));
                }
                return new UploadGroup(new UploadNotifier.CompletedUploadNotificationInfo(size, attachableTypeFromString, jLongValue, CollectionsKt.toSet(arrayList2)), arrayList3);
            }
        }
        // Thrown when no upload has a local resource; callers must check first, for example with
        // HasLinkedUploadPredicate.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
