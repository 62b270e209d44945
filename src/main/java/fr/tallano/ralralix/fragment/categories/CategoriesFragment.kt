/*
 * Shows the predefined categories in a RecyclerView together with special operations read from
 * AppState, and sends item clicks to navigation, to a tablet side panel or to in-list expansion.
 * Data arrives through DataFragment: createObservable hands over the CategoryManager stream, then
 * onDataLoaded fills the lists, loads the special operations and pushes everything to
 * HomeOperationAdapter. Adapter positions run in this order: upcoming operations, then light
 * operations, then the single special operation if present, then categories. Every index
 * conversion in the class depends on that order. Upcoming operations starting within 12 hours get
 * timers that refetch them and refresh the adapter.
 */
package fr.tallano.ralralix.fragment.categories

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.CategoryManager
import com.ralralix.framework.manager.ConfigurationManager
import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.category.enumeration.CategoryType
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp
import fr.tallano.ralralix.AppInfo
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.R
import fr.tallano.ralralix.adapter.HomeOperationAdapter
import fr.tallano.ralralix.adapter.viewholder.IGCategoryView
import fr.tallano.ralralix.adapter.viewholder.IGSpecialOpView
import fr.tallano.ralralix.databinding.CategoriesFragmentBinding
import fr.tallano.ralralix.fragment.base.data.DataFragment
import fr.tallano.ralralix.helper.DateUtils
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.helper.StringUtils
import io.realm.RealmList
import java.util.concurrent.TimeUnit
import rx.Observable

class CategoriesFragment : DataFragment<List<Category>>() {

    /**
     * Light operations sit in the adapter right after the upcoming ones, and a click anywhere in
     * this range opens the light operation screen.
     */
    private val specialOpsLight = ArrayList<ConfigurationSpecialOp>()
    /**
     * Upcoming operations take the first adapter positions, and handleItemClick ignores clicks on
     * them.
     */
    private val specialOpsToCome = ArrayList<ConfigurationSpecialOp>()
    /**
     * Filled by onDataLoaded; index i of this list sits at adapter position i plus the sizes of
     * both operation lists, plus one when specialOp is set.
     */
    private val categories = ArrayList<Category>()
    /**
     * Requested once, when the fragment is constructed; createObservable returns this same
     * instance on every call.
     */
    private val observable = CategoryManager.getPredefinedCategories()
    /**
     * When non-null it takes exactly one adapter position, right after the light operations.
     */
    private var specialOp: ConfigurationSpecialOp? = null

    /**
     * Adapter position of the item last expanded by scrollAndHighlight, kept so it can be
     * collapsed when another item is clicked; null until the first expansion.
     */
    internal var scrollPosition: Int? = null
    internal lateinit var categoriesBinding: CategoriesFragmentBinding
    /**
     * An id (category, predefined selection or special operation id), not an adapter position; it
     * is resolved after data loads and cleared after a successful scroll.
     */
    internal var anchorPosition: Int? = null

    /**
     * Built lazily on first access in onCreateView, so requireActivity must find an attached
     * activity at that point; item clicks come back through ItemClickForwarder.
     */
    private val mCategoryAdapter by lazy {
        HomeOperationAdapter(singleActivity, ItemClickForwarder(this), Glide.with(requireActivity()))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout manager so the column count follows the new orientation.
        categoriesBinding.categoriesRecyclerView.layoutManager = createLayoutManager(newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
    }

    override fun getTitleResId() = R.string.categories_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        categoriesBinding = CategoriesFragmentBinding.inflate(inflater, container, false)

        categoriesBinding.categoriesRecyclerView.apply {
            layoutManager = createLayoutManager(this@CategoriesFragment.resources.configuration.orientation)
            itemAnimator = DefaultItemAnimator()
            adapter = mCategoryAdapter
        }

        // The panel binding is nullable and exists only in some layouts; when it exists, category
        // and special operation clicks fill it instead of expanding rows.
        categoriesBinding.categoriesPanelMenu?.initialize(singleActivity)

        // Bundle.getInt returns 0 when the key is missing, so a bundle without the key gives
        // anchor 0, while a null bundle gives null.
        anchorPosition = arguments?.getInt("categories_activity_anchor_key")

        return categoriesBinding.root
    }

