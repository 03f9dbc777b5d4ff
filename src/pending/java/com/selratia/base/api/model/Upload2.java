package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import json.JsonName;
import orm.DbColumn;
import query.QueryBuilder;

public class Upload2 extends BaseModel {

	public static final class UploadTable extends AbstractResourceSync<Upload2> {

		public UploadTable(ContentProviderClient resolver) {
			super(resolver);
		}

		@Override
		public final String getTableName() {
			return "upload";
		}

		@Override
		public final String getRemoteIdColumn() {
			return "uploads";
		}

		@Override
		public final QueryBuilder createModifiedQuery(int batchSize) {
			QueryBuilder builder = super.createModifiedQuery(batchSize);
			builder.selection.append("uuid IS NOT NULL", new Object[0]);
			return builder;
		}

		@Override
		public final Class<Upload2> getModelClass() {
			return Upload2.class;
		}
	}

	@DbColumn("file_name")
	@JsonName("uploaded_file_name")
	public String fileName;

	@DbColumn("content_type")
	@JsonName("uploaded_content_type")
	public String contentType;

	@DbColumn("file_size")
	@JsonName("uploaded_file_size")
	public long fileSize;

	@DbColumn("uuid")
	@JsonName("uploaded_uuid")
	public String uuid;

	/**
	 * These local-only columns have no JSON name, so they are stored but never sent or read over
	 * the wire.
	 */
	@DbColumn(value = "local_uri", treatNullAsDefault = true)
	public String localUri;

	@DbColumn(value = "notified", treatNullAsDefault = true)
	public Boolean notified;

	@DbColumn(value = "cached", treatNullAsDefault = true)
	public Boolean cached;

	@DbColumn("user_id")
	@JsonName("user_id")
	public long userId;

	/**
	 * No DbColumn, so origin goes only to the JSON payload and is always "documents" unless set.
	 */
	@JsonName("origin")
	private String origin = "documents";
}
