package app.mirolix;

import java.util.Objects;

/**
 * Values shown on the overview screen.
 */
public final class FieldValue {

    private FieldValue() {
    }

    /**
     * The greeting texts and the date line; the layout listener picks the longest greeting that
     * fits. Equal texts make equal values, so an unchanged greeting does not rebind.
     */
    public static final class MultiSelectValues {
        public final String greeting;
        public final String shortGreeting;
        public final String fallbackGreeting;
        public final String dateText;

        public MultiSelectValues(String greeting, String shortGreeting, String fallbackGreeting, String dateText) {
            this.greeting = greeting;
            this.shortGreeting = shortGreeting;
            this.fallbackGreeting = fallbackGreeting;
            this.dateText = dateText;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MultiSelectValues)) {
                return false;
            }
            MultiSelectValues other = (MultiSelectValues) obj;
            return Objects.equals(greeting, other.greeting) && Objects.equals(shortGreeting, other.shortGreeting)
                    && Objects.equals(fallbackGreeting, other.fallbackGreeting) && Objects.equals(dateText, other.dateText);
        }

        @Override
        public int hashCode() {
            return Objects.hash(greeting, shortGreeting, fallbackGreeting, dateText);
        }

        @Override
        public String toString() {
            return "MultiSelectValues(greeting=" + greeting + ", shortGreeting=" + shortGreeting
                    + ", fallbackGreeting=" + fallbackGreeting + ", dateText=" + dateText + ')';
        }
    }
}
