/*
 * Robolectric tests of paying an invoice from a chargeable consult's chat, through either the
 * Rapyd checkout page or the Stripe card form. openChat has the server open the consult, signs in
 * and opens it from tab 1. The Rapyd path calls the page's JavaScript bridge methods directly,
 * while the Stripe path fills the card widget and uses a static approval flag that @After resets.
 * assertPaid then checks the server's invoice and waits for the receipt and the card-added message
 * to show in the chat.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.features.home.tabs.message.chat.ChatScreenActivity
import com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd.RapydFragment
import com.google.android.material.tabs.TabLayout
import com.stripe.android.Stripe
import com.stripe.android.view.CardMultilineWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Tests share Stripe's static approval flag, so its reset after each test keeps them independent.
 */
class PaymentTest : AppTest() {
    private val server get() = AppRun.server

    @After
    fun declineAgain() {
        // Runs after every test, so a test that switched approval on cannot make a later test's
        // card go through.
        Stripe.approvedForTest = false
    }

    @Test
    fun aFailedRapydCheckoutLeavesTheInvoiceUnpaidAndACompletedOnePaysIt() {
        // Group 2 with feature group 203 is the consult whose invoice is paid through Rapyd.
        val episode = openChat(2, 203, "Concierge chat")
        val checkout = rapydCheckout()
        // Calls the bridge method the page would call on failure, with the page's message.
        checkout.checkoutOnFailed("The card was declined.")
        AppRun.settle()
        // The page's message shows, the checkout stays open for another card, and no payment is sent
        assertTrue(AppRun.current is PaymentActivity)
        // The message is looked for among the texts of the dialogs shown.
        assertTrue(AppRun.dialogTexts().toString(), "The card was declined." in AppRun.dialogTexts())
        // No invoice record on the server means no payment was sent.
        assertNull(server.invoiceOf(episode))

        // The server records the completed checkout before the page reports success, as the real
        // order would be.
        server.completeCheckout(server.accountId("pat.tan@example.com")!!)
        // Success is reported with an empty JSON object.
        checkout.checkoutOnSuccess("{}")
        AppRun.settle()
        assertPaid(episode, "Payment of 20.00 SGD received")
    }

    /** Taps the chat's Pay button; the Rapyd checkout page opens, and its bridge answers as the page would. */
    private fun rapydCheckout(): RapydFragment.JsBridge {
        AppRun.tap(AppRun.current, "Pay $20.00 SGD")
        val payment = AppRun.settle().single() as PaymentActivity
        // The bridge is fetched by the name it was registered under on the WebView, so calls go to
        // the app's own handler.
        return shadowOf(payment.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("RapydJavaScriptInterface") as RapydFragment.JsBridge
    }

    @Test
    fun stripeDeclinesTheCardThenPaysOnceBillingApproves() {
        // Group 5 with feature group 501 is the consult whose invoice is paid by card.
        val episode = openChat(5, 501, "Skin review")
        AppRun.tap(AppRun.current, "Pay $35.00 SGD")
        val payment = AppRun.settle().single() as PaymentActivity
        val card = payment.findViewById<CardMultilineWidget>(R.id.card_input_widget)
        // Fills the widget's first three children in order: number, expiry, then CVC.
        listOf("4242 4242 4242 4242", "12/40", "123").forEachIndexed { i, text -> (card.getChildAt(i) as EditText).setText(text) }
        payment.findViewById<View>(R.id.pay_button).performClick()
        AppRun.settle()
        // A declined card leaves the payment screen open for another try.
        assertFalse(payment.isFinishing)
        assertNull(server.invoiceOf(episode))

        // From now on the card is approved, so the same form with the same card goes through.
        Stripe.approvedForTest = true
        payment.findViewById<View>(R.id.pay_button).performClick()
        AppRun.settle()
        // Finishing on success returns the user to the chat.
        assertTrue(payment.isFinishing)
        assertPaid(episode, "Payment of 35.00 SGD received")
    }

    /** The clinic opens the feature's chargeable consult; the patient signs in and opens it from the consults tab. */
    private fun openChat(group: Int, featureGroup: Int, subject: String): Int {
        val episode = server.openConsult(server.accountId("pat.tan@example.com")!!, group, featureGroup)
        val home = AppRun.signIn()
        // Tab 1 is the consultations list; clicking its view selects it as a user would.
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        AppRun.settle()
        AppRun.tap(home, subject)
        // single() checks the subject's row opened exactly one activity, the chat.
        assertTrue(AppRun.settle().single() is ChatScreenActivity)
        return episode
    }

    /**
     * The socket command reached the server, the invoice is paid, and the chat shows the care team's receipt and the
     * app's own word that the card was added.
     */
    private fun assertPaid(episode: Int, receipt: String) {
        assertNotNull(server.paymentSent(episode))
        // The server's invoice status must say paid, not merely exist.
        assertEquals("paid", server.invoiceOf(episode)!!["status"])
        assertTrue(AppRun.current is ChatScreenActivity)
        // The receipt comes from the care team; the second text is the app's own resource string.
        val expected = listOf(receipt, AppRun.current.getString(R.string.concierge_payment_card_added_message))
        // True only when every expected text appears within some shown text.
        fun shown() = AppRun.texts(AppRun.current).let { texts -> expected.all { e -> texts.any { it.contains(e) } } }
        // Waits up to 30 times 500 ms, that is 15 s of app time, and stops settling once both
        // texts show.
        for (i in 0 until 30) if (!shown()) AppRun.settle(Duration.ofMillis(500))
        assertTrue(AppRun.texts(AppRun.current).toString(), shown())
    }

}
