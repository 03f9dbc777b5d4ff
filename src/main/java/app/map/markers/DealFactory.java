/*
 * Turns one deal's attribute map into a GeoDealDetail, looking each attribute up by a newly built
 * Attribute key and counting it only when it has the expected value type. The entity shown is the
 * deal's contact, or its company when the contact entry is missing or of another type. Unlike the
 * contact and lead builders, it reads no owner. It passes null as the detail's last argument.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute;

import app.filters.HybridEntityValue;
import app.filters.PipelineStageData;
import app.filters.ScopeCurrencyAttributeData;
import app.geo.map.GeoDetail;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Builds a deal's map detail from the deal attributes of AttributeRegistry: the deal's contact,
 * or else its company, is the entity it shows; a missing name, value, currency or stage is
 * shown empty.
 */
public final class DealFactory implements EntityFactory {
    /**
     * The builder keeps no state, so one shared instance serves every deal.
     */
    public static final DealFactory INSTANCE = new DealFactory();

    @Override
    public final GeoDetail create(final HybridId hybridId, final Map values) {
        String name = AttributeValues.getString(values, new Attribute(DealNameAttribute.ATTRIBUTE, null, 2, null));
        Object entity = values.get(new Attribute(DealContactAttribute.ATTRIBUTE, null, 2, null));
        // This falls back to the company whenever the contact entry is not a HybridEntityValue,
        // including when it is absent. When both are missing, entityName stays null.
        if (!(entity instanceof HybridEntityValue)) {
            entity = values.get(new Attribute(DealCompanyAttribute.ATTRIBUTE, null, 2, null));
        }
        String entityName = entity instanceof HybridEntityValue ? ((HybridEntityValue) entity).displayName : null;
        Object money = values.get(new Attribute(DealDecimalValueAttribute.ATTRIBUTE, null, 2, null));
        // The amount structure carries both a scope and a currency. Any other value type counts as
        // no amount.
        ScopeCurrencyAttributeData value = money instanceof ScopeCurrencyAttributeData ? (ScopeCurrencyAttributeData) money : null;
        String currency = AttributeValues.getString(values, new Attribute(DealCurrencyAttribute.ATTRIBUTE, null, 2, null));
        // The currency attribute wins. Only when it is missing does the amount's own currency
        // apply, for example no currency attribute plus an amount in EUR gives EUR. When both are
        // missing, the result is an empty string.
        if (currency == null && value != null) {
            currency = value.currency;
        }
        Object stage = values.get(new Attribute(DealStageAttribute.ATTRIBUTE, null, 2, null));
        // The stage name is the label of a PipelineStageData. Any other value type gives an empty
        // stage name below.
        String stageName = stage instanceof PipelineStageData ? ((PipelineStageData) stage).label : null;
        // A missing amount and an amount with a null scope both become BigDecimal.ZERO, so the
        // detail always carries a number.
        BigDecimal scope = value != null && value.scope != null ? value.scope : BigDecimal.ZERO;
        return new GeoDetail.GeoDealDetail(hybridId, name != null ? name : "", entityName, scope, currency != null ? currency : "", stageName != null ? stageName : "", null);
    }
}
