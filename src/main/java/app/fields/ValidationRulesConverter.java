package app.fields;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.ResourceSchema;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns the stored deal validation rules into the deal fields that are mandatory in the given
 * stages: a rule applies when one of its criteria selects the stage field with one of the stage ids.
 */
public final class ValidationRulesConverter {

    private ValidationRulesConverter() {
    }

    public static Set<FieldSelector.CompanyFieldSelector> convert(ValidationRulesParser parser, List<ResourceSchema> entries, List<Long> stagesIds) {
        Set<FieldSelector.CompanyFieldSelector> mandatory = new LinkedHashSet<>();
        for (ResourceSchema entry : entries) {
            ValidationRulesConfiguration rules = parser.parseRules(entry);
            if (rules.entityType != EntityType.DEAL || !appliesToStages(rules, stagesIds)) {
                continue;
            }
            for (FieldSelector field : rules.requiredFields) {
                if (field instanceof FieldSelector.CompanyFieldSelector) {
                    mandatory.add((FieldSelector.CompanyFieldSelector) field);
                }
            }
        }
        return mandatory;
    }

    private static boolean appliesToStages(ValidationRulesConfiguration rules, List<Long> stagesIds) {
        for (FieldsCriteria criteria : rules.fieldsCriteria) {
            if (criteria.fieldSelector == FieldSelector.CompanyFieldSelector.Stage.INSTANCE
                    && criteria.value instanceof CriteriaValue.IdSelector
                    && stagesIds.contains(((CriteriaValue.IdSelector) criteria.value).id)) {
                return true;
            }
        }
        return false;
    }
}
