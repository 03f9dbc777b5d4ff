package validation;

import android.content.res.Resources;

/**
 * Where the names of missing mandatory fields come from: the resources for the built-in fields
 * and the loader for the custom ones.
 */
public final class ValidationMessages {

    public final Resources resources;
    public final ValidationFieldsLoader loaders;

    public ValidationMessages(Resources resources, ValidationFieldsLoader loaders) {
        this.resources = resources;
        this.loaders = loaders;
    }
}
