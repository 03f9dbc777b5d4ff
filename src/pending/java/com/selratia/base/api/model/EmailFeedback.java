package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import persistence.DbColumn;
import serialization.JsonName;

public class EmailFeedback extends BaseModel {

	@JsonName("email_id")
	@DbColumn("email_id")
	public long emailId;

	@JsonName("account_id")
	@DbColumn("account_id")
	public long accountId;

	@JsonName("user_id")
	@DbColumn("user_id")
	public long userId;

	@JsonName("value")
	@DbColumn("value")
	public String value;

	/**
	 * Binds EmailFeedback rows to the local table and to the remote collection name.
	 */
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
			// Collection name on the server, plural of the table name.
			return "email_feedbacks";
		}

		public Table(final ContentProviderClient resolver) {
			super(resolver);
		}
	}
}
