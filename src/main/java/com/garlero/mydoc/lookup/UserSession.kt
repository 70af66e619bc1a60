/*
 * Keeps the logged-in user's state in memory: an access token loaded from encrypted preferences
 * when the object is built, the account details response, and values derived from that response
 * when read. clearSession resets every field, so country is derived again from whichever account
 * is set next.
 */
package com.garlero.mydoc.lookup

import android.content.Context
import android.text.TextUtils
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.response.account.AccountDetailsResponse
import com.garlero.mydoc.response.mygroup.Data

class UserSession(appCtx: Context) {

    var accessToken: String? = null
    private var accountResponse: AccountDetailsResponse? = null
    var accountDetails: AccountDetailsResponse?
        get() = accountResponse
        set(account) {
            accountResponse = account
        }
    var country: String? = ""
        get() {
            if (!TextUtils.isEmpty(field)) {
                return field
            }
            // An empty country is derived again from the account extras of type "country" on each
            // read until one is found, and then cached. With no account it stays as it is.
            if (accountResponse != null) {
                field =  MyDocApplication.appComponent.textHelper().getExtraValue(accountResponse?.accountInfo?.extras, "country")
            }
            return field
        }
    var groups: ArrayList<Data> = ArrayList()
        private set
    // Part of the chat id that follows the '@'
    val  chatDomain : String
        get() {
            // Returns the text after the first '@' of the chat id user name, so "name@host" gives
            // "host". It returns an empty string when there is no account, no user name or no '@'.
            if (accountResponse != null) {
                val chatIdUsername = MyDocApplication.appComponent.userSession().accountResponse?.accountInfo?.chatIdUsername
                if (chatIdUsername != null) {
                    val chatIdUsername = MyDocApplication.appComponent.userSession().accountResponse?.accountInfo?.chatIdUsername
                    if( chatIdUsername!!.contains("@"))  {
                        val chatIdUsername = accountResponse?.data?.chatIdUsername!!
                       return  chatIdUsername.substring(accountResponse?.data?.chatIdUsername!!.indexOf("@")+1)
                    }

                }
            }
            return ""
        }
    var flag:Boolean? = false
    init {
        loadAccessToken()
    }

    private fun loadAccessToken() {
        // The token stays null when the stored value is empty or missing.
        if (!TextUtils.isEmpty(MyDocApplication.appComponent.preferences().getDecryptedString("mydoc.accesstoken"))) {
            accessToken = MyDocApplication.appComponent.preferences().getDecryptedString("mydoc.accesstoken")
        }
    }

    fun hasAccessToken(): Boolean {
        return !TextUtils.isEmpty(accessToken)
    }

    // The session's values under the names other classes read and write them; the socket channel
    // is the access token.
    @JvmName("accountDetailsOf") fun getAccountDetails() = accountDetails
    fun accountDetails() = accountDetails
    fun addAccountDetailsResponse(account: AccountDetailsResponse?) { accountDetails = account }
    val mAccount: AccountDetailsResponse? get() = accountDetails
    @JvmName("accessTokenOf") fun getAccessToken() = accessToken
    @JvmName("accessTokenTo") fun setAccessToken(token: String?) { accessToken = token }
    fun saveAccessToken(token: String?) = setAccessToken(token)
    fun getSocketChannel() = accessToken
    fun isLoggedIn() = hasAccessToken()
    /**
     * flag is only stored here; isLoggedIn checks the access token, not this flag.
     */
    fun setLoggedIn(loggedIn: Boolean) { flag = loggedIn }
    val domain: String get() = chatDomain
    /**
     * Both return the live list, so callers share it until clearSession replaces it.
     */
    fun getMyGroups() = groups
    fun myGroups() = groups

    /**
     * Clears only the in-memory fields; nothing here touches the stored preferences.
     */
    fun clearSession() {
        accessToken = null
        accountResponse = null
        flag =false
        country =""
        groups = ArrayList()
    }
}
