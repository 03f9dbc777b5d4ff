/*
 * Holds an entity's id and type with four unread or pending counts as a filter attribute value.
 * The constructor turns each missing count into 0. Ordering uses the sum of the counts, while
 * equality and hashing use all six fields.
 */
package app.filters;

import com.selratia.base.telderen.HybridId;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import checks.Preconditions;
import com.google.gson.annotations.SerializedName;
import com.google.common.base.MoreObjects;

public final class UnreadCountsAttributeData extends FilterAttribute.Visitable implements Comparable {
	@SerializedName("entity_id")
	public final HybridId entityId;

	@SerializedName("entity_type")
	public final String entityType;

	@SerializedName("unread_messages")
	public final int unreadMessages;

	@SerializedName("unread_emails")
	public final int unreadEmails;

	@SerializedName("overdue_tasks")
	public final int overdueTasks;

	@SerializedName("missed_calls")
	public final int missedCalls;

	public UnreadCountsAttributeData(Integer unreadMessages, Integer unreadEmails, Integer overdueTasks,
			Integer missedCalls, HybridId entityId, String entityType) {
		this.entityId = entityId;
		this.entityType = entityType;
		// Null counts become 0, so neither the int fields nor the total ever see null.
		this.unreadMessages = MoreObjects.firstNonNull(unreadMessages, 0);
		this.unreadEmails = MoreObjects.firstNonNull(unreadEmails, 0);
		this.overdueTasks = MoreObjects.firstNonNull(overdueTasks, 0);
		this.missedCalls = MoreObjects.firstNonNull(missedCalls, 0);
	}

	@Override
	public int compareTo(Object another) {
		// Compares by total alone and returns -1, 0 or 1. For counts 2, 1, 0 and 3 the total is 6,
		// which sorts after a total of 5. Entries with equal totals compare as 0 even when equals
		// says they differ, so a sorted set keeps only one of them.
		return Intrinsics.compare(
				this.getTotalUnread(), ((UnreadCountsAttributeData) another).getTotalUnread());
	}

	public final int getTotalUnread() {
		return unreadMessages + unreadEmails + overdueTasks + missedCalls;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || UnreadCountsAttributeData.class != other.getClass()) {
			return false;
		}
		UnreadCountsAttributeData otherAttribute = ((UnreadCountsAttributeData) other);
		return Preconditions.equal(entityId, otherAttribute.entityId) &&
				Preconditions.equal(entityType, otherAttribute.entityType) &&
				Preconditions.equal(unreadMessages, otherAttribute.unreadMessages) &&
				Preconditions.equal(unreadEmails, otherAttribute.unreadEmails) &&
				Preconditions.equal(overdueTasks, otherAttribute.overdueTasks) &&
				Preconditions.equal(missedCalls, otherAttribute.missedCalls);
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, with the counts boxed.
		return Arrays.hashCode(new Object[]{entityId, entityType, unreadMessages, unreadEmails,
				overdueTasks, missedCalls});
	}

	@Override
	public String toString() {
		MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
		helper.add("EntityId", entityId);
		helper.add("EntityType", entityType);
		// unreadMessages is labelled UnreadTextMessages in this output.
		helper.add("UnreadTextMessages", unreadMessages);
		helper.add("UnreadEmails", unreadEmails);
		helper.add("OverdueTasks", overdueTasks);
		helper.add("MissedCalls", missedCalls);
		return helper.toString();
	}

	@Override
	public <T> T accept(FilterAttribute.Visitor<T> visitor) {
		return visitor.visit(this);
	}
}
