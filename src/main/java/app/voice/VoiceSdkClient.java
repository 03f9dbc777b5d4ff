/*
 * Abstracts the voice SDK behind four operations: handling push invite data, registering the push
 * token, unregistering it, and connecting an outgoing call. Registration yields a
 * RegistrationResult that is either a Success or a Failure. Both carry the access token and FCM
 * token used, and a Failure also carries the SDK's RegistrationException. A failure thus arrives
 * as a value that RegistrationResultMapper can turn into an error.
 */
package app.voice;

import com.twilio.voice.Call;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.RegistrationException;
import com.twilio.voice.UnregistrationListener;

import kotlin.jvm.internal.Intrinsics;

public interface VoiceSdkClient {

   abstract class RegistrationResult {

      public static final class Failure extends RegistrationResult {

          public final String accessToken;
          public final String fcmToken;
          public final RegistrationException error;

          /**
           * All three values are required; a null token or error throws during construction.
           */
          public Failure(RegistrationException registrationException, String userAccessToken, String fcmPushToken) {
              Intrinsics.checkNotNullParameter(userAccessToken, "accessToken");
              Intrinsics.checkNotNullParameter(fcmPushToken, "fcmToken");
              Intrinsics.checkNotNullParameter(registrationException, "error");
              this.accessToken = userAccessToken;
              this.fcmToken = fcmPushToken;
              this.error = registrationException;
          }

          @Override
          public final boolean equals(Object object) {
              if (this == object) {
                  return true;
              }
              if (!(object instanceof Failure)) {
                  return false;
              } else {
                  Failure other = (Failure)object;
                  if (!Intrinsics.areEqual(this.accessToken, other.accessToken)) {
                      return false;
                  } else if (!Intrinsics.areEqual(this.fcmToken, other.fcmToken)) {
                      return false;
                  } else {
                      return Intrinsics.areEqual(this.error, other.error);
                  }
              }
          }

          @Override
          public final int hashCode() {
              // Combines the three hashes as (a × 31 + b) × 31 + c, using the same fields as
              // equals. No field can be null, because the constructor rejects nulls.
              return (this.accessToken.hashCode() * 31 + this.fcmToken.hashCode()) * 31 + this.error.hashCode();
          }

          @Override
          public final String toString() {
              return "Failure(accessToken=" + this.accessToken + ", fcmToken=" + this.fcmToken + ", error=" + this.error + ")";
          }
      }

      public static final class Success extends RegistrationResult {

          public final String accessToken;
          public final String fcmToken;

          public Success(String userAccessToken, String fcmPushToken) {
              Intrinsics.checkNotNullParameter(userAccessToken, "accessToken");
              Intrinsics.checkNotNullParameter(fcmPushToken, "fcmToken");
              this.accessToken = userAccessToken;
              this.fcmToken = fcmPushToken;
          }

          @Override
          public final boolean equals(Object object) {
              if (this == object) {
                  return true;
              }
              if (!(object instanceof Success)) {
                  return false;
              } else {
                  Success other = (Success)object;
                  if (!Intrinsics.areEqual(this.accessToken, other.accessToken)) {
                      return false;
                  } else {
                      return Intrinsics.areEqual(this.fcmToken, other.fcmToken);
                  }
              }
          }

          @Override
          public final int hashCode() {
              // Uses the same 31-based scheme over the two tokens, in the same order as equals.
              return this.accessToken.hashCode() * 31 + this.fcmToken.hashCode();
          }

          @Override
          public final String toString() {
              StringBuilder builder = new StringBuilder().append("Success(accessToken=").append(this.accessToken).append(", fcmToken=");
              String token = this.fcmToken;
              return builder.append(token).append(')').toString();
          }
      }
   }

   /**
    * Returns whether the push data was handled; the listener receives the invite or cancel.
    */
   boolean handleMessage(CallInviteData callInviteData, CallInviteManager.CallInviteListener callInviteListener);

   void unregister(String userAccessToken, String fcmPushToken, UnregistrationListener unregistrationListener);

   /**
    * In the shown implementation, the Single emits a result even when registration fails.
    */
   io.reactivex.internal.operators.single.SingleCreate<RegistrationResult> register(String userAccessToken, String fcmPushToken);

   /**
    * Starts an outgoing call; the listener receives the call's events.
    */
   Call connect2(ConnectOptions connectOptions, Call.Listener callListener);

}
