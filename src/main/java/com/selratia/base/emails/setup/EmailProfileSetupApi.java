/*
 * Declares the remote calls for email profile setup and the value types they exchange. submitSetup
 * sends a SetupRequest, which Gson serializes under the snake_case keys on its fields.
 * fetchSetupStatus asks about a setup by postpone id. Both return untyped RxJava Singles.
 * SetupRequest nests an optional ServerConfig holding IMAP and SMTP ServerAddress entries, and all
 * three types define value-based equals, hashCode and toString. SetupResult's three subtypes model
 * the outcomes: an error with codes, a postponement with a wait and an id to poll with, or success
 * carrying the new EmailProfile.
 */
package com.selratia.base.emails.setup;

import com.selratia.base.api.model.EmailProfile;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import text.StringBuilderHelper;

import java.util.List;

public interface EmailProfileSetupApi {

    /**
     * SetupRequestFactory flat-maps the emitted item through SetupLocalIdHandler, which casts it
     * to SetupResult.
     */
    Single submitSetup(SetupRequest setupRequest);

    public static final class SetupRequest {
        @SerializedName("email")
        private final String email;

        @SerializedName("integration_type")
        private final String integrationType;

        @SerializedName("password")
        private final String password;

        /**
         * Null when no custom server was given. hashCode counts a null server as 0.
         */
        @SerializedName("server")
        private final ServerConfig server;

        public static final class ServerConfig {

            @SerializedName("imap")
            private final ServerAddress imap;

            @SerializedName("smtp")
            private final ServerAddress smtp;

            public static final class ServerAddress {

                @SerializedName("host")
                private final String host;

                @SerializedName("port")
                private final int port;

                /**
                 * Rejects a null host with an exception at construction. The port is stored as
                 * given, with no range check.
                 */
                public ServerAddress(String host2, int port2) {
                    Intrinsics.checkNotNullParameter(host2, "host");
                    this.host = host2;
                    this.port = port2;
                }

                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof ServerAddress)) {
                        return false;
                    }
                    ServerAddress serverAddress = (ServerAddress) other;
                    if (!Intrinsics.areEqual(this.host, serverAddress.host)) {
                        return false;
                    }
                    if (this.port != serverAddress.port) {
                        return false;
                    }
                    return true;
                }

                public int hashCode() {
                    // For host "a" (hash 97) and port 993: 97 * 31 + 993 = 4000.
                    return (this.host.hashCode() * 31) + Integer.hashCode(this.port);
                }

                public String toString() {
                    StringBuilder sb = new StringBuilder("ServerAddress(host=");
                    return StringBuilderHelper.appendAndClose(sb.append(this.host).append(", port="), this.port, ')');
                }
            }

            /**
             * Parameter order is SMTP first, then IMAP; SetupRequestFactory passes them that way.
             */
            public ServerConfig(ServerAddress smtp2, ServerAddress imap2) {
                this.smtp = smtp2;
                this.imap = imap2;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ServerConfig)) {
                    return false;
                }
                ServerConfig serverConfig = (ServerConfig) other;
                if (!Intrinsics.areEqual(this.smtp, serverConfig.smtp)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.imap, serverConfig.imap)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // Dereferences both addresses, so it requires both to be non-null.
                return this.imap.hashCode() + (this.smtp.hashCode() * 31);
            }

            public String toString() {
                return "Server(smtp=" + this.smtp + ", imap=" + this.imap + ")";
            }
        }

        /**
         * SetupRequestFactory passes the full sync level's type string as integrationType.
         */
        public SetupRequest(String integrationType2, String email2, String password2, ServerConfig server2) {
            this.integrationType = integrationType2;
            this.email = email2;
            this.password = password2;
            this.server = server2;
        }

        public final String getEmail() {
            return this.email;
        }

        public final ServerConfig getServer() {
            return this.server;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetupRequest)) {
                return false;
            }
            SetupRequest setupRequest = (SetupRequest) other;
            if (!Intrinsics.areEqual(this.integrationType, setupRequest.integrationType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, setupRequest.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, setupRequest.password)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.server, setupRequest.server)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Chains the fields with multiplier 31, in the order integrationType, email, password,
            // then server. The first three must be non-null.
            int result = ((((this.integrationType.hashCode() * 31) + this.email.hashCode()) * 31) + this.password.hashCode()) * 31;
            ServerConfig serverConfig = this.server;
            return result + (serverConfig == null ? 0 : serverConfig.hashCode());
        }

        public String toString() {
            return "EmailProfileSetupRequest(integrationType=" + this.integrationType + ", email=" + this.email + ", password=" + this.password + ", server=" + this.server + ")";
        }
    }

    /**
     * postponeId is the id handed back in a PostponedResult.
     */
    Single fetchSetupStatus(String postponeId);

    public static abstract class SetupResult {

        public static final class ErrorResult extends SetupResult {
            public final String originalId;
            public final Object errorCodes;
            public final String emailAddress;

            /**
             * Stores the given list as the errorCodes value.
             */
            public ErrorResult(String originalId, String emailAddress, List<String> errorCodes) {
                this.originalId = originalId;
                this.errorCodes = errorCodes;
                this.emailAddress = emailAddress;
            }
        }

        public static final class PostponedResult extends SetupResult {
            /**
             * How long to wait before polling again. postponeId identifies the pending setup for
             * fetchSetupStatus.
             */
            public final int waitTimeSeconds;
            public final String postponeId;

            public PostponedResult(int waitTimeSeconds, String postponeId) {
                super();
                Intrinsics.checkNotNullParameter(postponeId, "postponeId");
                this.waitTimeSeconds = waitTimeSeconds;
                this.postponeId = postponeId;
            }
        }

        public static final class SuccessResult extends SetupResult {
            public final EmailProfile emailProfile;

            public SuccessResult(EmailProfile emailProfile) {
                super();
                this.emailProfile = emailProfile;
            }
        }
    }
}
