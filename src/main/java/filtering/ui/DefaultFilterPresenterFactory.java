/*
 * Chooses a FilterPresenter using only the attribute of the first filter definition. The two
 * days-since-last-communication attributes get a sync component built from a DealsModule's fields.
 * The two lead next-email attributes get one built from a FilterDependencies. Every other case,
 * including an empty definition list, gets the presenter from the single-filter provider. Only the
 * branch taken queries its provider, once per call.
 */
package filtering.ui;

import app.filter3.FilterDefinition;
import filter.ui.SingleFilterUiPresenter;
import app.brivaro.DealsModule;
import telderen.state.FilterDependencies;
import ralmetra.FilterDefinitions;

import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;

import java.util.ArrayList;

import javax.inject.Provider;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultFilterPresenterFactory implements FilterPresenterFactory {

    /**
     * Supplies the DealsModule whose syncComponents builds the presenter for last-communication
     * attributes.
     */
    public final Provider<DealsModule> lastCommunicationFilterPresenterFactory;
    /**
     * Supplies the FilterDependencies whose syncManager builds the presenter for lead next-email
     * attributes.
     */
    public final Provider<FilterDependencies> nextEmailFilterPresenterFactory;
    public final Provider<SingleFilterUiPresenter> singleFilterUiPresenter;

    public DefaultFilterPresenterFactory(Provider<SingleFilterUiPresenter> singleFilterUiPresenter, Provider<DealsModule> lastCommunicationFilterPresenterFactory, Provider<FilterDependencies> nextEmailFilterPresenterFactory) {
        Intrinsics.checkNotNullParameter(singleFilterUiPresenter, "singleFilterUiPresenter");
        Intrinsics.checkNotNullParameter(lastCommunicationFilterPresenterFactory, "lastCommunicationFilterPresenterFactory");
        Intrinsics.checkNotNullParameter(nextEmailFilterPresenterFactory, "nextEmailFilterPresenterFactory");
        this.singleFilterUiPresenter = singleFilterUiPresenter;
        this.lastCommunicationFilterPresenterFactory = lastCommunicationFilterPresenterFactory;
        this.nextEmailFilterPresenterFactory = nextEmailFilterPresenterFactory;
    }

    @Override
    public final FilterPresenter createPresenter(FilterDefinitions filterDefinitions) {
        Intrinsics.checkNotNullParameter(filterDefinitions, "filterDefinitions");
        // ArraysKt.contains checks membership by equals against these ATTRIBUTE constants.
        AttributeIdentifier[] lastCommunicationAttributes = {DaysSinceLastCommunication.ATTRIBUTE, DaysSinceLastCommunicationAccount.ATTRIBUTE};
        ArrayList definitions = filterDefinitions.definitions;
        // firstOrNull returns null for an empty list, and the ternaries below treat null as no
        // match. An empty definition list therefore falls through to the single-filter presenter.
        FilterDefinition filterDefinition = (FilterDefinition) CollectionsKt.firstOrNull(definitions);
        FilterPresenter presenter;
        if (filterDefinition != null ? ArraysKt.contains(lastCommunicationAttributes, filterDefinition.attribute.getIdentifier()) : false) {
            DealsModule factory = this.lastCommunicationFilterPresenterFactory.get();
            // The module's own fields are passed back into its createSyncComponent, so the
            // presenter is wired entirely from what the provider supplied.
            presenter = factory.syncComponents.createSyncComponent(factory.filterReducer, factory.visitNotifier, factory.filterPresenter, factory.storeFactory, factory.effects);
        } else {
            AttributeIdentifier[] nextEmailAttributes = {AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE,
                    AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE};
            // Reads the same first element again. This second check runs only when the first one
            // did not match.
            FilterDefinition filterDefinition2 = (FilterDefinition) CollectionsKt.firstOrNull(definitions);
            if (filterDefinition2 != null ? ArraysKt.contains(nextEmailAttributes, filterDefinition2.attribute.getIdentifier()) : false) {
                FilterDependencies factory = this.nextEmailFilterPresenterFactory.get();
                presenter = factory.syncManager.createSyncComponent(factory.attributeSource, factory.dataSource, factory.filterStore, factory.feature, factory.listFactory);
            } else {
                Object obj = this.singleFilterUiPresenter.get();
                // Throws if the provider yields null, rather than returning a null presenter.
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                presenter = (FilterPresenter) obj;
            }
        }
        return presenter;
    }
}
