/*
 * Exposes DefaultApplication.SELL as one shared static constant for sign-in code.
 */
package app.account;

import com.zendesk.toolkit.android.signin.DefaultApplication;

public final class SellAppHolder
{
    public static final DefaultApplication application = DefaultApplication.SELL;
}
