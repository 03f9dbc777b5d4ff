/*
 * Tests whether a list of completed uploads holds at least one upload tied to a local resource,
 * meaning one with a non-null resourceLocalId.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class HasLinkedUploadPredicate extends Lambda implements Function1 {
    public static final HasLinkedUploadPredicate INSTANCE = new HasLinkedUploadPredicate(1);

    public HasLinkedUploadPredicate(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List uploadList = (List) obj;
        Intrinsics.checkNotNullParameter(uploadList, "completedUploads");
        List uploads = uploadList;
        boolean hasLinked = false;
        // A List is always a Collection, so this check only skips the scan for an empty list,
        // which yields false.
        if (!(uploads instanceof Collection) || !uploads.isEmpty()) {
            Iterator it = uploads.iterator();
            while (true) {
                if (it.hasNext()) {
                    // The scan stops at the first match, so resource local ids null, 7, null
                    // return true at the second element. UploadGroupMapper throws for exactly the
                    // lists where this returns false.
                    if (((UploadRepository.UploadInfo) it.next()).getResourceLocalId() != null) {
                        hasLinked = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return hasLinked;
    }
}
