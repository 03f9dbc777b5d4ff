/*
 * Records one feedback value given on an email, together with its email, account and user ids, on
 * top of BaseModel's fields. Its Table syncs these rows in the "email_feedback" table under the
 * remote name "email_feedbacks".
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class EmailFeedback extends BaseModel {

	@SerializedName("email_id")
	@Column("email_id")
	public long emailId;

	@SerializedName("account_id")
	@Column("account_id")
	public long accountId;

	@SerializedName("user_id")
	@Column("user_id")
	public long userId;

	@SerializedName("value")
	@Column("value")
	public String value;

	public static final class Table extends
			AbstractResourceSync<EmailFeedback> {

		@Override
		public final String getTableName() {
			return "email_feedback";
		}

		@Override
		public final Class<EmailFeedback> getModelClass() {
			return EmailFeedback.class;
		}

		@Override
		public final String getRemoteIdColumn() {
			return "email_feedbacks";
		}

		public Table(final ContentProviderClient resolver) {
			super(resolver);
		}
	}
}
