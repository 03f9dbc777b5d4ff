package app.attributes3;

import transform.TransformValue;

/**
 * Maps one TransformValue to another.
 */
public interface ValueTransform {
    TransformValue transform(TransformValue transformValue);
}
