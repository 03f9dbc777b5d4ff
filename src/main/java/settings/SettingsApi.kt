package settings

import api.ApiClient
import app.api.ApiEndpoints
import com.google.gson.Gson

/*
 * The settings update that TaskCallable's kind 13 sends: a PUT of the value, wrapped with empty
 * metadata, to the account's settings. That branch is all that names these classes, and nothing starts it.
 */

class SettingsApiClient(@JvmField val endpoints: ApiEndpoints, @JvmField val gson: Gson, @JvmField val apiClient: ApiClient)

class SettingsUpdate(@JvmField val value: Any?)

class SettingsPayload(@JvmField val data: Any?)

class SettingsMetadata

class SettingsRequest(@JvmField val data: SettingsPayload, @JvmField val meta: SettingsMetadata)
