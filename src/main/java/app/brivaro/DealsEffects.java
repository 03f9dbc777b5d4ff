package app.brivaro;

import app.almetec.QuadeNex;
import app.communication2.DaysValue;
import app.communication2.LastCommunicationViewState;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import app.singlefilter.ViewStateMapper;
import com.selratia.base.filtering2.values_providers.NumericOperationVisitor;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.SmartAttributesKt;
import communication.LastCommunicationAttribute;
import smartfilter.FilterParameterVisitor;

/**
 * Reads the last-communication filter's view state back from a list spec, the reverse of
 * DealsFilterReducer: the filter it adds on the chosen attribute gives the ownership and the days
 * (an is-null check the with or without mode, one day count an exact value, else a range). With
 * no such filter the ownership comes from the projection, where the reducer puts the chosen
 * attribute, and the days are the default range.
 */
public final class DealsEffects implements ViewStateMapper<LastCommunicationViewState> {

    public DealsEffects() {
    }

    @Override
    public LastCommunicationViewState toViewState(QuadeNex quadeNex) {
        LastCommunicationAttribute type = LastCommunicationAttribute.MY;
        for (LastCommunicationAttribute ownership : LastCommunicationAttribute.values()) {
            if (quadeNex.projection.contains(DealsFilterReducer.attributeFor(ownership))) {
                type = ownership;
            }
        }
        if (quadeNex.filter instanceof And) {
            for (Operation operation : ((And) quadeNex.filter).getOperations()) {
                for (LastCommunicationAttribute ownership : LastCommunicationAttribute.values()) {
                    if (operation instanceof Filter && ((Filter) operation).getAttributeJson().equals(SmartAttributesKt.toAttributeJson(DealsFilterReducer.attributeFor(ownership)))) {
                        FilterValues values = (FilterValues) operation.accept(new FilterParameterVisitor(new NumericOperationVisitor(3), 1));
                        if (values instanceof FilterValues.WithWithoutValue) {
                            return new LastCommunicationViewState(ownership, ((FilterValues.WithWithoutValue) values).value, DaysValue.DaysRange.DEFAULT);
                        }
                        FilterValues.RangeValues<Long> range = (FilterValues.RangeValues<Long>) values;
                        DaysValue days = range.from != null && range.from.equals(range.to)
                                ? new DaysValue.DaysExact(new FilterValues.SingleValue<>(range.from))
                                : new DaysValue.DaysRange(range);
                        return new LastCommunicationViewState(ownership, DateFilterMode.WITH, days);
                    }
                }
            }
        }
        return new LastCommunicationViewState(type, null, DaysValue.DaysRange.DEFAULT);
    }
}
