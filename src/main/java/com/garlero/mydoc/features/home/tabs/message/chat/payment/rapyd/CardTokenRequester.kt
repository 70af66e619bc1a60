/*
 * Fetches a card token from the payment repository and republishes the outcome on two behavior
 * processors, one for the response and one for errors. Callers subscribe to successSubject1 and
 * errorSubject1 before calling requestToken, though a behavior processor also replays its latest
 * item to later subscribers.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiStatusHandler
import io.reactivex.rxjava3.processors.BehaviorProcessor

class CardTokenRequester : ApiStatusHandler() {
    private val successSubject: BehaviorProcessor<RapydCardTokenResponse> = BehaviorProcessor.create()
    private val errorSubject: BehaviorProcessor<Throwable> = BehaviorProcessor.create()

    fun requestToken(data: Map<String, String>) {
        MyDocApplication.getAppComponent().getPaymentRepository().generateRapydCardToken(data)
            .subscribe({ successSubject1.onNext(it) }, { errorSubject1.onNext(it) })
    }

    val errorSubject1: BehaviorProcessor<Throwable>
        get() = errorSubject
    val successSubject1: BehaviorProcessor<RapydCardTokenResponse>
        get() = successSubject
}
