/*
 * Calls the uploads API endpoint and holds the Gson models exchanged with it. requestPrivateUrl
 * builds the endpoint URL for the current domain with a uuid query parameter, performs a GET
 * through ApiClient, parses the body as a list of PrivateUrl and returns the first entry's URL.
 * SignatureRequestBody and UploadInfo are value types describing files by name and size for a
 * request body.
 */
package com.selratia.base.files;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.FieldAlias;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.gson.ApiGsonProvider;
import app.api.ApiEndpoints;
import com.google.gson.annotations.SerializedName;
import api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class UploadSignatureClient {

	public final ApiClient client;
	/**
	 * Supplies the domain used to build the uploads endpoint URL.
	 */
	public final ApiEndpoints authProvider;

	@FieldAlias("upload")
	public static final class PrivateUrl {

		@SerializedName("private_url")
		private String privateUrl;

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;

			if (!(obj instanceof PrivateUrl))
				return false;

			PrivateUrl that = (PrivateUrl)obj;
			return Intrinsics.areEqual(this.privateUrl, that.privateUrl);
		}

		@Override
		public int hashCode() {
			// Calls hashCode on privateUrl directly, so the URL must be non-null here even though
			// equals accepts null.
			return this.privateUrl.hashCode();
		}

		@Override
		public String toString() {
			return "PrivateUrl(privateUrl=" + this.privateUrl + ")";
		}

		public String getPrivateUrl() {
			return this.privateUrl;
		}
	}

	public static final class SignatureRequestBody {

		/**
		 * Serialized under the JSON key "files".
		 */
		@SerializedName("files")
		private final List<UploadInfo> uploadInfos;

		public SignatureRequestBody(List<UploadInfo> uploadInfos) {
			this.uploadInfos = uploadInfos;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;

			if (!(obj instanceof SignatureRequestBody))
				return false;

			SignatureRequestBody that = (SignatureRequestBody)obj;
			return Intrinsics.areEqual(this.uploadInfos, that.uploadInfos);
		}

		@Override
		public int hashCode() {
			return this.uploadInfos.hashCode();
		}

		@Override
		public String toString() {
			return "SignatureRequestBody(uploadInfos=" + this.uploadInfos + ")";
		}
	}

	public static final class UploadInfo {

		@SerializedName("file_name")
		private final String fileName;
		@SerializedName("file_size")
		private final Long fileSize;

		/**
		 * Takes the size before the name, the reverse of the field order.
		 */
		public UploadInfo(Long fileSize, String fileName) {
			this.fileName = fileName;
			this.fileSize = fileSize;
		}

		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof UploadInfo)) {
				return false;
			} else {
				UploadInfo that = (UploadInfo)obj;
				if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
					return false;
				} else {
					return Intrinsics.areEqual(this.fileSize, that.fileSize);
				}
			}
		}

		public int hashCode() {
			String name = this.fileName;
			int fileSizeHash = 0;
			// The hash is 31 times the name hash plus the size hash, with 0 for a null part; e.g.
			// a null name and size 7 give 7.
			int result = (name != null ? name.hashCode() : 0) * 31;
			Long size = this.fileSize;

			if (size != null) {
				fileSizeHash = size.hashCode();
			}

			return result + fileSizeHash;
		}

		public String toString() {
			return "UploadInfo(fileName=" + this.fileName +
					", fileSize=" + this.fileSize +
					")";
		}

	}

	public UploadSignatureClient(ApiClient apiClient, ApiEndpoints authProvider) {
		this.client = apiClient;
		this.authProvider = authProvider;
	}

	public final String requestPrivateUrl(String uploadUuid) throws NullAuthTokenException, ApiResponseException, IOException {
		// E.g. uuid "u1" gives the uploads endpoint for the domain with uuid=u1 appended;
		// appendQueryParameter encodes the value.
		String signatureUrl = ApiEndpoints.uploads.buildUri(authProvider.getDomain()).buildUpon().appendQueryParameter("uuid", uploadUuid).build().toString();
		ApiClient.ApiResponse response = client.get(signatureUrl);
		if (response.isSuccessful()) {
			Type listType = (new PrivateUrlListType()).getType();
			// The body is read with the shared API Gson instance as a JSON array of PrivateUrl
			// objects.
			List list = (List)ApiGsonProvider.gson.fromJson(response.body(), listType);
			// An empty array is an error even on a successful response, since there is no URL to
			// return; entries past the first are ignored.
			if (list.isEmpty()) {
				throw new ApiResponseException(response.code(), "Received empty list of private urls");
			} else {
				// Returns null if the first object lacks private_url, since Gson leaves the field
				// unset.
				return ((PrivateUrl)list.get(0)).getPrivateUrl();
			}
		} else {
			// An unsuccessful response raises ApiResponseException with its code and message.
			throw new ApiResponseException(response.code(), response.message());
		}
	}
}
