/*
 * Sets up the Intercom SDK, identifies the signed-in account to it by id, and logs that user out.
 * registerUser and logout both go through Intercom.client(), which needs initialize to have run
 * first.
 */
package com.garlero.mydoc.logging

import com.garlero.mydoc.MyDocApplication
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

class IntercomHelper {
    companion object {
        fun initialize() {
            if (!"prod".equals("prod", ignoreCase = true)) return

            Intercom.initialize(
                MyDocApplication.getAppComponent().appCtx,
                "YOUR_INTERCOM_API_KEY",
                "YOUR_INTERCOM_APP_ID"
            )
            Intercom.client().handlePushMessage()
        }

        fun registerUser() {
            if (!"prod".equals("prod", ignoreCase = true)) return
            var accountDetailsResponse = MyDocApplication.getAppComponent().accountManager.getAccountDetails()
            // A missing account or id leaves the user unregistered.
            val userId = accountDetailsResponse?.accountInfo?.id ?: return
            // The account id is sent as its string form.
            val registration = Registration.create().withUserId(userId.toString())
            Intercom.client().registerIdentifiedUser(registration)
        }


        fun logout() {
            if (!"prod".equals("prod", ignoreCase = true)) return

            // Clears the identified user from Intercom, so a later user has to be registered
            // again.
            Intercom.client().logout()
        }

    }
}
