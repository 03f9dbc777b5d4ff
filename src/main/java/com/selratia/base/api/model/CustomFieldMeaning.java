package com.selratia.base.api.model;

/**
 * What a custom field's "meaning" column says the field stands for. The only meaning the app keys
 * on is "industry", which the details screens show with the factory icon.
 */
public final class CustomFieldMeaning {

    public enum Kind {
        FACTORY,
        OTHER
    }

    public static final class Parser {
        public static Kind parse(String meaning) {
            return "industry".equals(meaning) ? Kind.FACTORY : Kind.OTHER;
        }
    }
}
