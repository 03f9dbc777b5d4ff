/*
 * Builds a CentersRequest from a filter Operation for one working list, picking the request type
 * from requestKind.
 */
package smartlist.loader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.hybrid2.CentersRequest;
import app.hybrid2.RequestIdentifier;
import app.hybrid2.RequestType;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Operation;

import kotlin.jvm.functions.Function1;

public final class SmartListRequestFactory extends Lambda implements Function1 {

    // 0: contacts smart list, 1: deals smart list, else leads count by status
    public final int requestKind;
    public final WorkingList workingList;

    /**
     * requestKind is fixed for each instance. Any value other than 0 or 1, such as 2 or -1, yields
     * the leads count request.
     */
    public SmartListRequestFactory(WorkingList workingList, int i2) {
        super(1);
        this.requestKind = i2;
        this.workingList = workingList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.requestKind) {
            case 0:
                Operation input = (Operation) obj;
                WorkingList workingList = this.workingList;
                RequestIdentifier identifier = new RequestIdentifier(workingList);
                RequestType type = RequestType.CONTACTS_SMARTLIST;
                Intrinsics.checkNotNull(input);
                return new CentersRequest(identifier, type, input);
            case 1:
                Operation input2 = (Operation) obj;
                WorkingList workingList2 = this.workingList;
                RequestIdentifier identifier2 = new RequestIdentifier(workingList2);
                RequestType type2 = RequestType.DEALS_SMARTLIST;
                Intrinsics.checkNotNull(input2);
                return new CentersRequest(identifier2, type2, input2);
            default:
                Operation input3 = (Operation) obj;
                WorkingList workingList3 = this.workingList;
                RequestIdentifier identifier3 = new RequestIdentifier(workingList3);
                RequestType type3 = RequestType.LEADS_COUNT_BY_STATUS;
                Intrinsics.checkNotNull(input3);
                return new CentersRequest(identifier3, type3, input3);
        }
    }

}
