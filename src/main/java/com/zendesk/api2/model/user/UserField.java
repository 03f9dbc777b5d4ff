/*
 * Describes one custom user field definition: key, title, type, position, active flag,
 * description, dropdown options and a validation pattern. equals compares all eight fields and
 * hashCode hashes the same eight, so equal definitions hash alike.
 */
package com.zendesk.api2.model.user;

import com.zendesk.api2.model.ticket.CustomFieldOption;

import java.util.List;
import java.util.Objects;

public class UserField {

    private Boolean active;
    private String key;
    private String description;
    private Integer position;
    private String title;
    private UserFieldType type;
    /**
     * Compared with List.equals, so the same options in a different order make two fields unequal.
     */
    private List<CustomFieldOption> customFieldOptions;
    private String  regexpForValidation;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        UserField userField = (UserField) object;

        // Checks the fields in the order active, key, description, position, title, type, options,
        // pattern, and returns false at the first mismatch. The type is compared with !=, which
        // works because each enum constant exists only once.
        return
                !Objects.equals(active, userField.active) ? false : (
                        !key.equals(userField.key) ? false : !Objects.equals(description, userField.description) ? false : (
                            !Objects.equals(position, userField.position) ? false : (
                                    !title.equals(userField.title) ? false : (
                                    type != userField.type ? false : (
                                        !Objects.equals(customFieldOptions, userField.customFieldOptions) ? false : Objects.equals(regexpForValidation, userField.regexpForValidation)
                            )))));
      }

    public List<CustomFieldOption> getCustomFieldOptions() {
        return customFieldOptions;
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    public Integer getPosition() {
        return position;
    }

    public String getRegexpForValidation() {
        return regexpForValidation;
    }

    public String getTitle() {
        return title;
    }

    public UserFieldType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hashes.
        return Objects.hash(active, key, description, position, title, type, customFieldOptions, regexpForValidation);
    }

    public Boolean isActive() {
        return active;
    }
}
