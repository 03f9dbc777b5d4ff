/*
 * Eleven one-argument Kotlin functions share this class. Each is a static singleton, and its kind
 * selects a branch of invoke. The branches cover list-size tests, boolean negation and identity,
 * and projections of DataState and DataStateChange. Others test the action type or convert an
 * AndroidContact into an EvvaToData import record or into its id. QuameLixReducer uses
 * getContactId, and QuameLixPipeline uses toImportData.
 */
package app.contacts.importer;

import java.util.List;

import app.quamelix.state.AndroidContact;
import app.quamelix.state.DataState;
import app.quamelix.state.DataStateChange;
import com.selratia.base.quamelix.importhandlers.EvvaToData;
import com.selratia.base.quamelix.mvp.QuameLixAction;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuameLixMapper extends Lambda implements Function1 {
    public static final QuameLixMapper isSingleItem =
            new QuameLixMapper(1, 0);
    public static final QuameLixMapper hasMultipleItems =
            new QuameLixMapper(1, 1);
    public static final QuameLixMapper toSelectionState =
            new QuameLixMapper(1, 2);
    public static final QuameLixMapper invert =
            new QuameLixMapper(1, 3);
    public static final QuameLixMapper isToggleAction =
            new QuameLixMapper(1, 4);
    public static final QuameLixMapper getState =
            new QuameLixMapper(1, 5);
    public static final QuameLixMapper identity =
            new QuameLixMapper(1, 6);
    public static final QuameLixMapper isFilterAction =
            new QuameLixMapper(1, 7);
    public static final QuameLixMapper toImportData =
            new QuameLixMapper(1, 8);
    public static final QuameLixMapper getContactId =
            new QuameLixMapper(1, 9);
    public static final QuameLixMapper extractSingle =
            new QuameLixMapper(1, 10);

    /**
     * Kinds 0 to 9 have their own cases; any other value, including extractSingle's 10, falls to
     * the default branch.
     */
    public final int kind;

    public QuameLixMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        List selections;
        switch (kind) {
            case 0:
                selections = (List) arg;
                Intrinsics.checkNotNullParameter(selections, "it");
                // True only for exactly one element; for example, size 1 gives true and sizes 0 or
                // 2 give false.
                return Boolean.valueOf(selections.size() == 1);

            case 1:
                selections = (List) arg;
                Intrinsics.checkNotNullParameter(selections, "it");
                // For a non-empty list this is the opposite of kind 0, but an empty list makes
                // both false.
                return Boolean.valueOf(selections.size() > 1);

            case 2: {
                DataState dataState = (DataState) arg;
                Intrinsics.checkNotNullParameter(dataState, "it");
                // Selected ids go first and the filter second, the order in which
                // QuameLixActionConsumer kind 0 unpacks the pair.
                return new Pair(dataState.selectedIds, dataState.filter);
            }

            case 3: {
                Boolean b = (Boolean) arg;
                Intrinsics.checkNotNullParameter(b, "it");
                // The null check above runs before unboxing, so a null gives Kotlin's parameter
                // exception rather than an NPE.
                return Boolean.valueOf(!b.booleanValue());
            }

            case 4: {
                DataStateChange stateChange = (DataStateChange) arg;
                Intrinsics.checkNotNullParameter(stateChange, "it");
                // The initial change in QuameLixPipeline has a null action, for which instanceof
                // gives false.
                return Boolean.valueOf(
                        stateChange.viewAction instanceof QuameLixAction.Import);
            }

            case 5: {
                DataStateChange stateChange = (DataStateChange) arg;
                Intrinsics.checkNotNullParameter(stateChange, "it");
                return stateChange.dataState;
            }

            case 6: {
                Boolean b = (Boolean) arg;
                Intrinsics.checkNotNullParameter(b, "it");
                // Returns the same Boolean object unchanged once it is known to be non-null.
                return b;
            }

            case 7: {
                DataStateChange stateChange = (DataStateChange) arg;
                Intrinsics.checkNotNullParameter(stateChange, "it");
                return Boolean.valueOf(
                        stateChange.viewAction instanceof QuameLixAction.FilterChanged);
            }

            case 8: {
                AndroidContact contact = (AndroidContact) arg;
                Intrinsics.checkNotNullParameter(contact, "it");
                // Copies id, display name and organisation flag; QuameLixPipeline's default branch
                // builds its import list from these records.
                return new EvvaToData(contact.contactId, contact.displayName, contact.isOrganisation);
            }

            case 9: {
                AndroidContact contact = (AndroidContact) arg;
                Intrinsics.checkNotNullParameter(contact, "it");
                // Boxed so the ids can fill the Set<Long> of selected ids that QuameLixReducer
                // builds on ClearSelection.
                return Long.valueOf(contact.contactId);
            }

            default:
                selections = (List) arg;
                Intrinsics.checkNotNullParameter(selections, "it");
                // The default branch, reached by extractSingle, hands the whole list to
                // Preconditions.allPermissionsGranted and returns its result.
                return app.perf.log.Preconditions.allPermissionsGranted(selections);
        }
    }
}
