/*
 * Fetches a group's payment data from the API service and republishes the outcome on
 * BehaviorProcessors. A result goes to paymentSubject and an error to errorSubject. Each processor
 * keeps its latest value for subscribers that arrive later.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe.GroupPaymentResponse
import com.garlero.mydoc.network.error.RetrofitException
import io.reactivex.rxjava3.processors.BehaviorProcessor

class PaymentDataFetcher : ApiStatusHandler() {

    val paymentSubject = BehaviorProcessor.create<GroupPaymentResponse>()
    val errorSubject = BehaviorProcessor.create<RetrofitException>()

    /**
     * Each call starts a new request whose single outcome lands on exactly one of the two
     * processors.
     */
    fun fetchPaymentData(id: Int) {
        MyDocApplication.getInstance().getApiService().getGroupPayment(id)
            .subscribe(
                { response ->
                    paymentSubject.onNext(response)
                },
                { error ->
                    errorSubject.onNext(error as RetrofitException)
                }
            )
    }
}