    /**
     * specialOp and specialOpsLight are filled only by onDataLoaded, so these preferences are
     * written only on a start that follows a load; only the first light operation's start date is
     * stored.
     */
    override fun onStart() {
        super.onStart()

        // Special operation and Operations Lights dates storage (Home notifications)
        specialOp?.let { op ->
            AppPreferences(singleActivity).setHasShowSpecialOpMessage(true)
            AppPreferences(singleActivity).specialOperationToShowDate = op.startDate
        }

        if (specialOpsLight.isNotEmpty()) {
            AppPreferences(singleActivity).setHasShowLightOpMessage(true)
            AppPreferences(singleActivity).lightOperationToShowDate = specialOpsLight[0].startDate
        }
    }

    override fun onReady() {
        // Called when DataFragment reports ready, and returns the list to its first item.
        categoriesBinding.categoriesRecyclerView.smoothScrollToPosition(0)
    }

    override fun createObservable(): Observable<List<Category>>  {
        return observable
    }

    /**
     * Scroll to anchor on start
     */
    fun scrollToAnchor() {
        // Scrolls only on mobile and only when the id resolves to a position; otherwise
        // anchorPosition is kept, so a later call can try again.
        anchorPosition?.let { anchor: Int ->
            findPositionForId(anchor)?.let { position ->
                if (DeviceTypeUtils.isMobile(singleActivity) && position != RecyclerView.NO_POSITION) {
                    categoriesBinding.categoriesRecyclerView.layoutManager?.scrollToPosition(position)
                    // ItemClickRunnable receives the resolved position 300 ms after the scroll
                    // request.
                    Handler().postDelayed(ItemClickRunnable(position, this), 300)
                    anchorPosition = null
                }
            }
        }
    }

    /**
     * Example with 1 upcoming, 2 light, a special operation and 5 categories: position 0 is
     * ignored, 1 to 2 open the light operations screen, 3 goes to onSpecialOpClick, and 4 to 8 go
     * to onCategoryClick.
     */
    internal fun handleItemClick(position: Int, clickView: View) {
        // A click inside the upcoming range falls through every branch and does nothing.
        if (specialOpsToCome.size <= 0 || position >= specialOpsToCome.size) {
            if (specialOpsLight.size > 0 && position <= specialOpsToCome.size + specialOpsLight.size - 1) {
                openSpecialOpsHome()
            } else if (specialOp != null && position == specialOpsToCome.size + specialOpsLight.size) {
                onSpecialOpClick(position, clickView)
            } else {
                onCategoryClick(position, clickView)
            }
        }
    }

    /**
     * Collapse children of opened element if any and scroll to clicked element
     * @param position The clicked item position
     * @param clickView The view clicked
     */
    private fun scrollAndHighlight(position: Int, clickView: View) {
        // Collapse previous element
        scrollPosition?.let { scrollPosition: Int ->
            // Check if we are clicking on the opened element
            if (position != scrollPosition) {
                // findViewByPosition returns null when the previous row is off screen, and then
                // nothing is collapsed.
                categoriesBinding.categoriesRecyclerView.layoutManager?.findViewByPosition(scrollPosition)?.let { collapseView ->
                    // Collapse children if view is a category level 1, just collapse otherwise
                    if (specialOp != null && specialOpsLight.size + specialOpsToCome.size == scrollPosition)
                        (categoriesBinding.categoriesRecyclerView.getChildViewHolder(collapseView) as IGSpecialOpView?)?.collapse()
                    else (categoriesBinding.categoriesRecyclerView.getChildViewHolder(collapseView) as IGCategoryView?)?.collapseChildren()
                }
            }
        }

        // Build runnable
        val runnable = fun () {
            // Scroll by difference of Y position (clicked view)
            val clickPosition = clickView.y.toInt()
            // The scroll distance is the row's current y offset minus the item margin; for
            // example, y 640 with a margin of 16 gives a 624 px scroll that brings the row just
            // below the top.
            val paddingTop = resources.getDimension(R.dimen.category_item_margin_up_down).toInt()
            val scrollY = clickPosition - paddingTop
            categoriesBinding.categoriesRecyclerView.smoothScrollBy(0, scrollY)

            // Expand children if view is a category level 1, just expand otherwise
            if (specialOp != null && specialOpsLight.size + specialOpsToCome.size == position)
                (categoriesBinding.categoriesRecyclerView.getChildViewHolder(clickView) as IGSpecialOpView?)?.toggleExpanded()
            else (categoriesBinding.categoriesRecyclerView.getChildViewHolder(clickView) as IGCategoryView?)?.toggleChildren()

            // If the position is the last one then scroll 300ms later
            if (position == categories.size + specialOpsLight.size + specialOpsToCome.size + (if (specialOp != null) 1 else 0) - 1)
                // Only the final adapter item triggers ScrollToPositionRunnable, another 300 ms
                // after its expansion; the item count adds categories, both operation lists and
                // one for specialOp.
                Handler().postDelayed(ScrollToPositionRunnable(this), 300)
        }

        // Set before the delayed runnable runs, so a second click within 300 ms already treats
        // this position as the open one.
        scrollPosition = position

        // Run the scroll and expansion 300ms later
        Handler().postDelayed(FunctionRunnable(runnable), 300)
    }

