/*
 * Groups the seven values one user sync returns, from the account profile to the account info,
 * into one object with final fields. equals and hashCode both cover all seven fields through
 * Objects, so two results are equal when each pair of fields is equal or both null, and equal
 * results hash alike. toString prints every field by name.
 */
package account;

import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.VoicePreference;

import java.util.List;
import java.util.Objects;

public final class SyncUserResult {
    public final Account profile;
    public final User user;
    public final List<LeadStatus> leadStatuses;
    public final List<ResourceSchema> validationRules;
    public final AccountPlan subscription;
    public final VoicePreference voicePreferences;
    public final AccountInfo mapAccountInfo;

    /**
     * Stores each argument as given, with no null checks; the two lists are kept by reference, so
     * a caller that later changes one also changes this result's equality and hash.
     */
    public SyncUserResult(final Account profile,
                          final User user,
                          final List<LeadStatus> leadStatuses,
                          final List<ResourceSchema> validationRules,
                          final AccountPlan subscription,
                          final VoicePreference voicePreferences,
                          final AccountInfo mapAccountInfo) {
        this.profile = profile;
        this.user = user;
        this.leadStatuses = leadStatuses;
        this.validationRules = validationRules;
        this.subscription = subscription;
        this.voicePreferences = voicePreferences;
        this.mapAccountInfo = mapAccountInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof SyncUserResult)) {
            return false;
        }

        final SyncUserResult that = (SyncUserResult) o;

        return Objects.equals(profile, that.profile)
                && Objects.equals(user, that.user)
                && Objects.equals(leadStatuses, that.leadStatuses)
                && Objects.equals(validationRules, that.validationRules)
                && Objects.equals(subscription, that.subscription)
                && Objects.equals(voicePreferences, that.voicePreferences)
                && Objects.equals(mapAccountInfo, that.mapAccountInfo);
    }

    @Override
    public int hashCode() {
        // Lists the same fields as equals; a field added to one method and not the other would let
        // equal results hash differently.
        return Objects.hash(profile, user, leadStatuses, validationRules, subscription, voicePreferences, mapAccountInfo);
    }

    @Override
    public String toString() {
        return "SyncUserResult(" +
                "profile=" + profile +
                ", user=" + user +
                ", leadStatuses=" + leadStatuses +
                ", validationRules=" + validationRules +
                ", subscription=" + subscription +
                ", voicePreferences=" + voicePreferences +
                ", mapAccountInfo=" + mapAccountInfo +
                ')';
    }
}
