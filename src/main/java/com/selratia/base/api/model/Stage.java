/*
 * Fixed pipeline stages, each with a numeric id and a text code. IS_ACTIVE separates open stages
 * from closed ones, and FROM_ID, of and fromId turn an id back into a stage.
 */
package com.selratia.base.api.model;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

public enum Stage {

    INCOMING(1, "incoming"),
    QUALIFIED(2, "qualified"),
    QUOTE(3, "quote"),
    CUSTOM1(5, "custom1"),
    CUSTOM2(6, "custom2"),
    CUSTOM3(7, "custom3"),
    /**
     * Declaration order is not id order: CLOSURE has id 4 but comes after the custom stages, so
     * values() and ordinal() follow declaration order.
     */
    CLOSURE(4, "closure"),
    WON(8, "won"),
    UNQUALIFIED(9, "unqualified"),
    LOST(10, "lost");

    /**
     * Active means any stage other than WON, UNQUALIFIED and LOST.
     */
    public static final Predicate<Stage> IS_ACTIVE = new Predicate<Stage>() {
        @Override
        public boolean apply(Stage input) {
            return input != WON && input != UNQUALIFIED && input != LOST;
        }
    };
    public static final Function<Integer, Stage> FROM_ID = new Function<Integer, Stage>() {

        @Override
        public Stage apply(Integer input) {
            return fromId(input);
        }
    };
    private final int mId;
    private final String mCode;

    Stage(int id, String code) {
        mId = id;
        mCode = code;
    }

    /**
     * The adapters' name for FROM_ID.
     */
    public static Stage of(Integer id) {
        // A null id throws NullPointerException when it is unboxed for fromId.
        return FROM_ID.apply(id);
    }

    /**
     * Linear scan over values(); an unknown id such as 11 throws IllegalArgumentException.
     */
    public static Stage fromId(int id) {
        for (final Stage stage : Stage.values()) {
            if (stage.getId() == id) {
                return stage;
            }
        }
        throw new IllegalArgumentException("Cannot find Stage with id " + id);
    }

    public final String getCode() {
        return mCode;
    }

    public final int getId() {
        return mId;
    }

}
