package fr.tallano.ralralix.activity.merchant

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J27 merchant page (by id, by web url), J28 its info dialog, J29 its reviews, J30 activate cashback. */
class MerchantPageTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    /** Follows [link] from the launcher to the merchant page the app starts, and lets it load. */
    private fun openPage(link: String, name: String): MerchantActivity {
        launch(link)
        runFor(Duration.ofSeconds(15)) { shadowOf(app).peekNextStartedActivity()?.component?.className == MerchantActivity::class.java.name }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MerchantActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(MerchantActivity::class.java, intent).setup().get()
        runFor(Duration.ofSeconds(10)) { page.title == name && texts(page.window.decorView).any { it.contains("%") } }
        return page
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun merchantLinkOpensItsPage() {
        val page = openPage("ralralix://merchant/id/6", "Bitcraft")
        assertEquals("Bitcraft", page.title)
        // its card: cashback shown within 2 days, validated within 60
        assertTrue(texts(page.window.decorView).containsAll(listOf("48 h", "60 days")))
        // its offers, from the stand-in
        assertNotNull(offerRow(page, "Laptops -8%"))

        // on its near-black header, the title, the card's texts and its logo (a block in Bitcraft's colour) read
        val header = (page.findViewById<View>(R.id.header_image).background as ColorDrawable).color
        val title = views(page.findViewById(R.id.toolbar)).filterIsInstance<TextView>().single { it.text == "Bitcraft" }
        assertTrue(reads(title.currentTextColor, header))
        val card = views(page.findViewById(R.id.merchant_card)).filterIsInstance<TextView>().filter { it.isShown }
        assertTrue(card.size > 5 && card.all { reads(it.currentTextColor, behind(it, header)) })
        assertTrue(reads(header, behind(page.findViewById(R.id.merchant_logo), header)))
        // its cashback square holds '8' over '%' with room around them
        page.findViewById<RecyclerView>(R.id.merchant_offers_recycler_view).scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val square = page.findViewById<View>(R.id.cashback_square_layout)
        val rate = page.findViewById<TextView>(R.id.cashback_square_text)
        val room = 8 * app.resources.displayMetrics.density
        assertTrue(square.width == square.height && square.width - rate.width >= 2 * room && square.height - rate.height >= 2 * room)
    }

    /** What [view] of the page's header is drawn on: the first opaque colour behind it within the card, else the header's. */
    private fun behind(view: View, header: Int): Int =
            generateSequence(view) { if (it.id == R.id.merchant_card) null else it.parent as? View }
                    .mapNotNull { (it.background as? ColorDrawable)?.takeIf { d -> d.alpha == 255 }?.color }.firstOrNull() ?: header

    @Test
    fun aPageLoadsTheMerchantsOwnOffersOverTheOnesTheHomeTabStored() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val home = launch()
        runFor(Duration.ofSeconds(30)) { home.getHomeFragment().isResumed && "10% off the new collection" in texts(home.window.decorView) }

        // J32: an offer of Nuit Douce's page reminds of Nuit Douce's own delay, the one its card shows
        val page = openPage("ralralix://merchant/id/7", "Nuit Douce")
        assertTrue("168 h" in visibleTexts(page.window.decorView))
        clickOfferButton(page, "Weekend rooms -25%")
        assertEquals("168 h", shadowOf(app).nextStartedActivity.getStringExtra("apparitionTime"))
    }

    @Test
    fun webMerchantUrlOpensItsPage() {
        val page = openPage(backend.baseUrl() + "/site/merchant/bitcraft", "Bitcraft")
        assertEquals("Bitcraft", page.title)
    }

    @Test
    fun cardInfoShowsTheDescriptionAndScoreOpensTheReviews() {
        val page = openPage("ralralix://merchant/id/1", "Atelier Nova")
        // a premium merchant: once its header image is in, the card sits below the toolbar, not under it
        val header = page.findViewById<ImageView>(R.id.header_image)
        runFor(Duration.ofSeconds(10)) { header.drawable != null }
        assertNotNull(header.drawable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the next frame lays it out
        assertTrue(page.findViewById<View>(R.id.merchant_card).top >= page.findViewById<View>(R.id.toolbar).bottom)
        // its card's voucher count and score stand apart, and once scrolled the bar hides the card under it
        assertTrue(page.findViewById<View>(R.id.review_layout).left > page.findViewById<View>(R.id.voucher_number).right)
        assertNotNull((page.findViewById<View>(R.id.toolbar).parent as CollapsingToolbarLayout).contentScrim)
        // the info icon a user taps: drawn, with its image
        page.findViewById<ImageView>(R.id.info_icon).also { assertNotNull(it.drawable) }.performClick()
        runFor(Duration.ofSeconds(5)) { page.supportFragmentManager.findFragmentByTag("fragment_dialog_merchant_description") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("fragment_dialog_merchant_description") as DialogFragment
        assertTrue(texts(dialog.requireDialog().window!!.decorView).any { it.contains("small workshops") })
        dialog.dismiss()

        // J29: the score opens the reviews, paged from the stand-in
        page.findViewById<View>(R.id.review_layout).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MerchantRatingActivity::class.java.name, intent.component?.className)
        val reviews = Robolectric.buildActivity(MerchantRatingActivity::class.java, intent).setup().get()
        runFor(Duration.ofSeconds(10)) { "A bit pricey" in texts(reviews.window.decorView) }
        assertTrue("A bit pricey" in texts(reviews.window.decorView))
    }

    @Test
    fun offerOfAMerchantWithoutAppOpensTheInAppBrowser() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val page = openPage("ralralix://merchant/id/6", "Bitcraft")
        clickOfferButton(page, "Laptops -8%")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MerchantWebViewActivity::class.java.name, intent?.component?.className)
        assertEquals(6, intent.getIntExtra("merchantId", 0))
        assertEquals(9, intent.getIntExtra("voucherId", 0))
    }

    @Test
    fun offerOfAMerchantWhoseAppIsInstalledOpensTheApp() {
        // the merchant's app is installed: the launcher can start it
        val main = ComponentName("com.example.ateliernova", "com.example.ateliernova.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val page = openPage("ralralix://merchant/id/1", "Atelier Nova")
        clickOfferButton(page, "10% off the new collection")
        runFor(Duration.ofSeconds(10)) { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent?.action)
        assertTrue(intent.dataString!!.startsWith("ateliernova://home"))
    }

    /** Scrolls the page's list to the row of the offer titled [title]. */
    private fun offerRow(page: MerchantActivity, title: String): View? {
        val list = page.findViewById<RecyclerView>(R.id.merchant_offers_recycler_view)
        runFor(Duration.ofSeconds(10)) { (list.adapter?.itemCount ?: 0) > 3 }
        return (0 until list.adapter!!.itemCount).asSequence().mapNotNull {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (0 until list.childCount).map { c -> list.getChildAt(c) }.firstOrNull { v -> title in texts(v) }
        }.firstOrNull()
    }

    private fun clickOfferButton(page: MerchantActivity, title: String) {
        offerRow(page, title)!!.findViewById<View>(R.id.merchant_voucher_code_button).performClick()
        runFor(Duration.ofSeconds(10)) { shadowOf(app).peekNextStartedActivity() != null }
    }
}
