/*
 * Maps each actor type to a lowercase string code and back, so stored or transmitted codes can be
 * turned into constants.
 */
package app.enums;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;

public enum ActorType {
    PERSON("person"),
    INTEGRATION("integration");

    private final String code;

    ActorType(final String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static final ActorTypeFinder Companion = new ActorTypeFinder();

    public static final class ActorTypeFinder {
        /**
         * Walks values() in declaration order and returns the first constant whose code equals the
         * argument; an unknown code or null gives null, for example "integration" gives
         * INTEGRATION.
         */
        public static ActorType fromCode(final String code) {
            Iterator<ActorType> iterator = Arrays.asList(ActorType.values()).iterator();

            ActorType actorType;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                actorType = iterator.next();
            } while (!Intrinsics.areEqual(actorType.getCode(), code));

            return actorType;
        }
    }
}
