/*
 * Screen with no layout that routes on launch. It injects its account helper, then opens the Today
 * tab if an account exists and the sign-in screen if not. It finishes right away, so it stays off
 * the back stack.
 */
package com.selratia.base.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation2.TabIntents
import com.selratia.base.BaseApplication
import com.selratia.base.auth.AuthenticatorActivity
import com.selratia.base.util.AccountHelper
import homenavigation.HomeTab

class Welcome : Activity() {
    @JvmField
    var accountHelper: AccountHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.appComponent.injectIntoWelcome(this)
        // The !! throws NullPointerException if injection left accountHelper unset.
        val next = if (accountHelper!!.hasAccount()) {
            TabIntents.intentFor(HomeTab.TODAY, this)
        } else {
            Intent(this, AuthenticatorActivity::class.java)
        }
        startActivity(next)
        finish()
    }

    object Intents {
        @JvmStatic
        fun create(context: Context): Intent = Intent(context, Welcome::class.java)

        /**
         * Gives the same intent as create.
         */
        @JvmStatic
        fun intentFor(context: Context): Intent = create(context)
    }

    companion object {
        const val REQUEST_CODE = 1

        fun createIntent(context: Context): Intent = Intents.create(context)

        @JvmStatic
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the
            // application context, start this screen.
            context.startActivity(createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
