/*
 * Models a Bluetooth headset's lifecycle as events. Seven value classes carry a device name for
 * the device link and for the audio link, and two singletons, Idle and Unknown, carry none.
 * HeadsetStateFlow filters these by exact subclass to trigger SCO side effects, and StateMapper
 * turns each into an optional DeviceState. In the named classes, equality compares subclass and
 * name, which the stream's distinct-until-changed steps rely on to drop repeats.
 */
package app.handlers;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionState {
    /**
     * May return null; Idle and Unknown always return null.
     */
    public abstract String deviceName();

    /**
     * StateMapper maps this to an active DeviceState, and HeadsetStateFlow uses the latest one to
     * decide whether a DeviceDisconnected is passed on.
     */
    public static final class AudioConnected extends ConnectionState {
        public final String deviceName;

        public AudioConnected(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public final String deviceName() {
            return this.deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            // Only another AudioConnected with an equal name matches, and Intrinsics.areEqual
            // treats two null names as equal; AudioConnecting("A") is not equal to
            // AudioConnected("A").
            return this == obj || ((obj instanceof AudioConnected) && Intrinsics.areEqual(this.deviceName, ((AudioConnected) obj).deviceName));
        }

        @Override
        public final int hashCode() {
            String str = this.deviceName;
            // A null name hashes to 0, which keeps hashCode consistent with equals when both names
            // are null.
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public final String toString() {
            // The text starts with the class name and field label, for example
            // AudioConnected(deviceName=, and Builders.appendClosing receives the name and the
            // closing parenthesis.
            return Builders.appendClosing(new StringBuilder("AudioConnected(deviceName="), this.deviceName, ')');
        }
    }

    /**
     * StateMapper maps this to an inactive DeviceState; no handler reacts to it.
     */
    public static final class AudioConnecting extends ConnectionState {
        public final String deviceName;

        public AudioConnecting(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public final String deviceName() {
            return this.deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof AudioConnecting) && Intrinsics.areEqual(this.deviceName, ((AudioConnecting) obj).deviceName));
        }

        @Override
        public final int hashCode() {
            String str = this.deviceName;
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("AudioConnecting(deviceName="), this.deviceName, ')');
        }
    }

    /**
     * Handled by HeadsetAudioStarter, which may force an SCO restart; StateMapper maps it to an
     * inactive DeviceState.
     */
    public static final class AudioDisconnected extends ConnectionState {
        public final String deviceName;

        public AudioDisconnected(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public final String deviceName() {
            return this.deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof AudioDisconnected) && Intrinsics.areEqual(this.deviceName, ((AudioDisconnected) obj).deviceName));
        }

        @Override
        public final int hashCode() {
            String str = this.deviceName;
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("AudioDisconnected(deviceName="), this.deviceName, ')');
        }
    }

    /**
     * Each occurrence triggers startSco(false) in HeadsetStateFlow before StateMapper maps it to
     * an inactive DeviceState.
     */
    public static final class DeviceConnected extends ConnectionState {
        public final String deviceName;

        public DeviceConnected(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public final String deviceName() {
            return this.deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof DeviceConnected) && Intrinsics.areEqual(this.deviceName, ((DeviceConnected) obj).deviceName));
        }

        @Override
        public final int hashCode() {
            String str = this.deviceName;
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("DeviceConnected(deviceName="), this.deviceName, ')');
        }
    }

    /**
     * StateMapper gives the same inactive DeviceState as for DeviceConnected, but no side effect
     * is attached.
     */
    public static final class DeviceConnecting extends ConnectionState {
        public final String deviceName;

        public DeviceConnecting(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public final String deviceName() {
            return this.deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof DeviceConnecting) && Intrinsics.areEqual(this.deviceName, ((DeviceConnecting) obj).deviceName));
        }

        @Override
        public final int hashCode() {
            String str = this.deviceName;
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("DeviceConnecting(deviceName="), this.deviceName, ')');
        }
    }

    /**
     * StateMapper.FILTER removes this from the main stream, and it is readmitted only when its
     * name matches the latest AudioConnected; it maps to an absent state.
     */
    public static final class DeviceDisconnected extends ConnectionState {
        public final String deviceName;

        public DeviceDisconnected(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public final String deviceName() {
            return this.deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof DeviceDisconnected) && Intrinsics.areEqual(this.deviceName, ((DeviceDisconnected) obj).deviceName));
        }

        @Override
        public final int hashCode() {
            String str = this.deviceName;
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("DeviceDisconnected(deviceName="), this.deviceName, ')');
        }
    }

    /**
     * Still maps to an inactive DeviceState that keeps the name.
     */
    public static final class DeviceDisconnecting extends ConnectionState {
        public final String deviceName;

        public DeviceDisconnecting(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public final String deviceName() {
            return this.deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof DeviceDisconnecting) && Intrinsics.areEqual(this.deviceName, ((DeviceDisconnecting) obj).deviceName));
        }

        @Override
        public final int hashCode() {
            String str = this.deviceName;
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("DeviceDisconnecting(deviceName="), this.deviceName, ')');
        }
    }

    /**
     * There is no equals override, so equality is identity and StateMapper recognizes only this
     * shared IDLE instance.
     */
    public static final class Idle extends ConnectionState {
        public static final Idle IDLE = new Idle();

        @Override
        public final String deviceName() {
            return null;
        }
    }

    /**
     * Like Idle, equality is identity and the name is null; any instance other than UNKNOWN makes
     * StateMapper throw NoWhenBranchMatchedException.
     */
    public static final class Unknown extends ConnectionState {
        public static final Unknown UNKNOWN = new Unknown();

        @Override
        public final String deviceName() {
            return null;
        }
    }
}
