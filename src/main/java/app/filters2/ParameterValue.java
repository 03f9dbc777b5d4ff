/*
 * Serializable immutable pair of a position index and a nullable boxed integer label.
 */
package app.filters2;

import java.io.Serializable;

public final class ParameterValue implements Serializable {

    public final int index;
    public final Integer label;

    public ParameterValue(int index, Integer label) {
        this.label = label;
        this.index = index;
    }
}
