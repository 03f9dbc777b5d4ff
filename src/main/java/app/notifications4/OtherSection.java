/*
 * A section type in which every instance equals every other, whatever its title or icon. The hash
 * comes from the class alone, so equal instances hash alike.
 */
package app.notifications4;


import java.util.Arrays;

public final class OtherSection extends NotificationSection {
    public OtherSection(String str, int i) {
        super(str, i);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && com.google.common.base.Objects.equal(OtherSection.class, obj.getClass());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{OtherSection.class});
    }
}
