package fr.tallano.ralralix.activity.merchant

import android.app.Activity
import android.view.View
import android.view.autofill.AutofillManager
import android.webkit.WebView
import android.widget.TextView
import com.ralralix.framework.manager.MerchantManager
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.activity.search.SearchActivity
import fr.tallano.ralralix.fragment.dialog.AutofillExplanationDialogFragment
import fr.tallano.ralralix.fragment.merchant.MerchantWebviewCashbackDialogFragment
import fr.tallano.ralralix.helper.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J31 in-app merchant browser, J32 cashback reminder and autofill tip on the way back. */
class MerchantWebViewTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun merchantOpensThroughItsTrackingLinkAndTheVisitBringsTheCashbackReminder() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        shadowOf(app.getSystemService(AutofillManager::class.java)).setAutofillSupported(true)
        val home = launch()
        runFor(Duration.ofSeconds(30)) { home.getHomeFragment().isResumed }

        // J31: the shop opens in the app's browser through the user's tracking link, from a screen
        // of the app (the reminder of J32 is handled by its BaseActivity screens)
        val host = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        Navigator.openMerchantWithChecks(host, MerchantManager.getMerchantById(6).toBlocking().first())
        val opened = shadowOf(host).peekNextStartedActivityForResult()
        assertEquals(13222, opened.requestCode)
        val browser = Robolectric.buildActivity(MerchantWebViewActivity::class.java, opened.intent).setup().get()
        val page = browser.findViewById<WebView>(R.id.merchant_webview)
        runFor(Duration.ofSeconds(10)) { shadowOf(page).lastLoadedUrl != null && !browser.displayLayer }
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.startsWith(backend.baseUrl() + "/track/merchant/6?click="))
        assertEquals("Mozilla/5.0 (Linux; Android 15) StandInShopBrowser/1.0", page.settings.userAgentString)
        // the activation layer is gone once the page is loaded, and the autofill tip follows
        assertFalse(browser.displayLayer)
        assertNotNull(browser.supportFragmentManager.findFragmentByTag(AutofillExplanationDialogFragment::class.java.name))
        // the shopping tutorial points at the footer's cashback and vouchers on this first visit
        val tutorial = browser.getString(R.string.tutorial_merchant_webview_footer_cashback)
        runFor(Duration.ofSeconds(5)) { texts(browser.window.decorView).any { it.startsWith(tutorial) } }
        assertTrue(texts(browser.window.decorView).any { it.startsWith(tutorial) })

        // the cashback and vouchers menus open one at a time from the footer
        browser.findViewById<View>(R.id.merchant_webview_footer_cashback_layout).performClick()
        assertTrue(browser.cashbackMenuActive)
        browser.findViewById<View>(R.id.merchant_webview_footer_voucher_layout).performClick()
        assertTrue(browser.voucherMenuActive && !browser.cashbackMenuActive)

        // three pages of the shop, then close: the visit is reported with the merchant
        repeat(3) { shadowOf(page).webViewClient.onPageStarted(page, backend.baseUrl() + "/shop/bitcraft?p=$it", null) }
        browser.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(browser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
        assertEquals(6, shadowOf(browser).resultIntent.getIntExtra("merchantId", 0))

        // J32: back on the screen, the reminder of when the cashback shows; once seen, not again for this merchant
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(browser).resultIntent)
        runFor(Duration.ofSeconds(3)) { reminder(host) != null }
        val dialog = reminder(host)!!
        assertEquals(shadowOf(browser).resultIntent.getStringExtra("apparitionTime"),
                dialog.requireView().findViewById<TextView>(R.id.dialog_merchant_webview_cashback_apparition_time).text.toString())
        dialog.requireView().findViewById<View>(R.id.dialog_merchant_webview_cashback_button_ok).performClick()
        runFor(Duration.ofSeconds(2)) { reminder(host) == null }
        assertTrue(AppPreferences(app).merchantWebviewCashbackDialogDisplay.contains("\"6\""))

        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(browser).resultIntent)
        runFor(Duration.ofSeconds(2)) { reminder(host) != null }
        assertEquals(null, reminder(host))
    }

    @Test
    fun anOfferOpensThroughItsOwnTrackingLink() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val home = launch()
        runFor(Duration.ofSeconds(30)) { home.getHomeFragment().isResumed }
        val host = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        Navigator.launchMerchant(host, MerchantManager.getMerchantById(5).toBlocking().first(), 7, 2)
        val controller = Robolectric.buildActivity(MerchantWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = controller.get().findViewById<WebView>(R.id.merchant_webview)
        runFor(Duration.ofSeconds(10)) { shadowOf(page).lastLoadedUrl != null }

        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.startsWith(backend.baseUrl() + "/track/voucher/7?click="))
        // closed, so that its activation layer's timer doesn't run into the next test
        controller.pause().stop().destroy()
    }

    private fun reminder(home: Activity) = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("fragment_dialog_merchant_webview_cashback") as MerchantWebviewCashbackDialogFragment?
}
