/*
 * Sends episode invoice requests and reports each outcome to an ApiStatusListener through
 * handleSuccess or handleError from Disposer. Create and list pass the service's response through,
 * while update reports success only when its stream completes. A null token or id throws
 * NullPointerException before any request is sent.
 */
package com.garlero.mydoc.features.home.tabs.message.chat

import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.base.ApiStatusListener
import com.garlero.mydoc.base.Disposer
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy

class EpisodeInvoiceManager : Disposer() {

    fun createEpisodeInvoice(episodeId: String?, token: String?, paymentGatewayId: String?, apiStatusListener: ApiStatusListener) {
        Logger.logDebug(TAG, "callCreateEpisodeInvoice : Ep ID : " + episodeId);
        val map = hashMapOf<String, Any>()
        map["paymentNonce"] = token!!
        map["entity"] = "episode"
        map["entityId"] = episodeId!!
        // A null or blank gateway id sends 0, "12" sends 12, and a non-numeric value such as "abc"
        // throws NumberFormatException before any request is made.
        map["paymentGatewayId"] = if (paymentGatewayId != null && paymentGatewayId.isNotBlank()) Integer.parseInt(paymentGatewayId) else 0

        MyDocApplication.appComponent
                .getApiService()
                .createEpisodeInvoice(map)
                .subscribe({ response -> handleSuccess(apiStatusListener, response) },
                        { e -> handleError(apiStatusListener, e) })
    }

    fun getEpisodeInvoices(episodeId: String?, apiStatusListener: ApiStatusListener) {
        Logger.logDebug(TAG, "callGetEpisodeInvoice : " + episodeId);

        MyDocApplication.appComponent
                .getApiService()
                .getEpisodeInvoices(episodeId!!)
                .subscribe({ response -> handleSuccess(apiStatusListener, response) },
                        { e -> handleError(apiStatusListener, e) })
    }

    fun updateEpisodeInvoice(invoiceId: String?, token: String?, apiStatusListener: ApiStatusListener) {
        Logger.logDebug(TAG, "callUpdateEpisodeInvoice : Invoice ID : " + invoiceId)
        val map = hashMapOf<String, String>()
        map["paymentNonce"] = token!!
        map["paymentNonce"] = token

        // The request runs on the io scheduler and its callbacks arrive on the main thread.
        val request = MyDocApplication.appComponent
                .getRemoteDataSource()
                .updateEpisodeInvoice(map, invoiceId!!)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

        // subscribeBy takes its lambdas by position as onError, onComplete, onNext, so the first
        // block handles failure.
        request.toObservable().subscribeBy(
                {
                    Logger.logDebug(TAG, "callUpdateEpisodeInvoice ON ERROR")
                    handleError(apiStatusListener, it) },
                {
                    Logger.logDebug(TAG, "callUpdateEpisodeInvoice ON COMPLETE")
                    // The listener gets a fresh empty ApiResponse, not any item seen in onNext.
                    handleSuccess(apiStatusListener, ApiResponse())
                },
                {
                    // Emitted items are only logged.
                    Logger.logDebug(TAG, "callUpdateEpisodeInvoice ON NEXT")}
        )
    }

    companion object {
        private val TAG = EpisodeInvoiceManager::class.java.simpleName
    }
}