    /**
     * Predefined selections (id above 0) open their own screen. Other categories go to the side
     * panel, or are expanded in place by scrollAndHighlight when the panel binding is null or its
     * call yields null.
     */
    private fun onCategoryClick(position: Int, clickView: View) {
        // Turns an adapter position back into a categories index; with 1 upcoming, 2 light and a
        // special operation, position 5 gives index 1.
        val index = position - specialOpsLight.size - (if (specialOp != null) 1 else 0) - specialOpsToCome.size
        val categoryClicked = categories[index]

        // Check if the category is a PredefinedSelection
        if (categoryClicked.predefinedSelectionId > 0) {
            // Open the predefined selection because this is not a regular category
            Navigator.openPredefinedSelection(singleActivity, categoryClicked)
        } else {
            // Screen tracking happens only for named regular categories, with the name replacing
            // the %%category-name%% placeholder.
            categoryClicked.name?.let {
                val arguments = HashMap<String, String>()
                arguments["category-name"] = it
                singleActivity.trackScreen(StringUtils.replacePlaceholders("categories level 1 - %%category-name%%", arguments))
            }

            // Check if panel is available (tablet only)
            categoriesBinding.categoriesPanelMenu?.setDataForCategoryPane(categoryClicked) ?: scrollAndHighlight(position, clickView)
        }
    }

    /**
     * Does nothing when specialOp is null; tracking needs navbarBtn, and the panel fallback works
     * as in onCategoryClick.
     */
    private fun onSpecialOpClick(position: Int, clickView: View) {
        specialOp?.let { op ->
            op.navbarBtn?.let { opName ->
                val arguments = HashMap<String, String>()
                arguments["op-name"] = opName
                singleActivity.trackScreen(StringUtils.replacePlaceholders("categories level 1 - %%op-name%%", arguments))
            }

            // Check if panel is available (tablet only)
            categoriesBinding.categoriesPanelMenu?.setDataForSpecialOpPane(op) ?: scrollAndHighlight(position, clickView)
        }
    }

    /**
     * Load the special operations from AppState singleton
     */
    private fun loadSpecialOps() {
        // Every call replaces all operation state from AppState, so repeated calls from
        // reloadConfiguration do not pile up entries.
        specialOp = AppState.instance.specialOp
        specialOpsLight.clear()
        specialOpsLight.addAll(AppState.instance.specialOpLight)
        specialOpsToCome.clear()
        specialOpsToCome.addAll(AppState.instance.specialOpsToCome)

        // Prepends a category named with R.string.our_selection to the special operation's
        // categories, so the operation has a level-1 entry even when its list is empty.
        specialOp?.let {
            // Create a fake categories (level 1) shown in UI as special operation
            if (it.categories.isEmpty()) {
                val categoryList = RealmList<Category>()
                val fakeCategory = Category(getString(R.string.our_selection), CategoryType.SPECIAL_OPERATION.type)
                categoryList.add(0, fakeCategory)
                it.categories = categoryList
            } else { // Check if the fake categories is not already declared
                val currentFirstCategory = it.categories[0]
                // Only the first entry's name is checked, which keeps repeated calls from
                // inserting the category twice.
                if (currentFirstCategory?.name != getString(R.string.our_selection)) {
                    val categoryList = it.categories
                    val fakeCategory = Category(getString(R.string.our_selection), CategoryType.SPECIAL_OPERATION.type)
                    categoryList.add(0, fakeCategory)
                    it.categories = categoryList
                }
            }
        }
    }

