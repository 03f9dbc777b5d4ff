package app.notifications4;

import fn.b_2;

import java.util.Arrays;

/**
 * Any two OtherSection instances are equal regardless of title or icon.
 */
public final class OtherSection extends NotificationSection {
    public OtherSection(String str, int i) {
        super(str, i);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && b_2.x(OtherSection.class, obj.getClass());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{OtherSection.class});
    }
}
