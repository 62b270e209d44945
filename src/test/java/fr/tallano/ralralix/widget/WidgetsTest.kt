package fr.tallano.ralralix.widget

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Looper
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterViewAnimator
import android.widget.BaseAdapter
import android.widget.RemoteViewsService
import android.widget.TextView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.bundle.BundleTypes
import fr.tallano.ralralix.bundle.WidgetBundleTypes
import fr.tallano.ralralix.widget.model.IGUserSmall
import fr.tallano.ralralix.widget.provider.SelectionWidgetProvider
import fr.tallano.ralralix.widget.provider.UserFavoritesWidgetProvider
import fr.tallano.ralralix.widget.provider.UserPurchaseWidgetProvider
import fr.tallano.ralralix.widget.provider.UserWidgetProvider
import fr.tallano.ralralix.widget.service.FetchUserJobService
import fr.tallano.ralralix.widget.service.SelectionWidgetService
import fr.tallano.ralralix.widget.service.UserFavoritesWidgetService
import fr.tallano.ralralix.widget.service.UserPurchaseWidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.xmlpull.v1.XmlPullParser
import java.time.Duration

/** J65-J69: the home-screen widgets placed by the host, filled from the stand-in, their taps and their refresh. */
class WidgetsTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    private val widgets get() = AppWidgetManager.getInstance(app)

    private fun signInAlice() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
    }

    /** Places one widget of the provider as the host does: binds an id, then ENABLED and UPDATE. */
    private fun place(provider: Class<*>): Int {
        val id = 1
        shadowOf(widgets).bindAppWidgetId(id, ComponentName(app, provider))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, provider))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
        return id
    }

    private fun shown(id: Int, viewId: Int): View? = shadowOf(widgets).getViewFor(id)?.findViewById(viewId)

    private fun deeplink(intent: Intent) = intent.getBundleExtra(BundleTypes.WIDGET.value)?.getString(WidgetBundleTypes.DEEPLINK.value)

    /** The list's factory, from the service the provider names, bound as the host binds it. */
    private fun factory(service: Class<out RemoteViewsService>, id: Int): RemoteViewsService.RemoteViewsFactory {
        val intent = Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        return Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent)
    }

    /** Lays [widget] out at the size its provider declares in [info] (minWidth x minHeight). */
    private fun layOutAtDeclaredSize(widget: View, info: Int) {
        val parser = app.resources.getXml(info).apply { while (next() != XmlPullParser.START_TAG) continue }
        val size = app.obtainStyledAttributes(Xml.asAttributeSet(parser), intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight))
        widget.measure(View.MeasureSpec.makeMeasureSpec(size.getDimensionPixelSize(0, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.getDimensionPixelSize(1, 0), View.MeasureSpec.EXACTLY))
        widget.layout(0, 0, widget.measuredWidth, widget.measuredHeight)
        size.recycle()
    }

    /** The shown texts of [widget], laid out at the size declared in [info], that lack the height their lines need or end below it. */
    private fun cutShortAtDeclaredSize(widget: View, info: Int): List<String> {
        layOutAtDeclaredSize(widget, info)
        return views(widget).filterIsInstance<TextView>().filter { text ->
            var bottom = text.bottom
            var view: View = text
            while (view !== widget) { if (view.visibility != View.VISIBLE) return@filter false; view = view.parent as View; bottom += view.top }
            text.height < text.layout.height + text.compoundPaddingTop + text.compoundPaddingBottom || bottom > widget.height
        }.map { it.text.toString() }
    }

    /** Runs what the host calls on its binder thread (images load there) while the main looper turns. */
    private fun <T> onBinderThread(work: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(work) }.start()
        runFor(Duration.ofSeconds(10)) { result != null }
        return result!!.getOrThrow()
    }

    /** Shows row [position] in the widget's list as the host does and taps it: returns the row and the intent started. */
    private fun tapRow(id: Int, listId: Int, factory: RemoteViewsService.RemoteViewsFactory, position: Int): Pair<View, Intent> {
        val list = shown(id, listId)!!
        val remote = onBinderThread { factory.getViewAt(position) }
        remote.addFlags(2) // what the host's adapter marks a row with (FLAG_WIDGET_IS_COLLECTION_CHILD)
        val row = remote.apply(app, list as ViewGroup)
        val adapter = object : BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(p: Int) = remote
            override fun getItemId(p: Int) = 0L
            override fun getView(p: Int, convertView: View?, parent: ViewGroup?) = row
        }
        if (list is AbsListView) list.adapter = adapter else (list as AdapterViewAnimator).adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 400)
        (list as android.widget.AdapterView<*>).performItemClick(row, 0, 0)
        return row to shadowOf(app).nextStartedActivity
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun selectionWidgetStacksTheFeaturedOffersAndATapOpensOne() {
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        val id = place(SelectionWidgetProvider::class.java)
        val featured = factory(SelectionWidgetService::class.java, id)
        featured.onDataSetChanged()
        runFor(Duration.ofSeconds(10)) { featured.count > 0 }
        featured.onDataSetChanged() // the host's answer to the factory's notifyAppWidgetViewDataChanged

        val (row, started) = tapRow(id, R.id.selection_widget_stackview, featured, 0)
        // the first offer of the home spaces: featured object 2, the Ondephone plan
        assertTrue(texts(row).toString(), texts(row).contains("Plan at 9.99 EUR"))
        assertEquals(SingleActivity::class.java.name, started.component?.className)
        assertEquals("ralralix://featured/id/2", deeplink(started))

        // at the widget's declared size, under its title, the row shows its header, its logo and both texts across
        // its width, on a ground that hides the rows stacked behind it
        val widget = shadowOf(widgets).getViewFor(id)
        layOutAtDeclaredSize(widget, R.xml.widget_selection_info)
        assertEquals(app.getString(R.string.our_selection), widget.findViewById<TextView>(R.id.widget_title).text.toString())
        val parts = listOf(R.id.widget_featured_object_header, R.id.widget_featured_object_logo,
                R.id.widget_featured_object_cashback_description, R.id.widget_featured_object_cashbackup_instead).map { row.findViewById<View>(it) }
        assertTrue(parts.all { it.height > 0 && it.width > 0 } && row.width > widget.width * 0.8)
        assertEquals(PixelFormat.OPAQUE, row.background?.opacity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun selectionWidgetWithoutOffersOffersARetryThatReloadsTheStack() {
        // nothing stored yet: the app was never opened
        val id = place(SelectionWidgetProvider::class.java)
        val featured = factory(SelectionWidgetService::class.java, id)
        featured.onDataSetChanged()
        runFor(Duration.ofSeconds(10)) { shown(id, R.id.widget_no_connection_button) != null }
        assertEquals(0, featured.count)
        // a row asked for that the list lacks gives the error message: title, message and the button's word show
        // whole at the widget's declared size
        onBinderThread { featured.getViewAt(0) }
        shadowOf(Looper.getMainLooper()).idle()
        val widget = shadowOf(widgets).getViewFor(id)
        assertTrue(visibleTexts(widget).contains(app.getString(R.string.error_default)))
        assertEquals(emptyList<String>(), cutShortAtDeclaredSize(widget, R.xml.widget_selection_info))

        shown(id, R.id.widget_no_connection_button)!!.performClick()
        runFor(Duration.ofSeconds(5)) { shown(id, R.id.selection_widget_stackview) != null }
        assertTrue(shown(id, R.id.selection_widget_stackview) != null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun earningsWidgetShowsAliceAndOpensHerAccount() {
        signInAlice()
        val id = place(UserWidgetProvider::class.java)
        runFor(Duration.ofSeconds(10)) { shown(id, R.id.user_widget_display_name) != null }
        assertTrue(texts(shadowOf(widgets).getViewFor(id)).containsAll(listOf("Alice M.", "52,30€")))
        assertEquals(emptyList<String>(), cutShortAtDeclaredSize(shadowOf(widgets).getViewFor(id), R.xml.widget_user_info))

        shown(id, R.id.user_widget_main_layout)!!.performClick()
        val activity = Robolectric.buildActivity(SingleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runFor(Duration.ofSeconds(15)) { activity.getAccountFragment().isResumed }
        assertTrue(activity.getAccountFragment().isResumed)
    }

    @Test
    fun purchasesWidgetListsAlicesOperationsAndOpensHerOrders() {
        signInAlice()
        val id = place(UserPurchaseWidgetProvider::class.java)
        runFor(Duration.ofSeconds(10)) { shown(id, R.id.user_purchase_widget_list) != null }
        val operations = factory(UserPurchaseWidgetService::class.java, id)
        operations.onDataSetChanged()
        runFor(Duration.ofSeconds(10)) { operations.count > 1 }

        val (row, started) = tapRow(id, R.id.user_purchase_widget_list, operations, 0)
        assertTrue(texts(row).toString(), texts(row).contains("Bank transfer"))
        assertEquals("ralralix://account/orders", deeplink(started))
    }

    @Test
    fun favouritesWidgetListsAlicesMerchantsAndOpensOne() {
        signInAlice()
        // the merchants come from the catalogue the app has stored
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        val id = place(UserFavoritesWidgetProvider::class.java)
        runFor(Duration.ofSeconds(10)) { shown(id, R.id.user_favorites_widget_list) != null }
        val favourites = factory(UserFavoritesWidgetService::class.java, id)
        favourites.onDataSetChanged()
        runFor(Duration.ofSeconds(10)) { favourites.count > 1 }

        val (_, started) = tapRow(id, R.id.user_favorites_widget_list, favourites, 1)
        assertEquals("ralralix://merchant/id/5", deeplink(started))
    }

    @Test
    fun signedOutFavouritesWidgetAsksToSignIn() {
        val id = place(UserFavoritesWidgetProvider::class.java)
        runFor(Duration.ofSeconds(10)) { shown(id, R.id.user_widget_unlogged_button) != null }
        assertTrue(shown(id, R.id.user_widget_unlogged_button) != null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scheduledRefreshBringsAliceAndSignOutAsksToSignIn() {
        signInAlice()
        val activity = launch()
        runFor(Duration.ofSeconds(15)) { activity.getHomeFragment().isResumed }
        val id = place(UserWidgetProvider::class.java)
        // the refresh the update asked for waits in the scheduler: run it as JobScheduler does
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(FetchUserJobService::class.java.name, job.service.className)
        val service = Robolectric.buildService(FetchUserJobService::class.java).create().get()
        service.onStartJob(JobParameters(null, null, job.id, job.extras, Bundle(), null, 0, false, false, false, null, null, null))
        fun fetched() = shadowOf(app).broadcastIntents.filter { it.action == ".widget.helper.WidgetHelper.DATA_FETCHED" }
        runFor(Duration.ofSeconds(10)) { fetched().size == 3 }
        // the job tells the scheduler it is done
        assertTrue(shadowOf(service).isJobFinished)
        val user = fetched().first { it.component?.className == UserWidgetProvider::class.java.name }
                .getParcelableExtra<IGUserSmall>("widgetUserSmall")
        assertEquals("Alice M.", user?.displayName)

        activity.disconnectUser()
        runFor(Duration.ofSeconds(10)) { shown(id, R.id.user_widget_unlogged_button) != null }
        assertEquals(emptyList<String>(), cutShortAtDeclaredSize(shadowOf(widgets).getViewFor(id), R.xml.widget_user_info))
        shown(id, R.id.user_widget_unlogged_button)!!.performClick()
        assertEquals("ralralix://user/login", deeplink(shadowOf(app).nextStartedActivity))
    }
}
