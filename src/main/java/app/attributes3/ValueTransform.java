/*
 * Declares a mapping from one Kotlin IntRange to another; implementations set the rule.
 */
package app.attributes3;

import kotlin.ranges.IntRange;

public interface ValueTransform {
    IntRange transform(IntRange transformValue);
}
