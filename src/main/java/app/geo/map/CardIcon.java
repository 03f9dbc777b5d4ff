/*
 * Models the icon shown beside a map detail-card row as eleven stateless marker classes, each
 * reached through a shared instance field, plus CircleColor, which carries a color int.
 * resolveDrawable turns any of these into a Drawable. For a marker it loads a fixed drawable
 * resource through loadDrawable, and for CircleColor it builds one from the color. Markers are
 * matched by identity against their instance fields, so callers must pass those instances rather
 * than new objects.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.selratia.base.R;
import com.selratia.base.util.ViewUtils;
import jq.StringBuilderHelper;

import kotlin.NoWhenBranchMatchedException;

public abstract class CardIcon {
    /**
     * Marker variants like this one add no fields and keep Object's identity equals, so only the
     * instance field matches in resolveDrawable. A separately constructed object reaches the final
     * throw instead.
     */
    public static final class BuildingIcon extends CardIcon {
        public static final BuildingIcon instance = new BuildingIcon();
    }

    public static final class BuildingInverseIcon extends CardIcon {
        public static final BuildingInverseIcon instance = new BuildingInverseIcon();
    }

    public static final class CircleColor extends CardIcon {
        /**
         * Passed unchanged to ViewUtils.createOvalDrawable when resolved, and the sole basis of
         * equality and hash code.
         */
        public final int color;

        public CircleColor(int color) {
            this.color = color;
        }

        /**
         * Value equality: two CircleColor objects with the same color are equal, so DetailCardRow
         * comparisons treat equal colors as the same icon.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CircleColor) {
                    return this.color == ((CircleColor) obj).color;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return Integer.hashCode(this.color);
        }

        public final String toString() {
            return StringBuilderHelper.appendIndexAndChar(new StringBuilder("CircleColor(color="), this.color, ')');
        }
    }

    public static final class ContactsAccentIcon extends CardIcon {
        public static final ContactsAccentIcon instance = new ContactsAccentIcon();
    }

    public static final class ContactsIcon extends CardIcon {
        public static final ContactsIcon instance = new ContactsIcon();
    }

    public static final class ContactsInverseIcon extends CardIcon {
        public static final ContactsInverseIcon instance = new ContactsInverseIcon();
    }

    public static final class DealsIcon extends CardIcon {
        public static final DealsIcon instance = new DealsIcon();
    }

    public static final class DealsInverseIcon extends CardIcon {
        public static final DealsInverseIcon instance = new DealsInverseIcon();
    }

    public static final class LeadIcon extends CardIcon {
        public static final LeadIcon instance = new LeadIcon();
    }

    public static final class BuildingBlackIcon extends CardIcon {
        public static final BuildingBlackIcon instance = new BuildingBlackIcon();
    }

    public static final class LeadsInverseIcon extends CardIcon {
        public static final LeadsInverseIcon instance = new LeadsInverseIcon();
    }

    public static final class UnqualifiedLeadIcon extends CardIcon {
        public static final UnqualifiedLeadIcon instance = new UnqualifiedLeadIcon();
    }

    /**
     * Loads the resource through ContextCompat and fails with an exception from checkNotNull
     * rather than returning null when no drawable comes back.
     */
    public static final Drawable loadDrawable(Context context, int res) {
        int sdkInt = Build.VERSION.SDK_INT;
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, res);
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }

    /**
     * Tests each marker by equality with its shared instance, then falls back to a type check for
     * CircleColor. The order of the marker checks does not change the result, because each marker
     * matches only its own instance.
     */
    public final Drawable resolveDrawable(Context context) {
        Drawable drawable;
        if (equals(LeadsInverseIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_leads_inverse);
        } else if (equals(LeadIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.map_detail_card_lead);
        } else if (equals(UnqualifiedLeadIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.map_detail_card_unqalified_lead);
        } else if (equals(BuildingInverseIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_building_inverse);
        } else if (equals(BuildingIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_building);
        } else if (equals(BuildingBlackIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_building_black);
        } else if (equals(ContactsInverseIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_contacts_inverse);
        } else if (equals(ContactsIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_contacts);
        } else if (equals(ContactsAccentIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_contacts_accent);
        } else if (equals(DealsInverseIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_deals_inverse);
        } else if (equals(DealsIcon.instance)) {
            drawable = loadDrawable(context, R.drawable.ic_material_deals);
        } else if (this instanceof CircleColor) {
            drawable = ViewUtils.createOvalDrawable(((CircleColor) this).color);
        } else {
            // Reached by any CardIcon that is neither a shared marker instance nor a CircleColor,
            // such as a newly constructed marker or another subclass.
            throw new NoWhenBranchMatchedException();
        }
        return drawable;
    }
}
