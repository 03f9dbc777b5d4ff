package collectionutil;

import com.selratia.base.customfields.CustomFieldChoice;

import java.util.List;

/**
 * The choices of a list custom field, from which a stored value (a choice id) is read back.
 */
public final class CustomFieldChoiceList {

    public final List<CustomFieldChoice> choices;

    public CustomFieldChoiceList(List<CustomFieldChoice> choices) {
        this.choices = choices;
    }
}
