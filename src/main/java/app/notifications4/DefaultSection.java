/*
 * A notification section whose identity ignores title and icon: any two DefaultSection instances
 * are equal and share the class-based hash.
 */
package app.notifications4;

public final class DefaultSection extends NotificationSection {
    public DefaultSection(String str, int i) {
        super(str, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && DefaultSection.class.equals(obj.getClass())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return DefaultSection.class.hashCode();
    }
}
