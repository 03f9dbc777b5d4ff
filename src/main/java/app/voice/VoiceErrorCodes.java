/*
 * Registration error codes that RetryErrorPredicate treats as retryable.
 */
package app.voice;

import kotlin.collections.SetsKt;
import java.util.Set;

public final class VoiceErrorCodes {

    public static final Set<Integer> RETRYABLE_ERROR_CODES = SetsKt.setOf(new Integer[]{31301, 31404, 31408, 31500, 31502, 31503, 31504});
}
