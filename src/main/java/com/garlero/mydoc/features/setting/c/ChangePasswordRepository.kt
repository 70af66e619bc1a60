/*
 * Forwards a change-password call to the shared API repository. Its outcome is routed to the given
 * ApiStatusListener through the inherited handleSuccess and handleError, and the subscription is
 * kept in the inherited disposables.
 */
package com.garlero.mydoc.features.setting.c

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.features.login.PojoHolder

class ChangePasswordRepository : ApiStatusHandler() {
    fun changePassword(accountId: String, emailId: String, changePasswordPojo: PojoHolder.ChangePasswordPojo?, apiStatusListener: ApiStatusListener) {
        disposables.add(MyDocApplication.instance.apiRepository.changePassword(accountId, emailId, changePasswordPojo).subscribe({ response -> handleSuccess(apiStatusListener, response) }, { e -> handleError(apiStatusListener, e) }))
    }
}
