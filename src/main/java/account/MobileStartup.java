/*
 * Immutable value holding startup data: lead statuses, resource schemas and three optional account
 * settings. equals, hashCode and toString each use all five fields. The two lists must be
 * non-null, while the other three may be null. EMPTY supplies a ready instance with empty lists
 * and no optional data.
 */
package account;

import androidx.annotation.Nullable;

import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.VoicePreference;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MobileStartup {

    /**
     * Kotlin's EmptyList equals any other empty List, so an instance built from fresh empty lists
     * and null optionals compares equal to EMPTY. Its hashCode folds 1, 32, 992, 30752 to 953312.
     */
    public static final MobileStartup EMPTY = new MobileStartup(EmptyList.INSTANCE, EmptyList.INSTANCE, null, null, null);

    public final List<LeadStatus> leadsStatuses;
    public final List<ResourceSchema> validationRulesConfigurations;
    @Nullable
    public final AccountPlan subscription;
    @Nullable
    public final VoicePreference voicePreferences;
    @Nullable
    public final AccountInfo mapAccountInfo;

    public MobileStartup(final List<LeadStatus> leadsStatuses,
                         final List<ResourceSchema> validationRulesConfigurations,
                         @Nullable final AccountPlan subscription,
                         @Nullable final VoicePreference voicePreferences,
                         @Nullable final AccountInfo mapAccountInfo) {
        this.leadsStatuses = leadsStatuses;
        this.validationRulesConfigurations = validationRulesConfigurations;
        this.subscription = subscription;
        this.voicePreferences = voicePreferences;
        this.mapAccountInfo = mapAccountInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MobileStartup)) {
            return false;
        }

        final MobileStartup that = (MobileStartup) o;

        // The lists are compared by calling equals on this instance's own field, so a null list
        // here throws NullPointerException instead of returning false.
        if (!leadsStatuses.equals(that.leadsStatuses)) {
            return false;
        }
        if (!validationRulesConfigurations.equals(that.validationRulesConfigurations)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal,
        // so the optional fields need no null checks of their own.
        if (!Intrinsics.areEqual(subscription, that.subscription)) {
            return false;
        }
        if (!Intrinsics.areEqual(voicePreferences, that.voicePreferences)) {
            return false;
        }
        if (!Intrinsics.areEqual(mapAccountInfo, that.mapAccountInfo)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the 31 multiplier in declaration order. A null optional adds 0,
        // which keeps equal objects (two nulls count as equal) at the same hash.
        int result = leadsStatuses.hashCode();
        result = 31 * result + validationRulesConfigurations.hashCode();
        result = 31 * result + (subscription != null ? subscription.hashCode() : 0);
        result = 31 * result + (voicePreferences != null ? voicePreferences.hashCode() : 0);
        result = 31 * result + (mapAccountInfo != null ? mapAccountInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields are joined by string concatenation, so null optionals print as the word null.
        return "MobileStartup(" +
                "leadsStatuses=" + leadsStatuses +
                ", validationRulesConfigurations=" + validationRulesConfigurations +
                ", subscription=" + subscription +
                ", voicePreferences=" + voicePreferences +
                ", mapAccountInfo=" + mapAccountInfo +
                ')';
    }
}
