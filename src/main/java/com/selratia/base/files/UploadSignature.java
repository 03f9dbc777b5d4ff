/*
 * Gson model of one upload signature entry; each field is filled from the JSON key in its
 * SerializedName and read through a getter. With no setters or constructor arguments, values come
 * only from deserialization, and UploadSignatureListType parses an array of these.
 */
package com.selratia.base.files;

import com.google.gson.annotations.SerializedName;

public final class UploadSignature {

	/**
	 * Stays 0 when the key is absent, while the String fields stay null.
	 */
	@SerializedName("success_action_status")
	private int successActionStatus;
	@SerializedName("access_key_id")
	private String accessKeyId;
	@SerializedName("upload_url")
	private String uploadUrl;
	@SerializedName("signature")
	private String signature;
	@SerializedName("policy")
	private String policy;
	@SerializedName("key")
	private String key;
	@SerializedName("uuid")
	private String uuid;
	@SerializedName("acl")
	private String acl;

	public final String getAccessKeyId() {
		return this.accessKeyId;
	}

	public final String getAcl() {
		return this.acl;
	}

	public final String getKey() {
		return this.key;
	}

	public final String getPolicy() {
		return this.policy;
	}

	public final String getSignature() {
		return this.signature;
	}

	public final int getSuccessActionStatus() {
		return this.successActionStatus;
	}

	public final String getUploadUrl() {
		return this.uploadUrl;
	}

	public final String getUuid() {
		return this.uuid;
	}
}
