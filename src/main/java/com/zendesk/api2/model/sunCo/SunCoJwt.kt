/*
 * Gson-mapped holder for an external id and two JWT strings, read from matching JSON keys.
 */
package com.zendesk.api2.model.sunCo

import com.google.gson.annotations.SerializedName

data class SunCoJwt(
        @SerializedName("externalId") val externalId: String,
        @SerializedName("jwt") val jwt: String,
        @SerializedName("productInstanceJwt") val productInstanceJwt: String
)
