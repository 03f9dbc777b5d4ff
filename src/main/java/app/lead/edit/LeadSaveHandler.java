/*
 * Maps a Boolean to an Observable of a Pair of that Boolean and the user sections for the owner
 * field. For true, it observes the potential-owners URI derived from the lead's URI and maps each
 * change through DispatchLambda. It then drops repeated results and combines them with the lead
 * distribution user ids through SectionsBuilder. For false, it emits one pair of false and empty
 * sections.
 */
package app.lead.edit;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.FormSection;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import app.lambdas.DispatchLambda;
import galsara.GalsaRaAction;
import app.mapcluster.DelegatingCallback;
import app.reactive.ContentUriObserver;
import app.reactive.ContentUriObserverFactory;
import rx.Observable;

import kotlin.NoWhenBranchMatchedException;

public final class LeadSaveHandler extends Lambda implements Function1 {
    public final FieldValueLoader service;

    public LeadSaveHandler(FieldValueLoader service) {
        super(1);
        this.service = service;
    }

    @Override
    public final Object invoke(Object success) {
        Boolean boolSuccess = (Boolean) success;
        // A null input throws NullPointerException before any query is set up.
        Intrinsics.checkNotNull(boolSuccess);
        Observable result;
        if (boolSuccess) {
            FieldValueLoader host = this.service;
            LeadEditorDependencies leadEditorDependencies = host.fieldRepository;
            GalsaRaAction action = leadEditorDependencies.formState.action;
            Uri leadUri;
            if (action instanceof GalsaRaAction.CreateAction) {
                // Create uses the lead collection URI; edit and reassign use the item URI for
                // their localId.
                leadUri = ProviderContract.LeadUris2.CONTENT_URI;
            } else if (action instanceof GalsaRaAction.EditAction) {
                leadUri = ProviderContract.LeadUris2.forId(((GalsaRaAction.EditAction) action).localId);
            } else {
                if (!(action instanceof GalsaRaAction.ReassignAction)) {
                    throw new NoWhenBranchMatchedException();
                }
                leadUri = ProviderContract.LeadUris2.forId(((GalsaRaAction.ReassignAction) action).localId);
            }
            Uri uri = ProviderContract.PotentialOwnersUris.forOwners(leadUri);
            Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(leadEditorDependencies.contentQuery, uri));
            DispatchLambda accessLoader = new DispatchLambda(25, uri, leadEditorDependencies);
            Observable queryForAccessChange = changes.map(new FunctionAdapter(13, accessLoader))
                    .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
            EntityType type = EntityType.LEAD;
            Observable distributions = host.commonRepository.getUserIdsForDistribution(type);
            // Built only in the true branch, so the flag it places in every pair is true.
            SectionsBuilder sectionsBuilder = new SectionsBuilder(boolSuccess, host);
            // combineLatest waits for both sources before emitting. Because of SectionsBuilder's
            // argument order, the access results become the second section and the distribution
            // ids the first.
            result = Observable.combineLatest(queryForAccessChange, distributions, new DelegatingCallback(20, sectionsBuilder));
        } else {
            Boolean noAccess = Boolean.FALSE;
            FormSection.Sections sections = new FormSection.Sections(EmptyList.INSTANCE);
            Pair pair = new Pair<>(noAccess, sections);
            result = rx.internal.util.ScalarSynchronousObservable.create(pair);
        }
        return result;
    }
}
