/*
 * Wraps the Stripe SDK for the card screen. initStripe configures the SDK and builds a Stripe
 * client on an IO thread, and createPaymentMethod later uses that client to turn card details into
 * a PaymentMethod. Results reach the UI only through paymentMethodLiveData. The screen state moves
 * from loading to render on success, or to the throwable state on failure.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.logging.Logger
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

class StripeViewModel: ScreenViewModel() {
    /**
     * Written on an IO thread by initStripe and read by createPaymentMethod; it stays null until
     * initialisation has finished.
     */
    private var stripe: Stripe? = null
    val paymentMethodLiveData: MutableLiveData<PaymentMethod> = MutableLiveData()

    /**
     * Initialisation errors are only printed; the screen state does not change.
     */
    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(t: Throwable?) {

            t?.printStackTrace()
        }
    }
    private object InitializedConsumer: Consumer<Unit>{

        override fun accept(tok: Unit?) {

            Logger.logDebug("StripeViewModel", "Stripe initialized")
        }
    }

    fun initStripe(context: Context) {

            Flowable.fromCallable(Callable {

                // Configures the SDK with the application context; the client below is then built
                // from the publishable key read back from that configuration.
                PaymentConfiguration.init(
                    MyDocApplication.appComponent.appContext(),
                    "YOUR_STRIPE_PUBLISHABLE_KEY"
                )
                stripe = Stripe(
                    context,
                    PaymentConfiguration.getInstance(MyDocApplication.appComponent.appContext()).publishableKey
                )
            }).subscribeOn(Schedulers.io()).subscribe(InitializedConsumer, ErrorLogger)
    }

    fun createPaymentMethod(card: PaymentMethodCreateParams.Card?) {

        showLoadingState()

        Flowable.fromCallable(Callable {
            // The params wrap the card with no billing details.
            val params = PaymentMethodCreateParams.create(card!!, null)
            // The synchronous Stripe call blocks, which is why this callable is subscribed on
            // Schedulers.io().
            stripe
                ?.createPaymentMethodSynchronous(
                    params
                )
        }).subscribeOn(Schedulers.io()).subscribe(
            Consumer {

                showRenderState()
                // postValue is needed because, with no observeOn, this consumer runs on the IO
                // thread, and LiveData setValue is only allowed on the main thread.
                paymentMethodLiveData.postValue(it)
            },

            Consumer {

                // Failures switch to the throwable state in place of the render state, so the
                // loading state from the start of this method ends in both cases.
                showThrowableEmpty(it)
            }
        )
    }
}
