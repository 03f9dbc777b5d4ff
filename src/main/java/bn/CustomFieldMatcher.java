package bn;

import app.customfields.CustomFieldType;

import com.selratia.base.api.model.CustomField;

import java.util.Objects;

/**
 * Whether a lead's custom field can carry its value over to a field of the same type on the deal,
 * person or company that the lead converts to.
 */
public final class CustomFieldMatcher {
    private CustomFieldMatcher() {
    }

    /**
     * List fields always match, as their choices are matched by text and unknown ones added; any
     * other field matches when both are set up alike.
     */
    public static boolean isCompatible(CustomField source, CustomField target) {
        String type = source.type;
        if (Objects.equals(type, CustomFieldType.LIST.getLabel()) || Objects.equals(type, CustomFieldType.MULTI_SELECT_LIST.getLabel())) {
            return true;
        }
        return Objects.equals(source.settings, target.settings);
    }
}
