/*
 * Gson type token for parsing a JSON array into a list of PrivateUrl.
 */
package com.selratia.base.files;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PrivateUrlListType extends TypeToken<List<? extends UploadSignatureClient.PrivateUrl>> {}
