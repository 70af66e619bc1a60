/*
 * Shows a card-entry screen that turns the entered card into a Stripe payment method and sends its
 * id back to the calling activity. onCreate obtains StripeViewModel and starts Stripe setup.
 * onViewCreated fills in the terms text and, when the arguments carry a bot_send_request, wires up
 * the submit button and the observer. Submitting validates the card widget and asks the view model
 * to create the payment method. The view model posts the result to paymentMethodLiveData, whose
 * observer writes the id into the request's payload token and finishes the activity with
 * RESULT_OK.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.ItemClickableSpan
import com.garlero.mydoc.databinding.CardPaymentBinding
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest
import com.garlero.mydoc.logging.Logger

class StripeFragment : BaseFragment() {
    /**
     * Set in onCreateView; before that, every access through the safe calls below does nothing.
     */
    private var binding: CardPaymentBinding? = null
    /**
     * Set once in onCreate, so setupListeners and getPaymentViewModel use the same instance that
     * initStripe was called on.
     */
    private var viewModel: StripeViewModel? = null

    override fun getLayoutId(): Int = R.layout.fragment_stripe

    /**
     * A provider scoped to this fragment returns the same StripeViewModel each time for the
     * fragment's lifetime, including across configuration changes.
     */
    override fun getViewModel(): StripeViewModel = ViewModelProvider(this).get(StripeViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Using the view lifecycle owner lets bound LiveData update the layout only while the view
        // exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.baseStrings = MyDocApplication.appComponent.baseStrings()
        binding?.toolbar?.apply {
            // The toolbar's navigation icon acts like the system back button.
            setNavigationOnClickListener{
                activity?.onBackPressed()
            }
        }
        return binding?.root
    }

    override fun showLoading() {

        binding?.loadingSpin?.show()
    }

    override fun hideLoading() {

        binding?.loadingSpin?.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel()
        viewModel?.initStripe(requireContext())
        Logger.logDebug("StripeFragment", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTermsText()
        // The submit and result listeners are wired only when a bot request was passed in, because
        // returnPaymentResult has nowhere to put the token otherwise; without the request, the
        // submit button does nothing.
        if (arguments?.containsKey("bot_send_request")!!) {
            setupListeners()
        }

    }

    // Hands the token back to the calling activity inside the original bot request
    private fun returnPaymentResult(paymentToken: String?){
        // Checked again because this runs from the LiveData observer; if the argument is missing,
        // no result is set and the activity stays open.
        if (arguments?.containsKey("bot_send_request") == true) {

            val botSendRequest = arguments?.get("bot_send_request") as PaymentRequest
            botSendRequest.payload?.data?.token = paymentToken

            Intent().also { data ->
                data.putExtra("bot_send_request", botSendRequest)
                // The result is set before finish so the caller receives RESULT_OK together with
                // the updated request under the same key it sent.
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }
        }
    }

    private fun setupTermsText(){
        // Builds the agreement sentence by replacing the two placeholder strings with the
        // localized titles from baseStrings; the replacement is case-sensitive.
        val fullAgreement = MyDocApplication.appComponent.baseStrings().getString(R.string.payment_add_card_instruction_text)
            .replace(getString(R.string.replace_terms), MyDocApplication.appComponent.baseStrings().getString(R.string.term_conditions_title), false)
            .replace(getString(R.string.replace_privacy), MyDocApplication.appComponent.baseStrings().getString(R.string.privacy_policy_title), false)
        // onSpanClick switches on these same string ids, which is how the click handler tells the
        // two highlighted links apart.
        val agreementSpanList = ArrayList<Int>()

        agreementSpanList.add(R.string.term_conditions_title)
        agreementSpanList.add(R.string.privacy_policy_title)
        binding?.termsTextView?.text = fullAgreement
        binding?.termsTextView?.highlightTexts(agreementSpanList, spanClickListener())

    }
    private fun spanClickListener(): ItemClickableSpan.OnSpanClickListener{
        return object: ItemClickableSpan.OnSpanClickListener {
            override fun onSpanClick(itemId: Int) {
                // Each title opens its own web page in a web view, using that title as the
                // heading; any other id is ignored.
                when(val item = itemId){
                    R.string.term_conditions_title -> {
                        MyDocApplication.appComponent.viewHelper().openWebView(
                            context!!,
                            MyDocApplication.appComponent.baseStrings().getString(R.string.terms_and_conditions_webpage),
                            MyDocApplication.appComponent.baseStrings().getString(item)
                        )
                    }
                    R.string.privacy_policy_title -> {
                        MyDocApplication.appComponent.viewHelper().openWebView(
                            context!!,
                            MyDocApplication.appComponent.baseStrings().getString(R.string.privacy_policy_webpage),
                            MyDocApplication.appComponent.baseStrings().getString(item)
                        )
                    }
                }
            }
        }
    }

    private fun setupListeners() {

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a result posted later does not reach a dead view.
        viewModel?.paymentMethodLiveData?.observe(this.viewLifecycleOwner, Observer {

            returnPaymentResult(it.id)
        })

        binding?.submitButton?.setOnClickListener {

            // Only a card whose fields all pass validation reaches the view model; otherwise
            // nothing is sent.
            if (binding?.cardWidget!!.validateAllFields()) {

                getPaymentViewModel()?.createPaymentMethod(binding?.cardWidget?.paymentMethodCard)
            }
        }
    }

    /**
     * Returns the view model assigned in onCreate, or null before onCreate has run.
     */
    fun getPaymentViewModel(): StripeViewModel? {

        return viewModel
    }
}
