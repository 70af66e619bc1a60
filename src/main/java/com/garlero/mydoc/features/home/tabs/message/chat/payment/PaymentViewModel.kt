/*
 * Turns a chat widget into a bot "payment_proceed" command and decides which gateway screen
 * receives it. startPaymentFromWidget reads the widget's episode item on a computation thread,
 * records its group id, and clears stored payment and currency rows for its feature. It then fills
 * paymentRequest from the widget and the account email. When that finishes, requestPaymentData
 * runs on the main thread: it makes a fresh PaymentDataFetcher, subscribes to both of its
 * processors and fetches the group's payment data. The response sets currency and gateway on the
 * same request, which is then posted to rapydRequests or stripeRequests for PaymentActivity to
 * observe.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.database.MyDocDataBase
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest
import com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe.GroupPaymentData
import com.garlero.mydoc.logging.Logger
import com.garlero.mydoc.message.Widgets
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class PaymentViewModel : ScreenViewModel() {

    /**
     * One object per startPaymentFromWidget call, mutated in place by the background fill and by
     * applyCurrencyAndGateway. That same object is what gets posted to observers.
     */
    private var paymentRequest: PaymentRequest? = null
    
    /**
     * If the request, payload or data is null, both assignments are silently skipped.
     */
    private fun applyCurrencyAndGateway(grpPaymentDataItem: GroupPaymentData) {
        paymentRequest?.payload?.data?.currency = grpPaymentDataItem.currency
        paymentRequest?.payload?.data?.paymentGatewayId = grpPaymentDataItem.paymentGatewayId
    }

    @SuppressLint("CheckResult")
    fun startPaymentFromWidget(widget: Widgets) {
        val db: MyDocDataBase = MyDocDataBase.getInstance(MyDocApplication.getInstance().getAppContext())
        paymentRequest = PaymentRequest()
        Flowable.fromCallable {
            // An unknown episode id makes this assertion throw, so ErrorLogger logs it and
            // requestPaymentData never runs.
            val payment = db.episodeItemDao.getEpisodeItemById(widget.episodeId)!!
            groupId = payment.groupId
            db.paymentDao.deleteByFeatureId(payment.featureId)
            db.currencyDao.deleteByFeatureId(payment.featureId)
            paymentRequest?.object_type = "command"
            paymentRequest?.to = widget.onclick?.params?.botId
            paymentRequest?.payload?.command = "payment_proceed"
            paymentRequest?.payload?.target = payment.chatIdUsername
            paymentRequest?.payload?.bot_id = widget.onclick?.params?.botId
            paymentRequest?.payload?.source = widget.onclick?.params?.source
            paymentRequest?.payload?.source_question = widget.onclick?.params?.sourceQuestion
            paymentRequest?.payload?.data?.email =
                MyDocApplication.getInstance().getAccountManager().getAccountDetails()?.accountInfo?.email
            paymentRequest?.payload?.consultationId = widget.onclick?.params?.consultationId
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // This runs after the callable has finished, so groupId is already set here.
                    requestPaymentData()
                },
                ErrorLogger
            )
    }

    /**
     * Written on a background thread by startPaymentFromWidget. requestPaymentData requires it to
     * be non-null.
     */
    var groupId: Int? = null

    private var fetcher: PaymentDataFetcher? = null

    fun requestPaymentData() {
        showLoadingState()
        fetcher = PaymentDataFetcher()
        subscribeToResults()
        fetcher?.fetchPaymentData(groupId!!)
    }

    fun subscribeToResults() {
        fetcher?.paymentSubject
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { response ->
                    this@PaymentViewModel.showRenderState()
                    // the first gateway that is rapyd or stripe decides which screen opens
                    response.data?.forEach { item ->
                        applyCurrencyAndGateway(item)
                        // Every item visited is applied before it is checked. For data [stripe
                        // item, rapyd item], the stripe item's currency is applied and the request
                        // goes to stripeRequests, and the rapyd item is never read. An item whose
                        // gateway name is null or matches neither keeps the loop going, and a
                        // later item overwrites its values.
                        if (item.paymentGateway?.name.equals("rapyd", ignoreCase = true)) {
                            // postValue is used because this callback is not guaranteed to run on
                            // the main thread.
                            this@PaymentViewModel.rapydRequests.postValue(this@PaymentViewModel.paymentRequest)
                            return@subscribe
                        }
                        if (item.paymentGateway?.name.equals("stripe", ignoreCase = true)) {
                            this@PaymentViewModel.stripeRequests.postValue(this@PaymentViewModel.paymentRequest)
                            return@subscribe
                        }
                    }
                }
            )
        // On failure the screen returns to its content state and the RetrofitException is shown.
        fetcher?.errorSubject
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { error ->
                    this@PaymentViewModel.showContent()
                    this@PaymentViewModel.showRetrofitError(error)
                }
            )
    }

    /**
     * LiveData keeps the last posted request, so an activity that observes again receives it
     * again.
     */
    val rapydRequests = MutableLiveData<PaymentRequest>()

    val stripeRequests = MutableLiveData<PaymentRequest>()

    /**
     * Only logs a failure of the widget preparation step. It changes no screen state, and no
     * payment data is requested.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logThrowable(t)
        }
    }
}