    override fun onDataLoaded(result: List<Category>) {
        // Appends to the existing list rather than replacing it.
        this.categories.addAll(result)
        // Load special operations
        loadSpecialOps()

        if (specialOpsToCome.isNotEmpty()) {
            // Runs after loadSpecialOps, because it reads the freshly loaded upcoming list.
            scheduleUpcomingOps()
        }

        // Adapter data populate
        mCategoryAdapter.setData(this.categories, specialOpsLight, specialOp, specialOpsToCome)

        // Handle optional anchor in bundle
        scrollToAnchor()
    }

    private fun openSpecialOpsHome() {
        Navigator.openLightOperationCategory(singleActivity)
    }

    /**
     * Returns the adapter position for an id. A matching special operation id wins; otherwise the
     * first category whose category, predefined selection or special operation id matches is used;
     * null when nothing matches.
     */
    private fun findPositionForId(id: Int): Int? {
        specialOp?.id?.let {
            if (it == id) return specialOpsToCome.size + specialOpsLight.size
        }

        for ((i, it) in categories.withIndex()) {
            if (it.categoryId == id || it.predefinedSelectionId == id || it.specialOpId == id) {
                // Example with 2 light, no upcoming and a special operation: category index 4 maps
                // to position 7.
                return i + specialOpsLight.size + specialOpsToCome.size + if (specialOp != null) 1 else 0
            }
        }

        return null
    }

    fun setAnchor(anchor: Int?) {
        this.anchorPosition = anchor
    }

    override fun createLayoutManager(orientation: Int): RecyclerView.LayoutManager {
        // One column on mobile; otherwise two in portrait and three in any other orientation.
        val column =  when {
            !DeviceTypeUtils.isMobile(context) -> {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    2
                } else {
                    3
                }
            }
            else -> {
                1
            }
        }

        return StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Schedule all UP ops within 12 hours to reload configuration on starting dates
     */
    private fun scheduleUpcomingOps() {
        val upComingOpToRemove = ArrayList<ConfigurationSpecialOp>()

        specialOpsToCome.forEach { operation ->
            val startDate = DateUtils.parseDate(operation.startDate, "yyyy-MM-dd'T'HH:mm:ssZ")
            // The start date is parsed with a numeric zone offset, then reduced to whole seconds.
            val timeOfStart = startDate.time / 1000 // in seconds
            var currentTime = DateUtils.currentEpochMillis() / 1000  // in seconds
            val cachedTime = AppInfo.cachedTime
            // A positive AppInfo.cachedTime replaces the device clock as the current time.
            if (cachedTime > 0) {
                currentTime = cachedTime / 1000
            }

            val difference = DateUtils.difference(timeOfStart, currentTime)
            // Only operations within 12 hours (43200 s) are scheduled; if DateUtils.difference
            // yields 7200, a timer fires after 7200 s. Operations further away get no timer from
            // this call.
            if (difference < 12 * 3600) {
                upComingOpToRemove.add(operation)
                val observable = Observable.timer(difference, TimeUnit.SECONDS)
                // When the timer fires, the operation is refetched.
                subscribeWithLifecycle(observable, {
                    // Reload configuration in order to receive a configuration with the new special operation available
                    reloadConfiguration(operation)
                })
            }
        }
    }

    /**
     * Reload configuration and notify UI
     */
    private fun reloadConfiguration(op: ConfigurationSpecialOp) {
        // After fetchSpecialOperation emits, the state is read again from AppState and the adapter
        // is given the full lists once more.
        subscribeWithLifecycle(ConfigurationManager.fetchSpecialOperation(op), {
            loadSpecialOps()
            mCategoryAdapter.setData(categories, specialOpsLight, specialOp, specialOpsToCome)
        })
    }
}
