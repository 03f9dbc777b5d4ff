/*
 * Pairs a headset's nullable name with whether its audio is connected.
 */
package app.handlers

data class HeadsetInfo(val name: String?, val audioConnected: Boolean)
