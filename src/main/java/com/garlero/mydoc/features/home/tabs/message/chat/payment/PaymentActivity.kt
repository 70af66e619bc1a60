/*
 * Opens the payment screen for a chat widget passed in the launching intent, and closes at once if
 * the intent has no "widget" extra. With a widget, it gets its view model, subscribes to the view
 * model's two payment-request streams, then hands the widget to the view model to build the
 * request. Each request the view model posts is put as an argument into a Rapyd or Stripe
 * fragment, which the app's fragment navigator places into the container. Loading state is shown
 * and cleared through the loading spinner view.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseActivity
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.features.home.tabs.message.chat.payment.bot_request.PaymentRequest
import com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd.RapydFragment
import com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe.StripeFragment
import com.garlero.mydoc.message.Widgets

class PaymentActivity : BaseActivity() {

    override fun showLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).show()
    }

    override fun hideLoading() {
        findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).release()
    }

    override fun getLayoutId(): Int = R.layout.activity_payment

    /**
     * Stays null unless onCreate finds a widget extra, and every use goes through a safe call.
     */
    private var viewModel: PaymentViewModel? = null

    /**
     * Both observers follow this activity's lifecycle, and LiveData hands them the latest posted
     * request, so each delivery builds and opens a new fragment.
     */
    fun observePaymentRequests() {
        viewModel?.rapydRequests?.observe(this, object : Observer<PaymentRequest> {
            override fun onChanged(request: PaymentRequest) {
                val fragment = RapydFragment()
                val args = Bundle()
                // Only the Rapyd fragment gets the group id. The assertion relies on the view
                // model setting groupId before it fetches and posts a request.
                val id = viewModel?.groupId
                args.putInt("group.id", id!!)
                args.putSerializable("bot_send_request", request)
                fragment.arguments = args
                MyDocApplication.getInstance().getFragmentNavigator()
                    .openFragment(this@PaymentActivity, fragment, R.id.container, false)
            }
        })

        viewModel?.stripeRequests?.observe(this, object : Observer<PaymentRequest> {
            override fun onChanged(request: PaymentRequest) {
                val fragment = StripeFragment()
                val args = Bundle()
                args.putSerializable("bot_send_request", request)
                fragment.arguments = args
                MyDocApplication.getInstance().getFragmentNavigator()
                    .openFragment(this@PaymentActivity, fragment, R.id.container, false)
            }
        })
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes.
     */
    override fun getViewModel(): PaymentViewModel =
        ViewModelProvider(this).get(PaymentViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras != null && intent.hasExtra("widget")) {
            viewModel = getViewModel()
            observePaymentRequests()
            if (intent != null && intent?.hasExtra("widget")!!) {
                // The extra is cast to Widgets, so a Parcelable of another type would throw here.
                viewModel?.startPaymentFromWidget(
                    intent.getParcelableExtra<Parcelable>("widget")!! as Widgets
                )
            }
        } else {
            finish()
        }
    }
}
