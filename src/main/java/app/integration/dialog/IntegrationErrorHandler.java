/*
 * Each handler names its setup codes in errorTypes and reacts to them in handleErrors.
 */
package app.integration.dialog;

import com.google.common.collect.Sets;

import java.util.EnumSet;

public abstract class IntegrationErrorHandler {
    public abstract EnumSet errorTypes();

    public abstract void handleErrors(Sets.SetView errors);
}
