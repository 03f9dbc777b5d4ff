/*
 * Holds two strings and offers two uses of them. As a SingleOnSubscribe it registers with Twilio
 * Voice on the FCM channel, passing them as access token and FCM token. As a Supplier it builds a
 * WhereClauses column from them.
 */
package filters;

import com.google.common.base.Supplier;
import com.twilio.voice.Voice;

import sql.WhereClauses;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import app.voice.RegistrationListenerAdapter;

public final class FcmRegistrar implements Supplier, SingleOnSubscribe {
  public final String accessToken;
  public final String fcmToken;

  public FcmRegistrar(final String accessToken, String fcmToken) {
    this.accessToken = accessToken;
    this.fcmToken = fcmToken;
  }

  @Override
  public final void subscribe(final SingleEmitter emitter) {
    // The emitter goes to RegistrationListenerAdapter; nothing is emitted directly here, so the
    // Single's result comes only through that listener.
    Voice.register(this.accessToken, Voice.RegistrationChannel.FCM, this.fcmToken, new RegistrationListenerAdapter(emitter));
  }

  // Also used by RangeExpressions as the supplier of a table.column operand.
  @Override
  public final Object get() {
    // WhereClauses.column is called on every get, with the first string as table and the second as
    // column.
    return WhereClauses.column(this.accessToken, this.fcmToken);
  }
}
