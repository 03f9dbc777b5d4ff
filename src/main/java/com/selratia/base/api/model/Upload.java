/*
 * Model of an uploaded file, with public fields filled directly. Server metadata uses JSON keys
 * with the uploaded_ prefix, and some local state has columns only. Its nested sync table narrows
 * the query for modified rows.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;
import query.QueryBuilder;

public class Upload extends BaseModel {

	public static final class UploadTable extends AbstractResourceSync<Upload> {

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
			// Adds uuid IS NOT NULL to the base modified query, so an upload whose uuid is still
			// null stays out of the batch until it gets one.
			QueryBuilder builder = super.createModifiedQuery(batchSize);
			builder.selection.append("uuid IS NOT NULL", new Object[0]);
			return builder;
		}

		@Override
		public final Class<Upload> getModelClass() {
			return Upload.class;
		}
	}

	@Column("file_name")
	@SerializedName("uploaded_file_name")
	public String fileName;

	@Column("content_type")
	@SerializedName("uploaded_content_type")
	public String contentType;

	@Column("file_size")
	@SerializedName("uploaded_file_size")
	public long fileSize;

	@Column("uuid")
	@SerializedName("uploaded_uuid")
	public String uuid;

	/**
	 * These three columns have no SerializedName, and with treatNullAsDefault a null leaves the
	 * column to its default.
	 */
	@Column(value = "local_uri", treatNullAsDefault = true)
	public String localUri;

	@Column(value = "notified", treatNullAsDefault = true)
	public Boolean notified;

	@Column(value = "cached", treatNullAsDefault = true)
	public Boolean cached;

	/**
	 * The user id is a primitive long, so an absent value reads as 0.
	 */
	@Column("user_id")
	@SerializedName("user_id")
	public long userId;

	/**
	 * No Column, so origin goes only to the JSON payload and is always "documents" unless set.
	 */
	@SerializedName("origin")
	private String origin = "documents";
}
