/*
 * Enumerates the call, email and text mediums, each tied to a lowercase code. Companion.fromCode
 * scans the constants in declaration order and returns the first whose code matches exactly, with
 * case counting.
 */
package app.filters;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Medium of a communication, with each constant holding a lowercase code string.
 */
public enum CommunicationMedium {
    CALL("call"),
    EMAIL("email"),
    TEXT("text");

    public static final Companion Companion = new Companion();
    private final String code;

    public static final class Companion {
        public final CommunicationMedium fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            for (CommunicationMedium medium : CommunicationMedium.values()) {
                if (medium.code.equals(code)) {
                    return medium;
                }
            }
            // An unknown or differently cased code, such as "Call", throws NoSuchElementException
            // instead of returning null.
            throw new NoSuchElementException("No medium with code " + code);
        }
    }

    CommunicationMedium(String code) {
        this.code = code;
    }
}
