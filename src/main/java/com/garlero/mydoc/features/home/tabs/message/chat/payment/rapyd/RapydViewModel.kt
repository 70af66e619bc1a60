/*
 * Requests a card-token toolkit id for a group and turns it into the HTML of a checkout page that
 * the fragment loads into its web view. requestCardToken subscribes to a fresh
 * CardTokenRequester's processors before sending the request. On success it stores toolkitId,
 * switches to the render state and posts the page to htmlData; on error it shows the empty-error
 * state. The page reports its events through the RapydJavaScriptInterface object that the fragment
 * registers.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import androidx.lifecycle.MutableLiveData
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.base.ScreenViewModel
import com.garlero.mydoc.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class RapydViewModel : ScreenViewModel() {
    /**
     * Observed by RapydFragment, which loads each value into its web view.
     */
    val htmlData = MutableLiveData<String?>()
    /**
     * Set from the token response, embedded in the page, and read by the fragment as the payment
     * token on success.
     */
    var toolkitId: String? = null

    private fun renderHtml() {
        // The toolkit id is inserted straight into the script. The cardTokenizationOnSuccess,
        // cardTokenizationOnFail and onLoading window events are forwarded to the bridge methods
        // of the same purpose.
        val html = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"/>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>\n" +
                "    <title>Rapyd Checkout Toolkit</title>\n" +
                "    <script src=https://checkouttoolkit.rapyd.net></script>\n" +
                "    <script>\n" +
                "        window.onload = function () {\n" +
                "            var checkout = new RapydCheckoutToolkit({\n" +
                "                pay_button_text: \"Save\",\n" +
                "                pay_button_color: \"blue\",\n" +
                "                id: \"" + toolkitId + "\",\n" +
                "                page_type: \"card_token\"\n" +
                "            });\n" +
                "            checkout.displayCheckout();\n" +
                "        }\n" +
                "        window.addEventListener('cardTokenizationOnSuccess', function (event) {\n" +
                "            console.log(event.detail)\n" +
                "           RapydJavaScriptInterface.checkoutOnSuccess(event.detail)\n" +
                "        });\n" +
                "        window.addEventListener('cardTokenizationOnFail', function (event) {\n" +
                "            console.log(event.detail.error)\n" +
                "             RapydJavaScriptInterface.checkoutOnFailed(event.detail.error)\n" +
                "        });\n" +
                "        window.addEventListener('onLoading', function (event) {\n" +
                "            console.log(event.detail.loading)\n" +
                "             RapydJavaScriptInterface.onLoading(event.detail.loading)\n" +
                "        });\n" +
                "    </script>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "    <div id=\"rapyd-checkout\"></div>\n" +
                "</body>\n" +
                "</html>"


        // postValue allows a call from any thread; observers receive the latest value on the main
        // thread.
        htmlData.postValue(html)
    }

    fun requestCardToken(groupId: Int) {
        CardTokenRequester().apply {
            val map = HashMap<String, String>()
            // If the account details or their id are null, the text null is sent as accountId.
            map["accountId"] = MyDocApplication.getAppComponent().getAccountRepository().getAccountDetails()?.accountInfo?.id.toString()
            map["groupId"] = groupId.toString()
            showLoadingState()
            // The success chain hops to the main thread before it changes state and renders. Both
            // subscriptions go into disposables, so they live only as long as that container.
            successSubject1.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    toolkitId = it.data?.id
                    Logger.logDebug("RapydViewModel", "generateRapydCardToken $toolkitId")
                    showRenderState()
                    renderHtml()
                }?.let { disposables.add(it) }
            errorSubject1.observeOn(Schedulers.io())
                ?.subscribe {
                    showThrowableEmpty(it)
                }?.let { disposables.add(it) }
            // The request is sent only after both processors have subscribers.
            requestToken(map)
        }

    }
}
