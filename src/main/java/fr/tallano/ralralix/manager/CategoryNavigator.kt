/*
 * Turns a selected category or merchant into a deep link routed on the activity; a non-null
 * category takes precedence, and urlName is used only when the category has no positive id.
 */
package fr.tallano.ralralix.manager

import com.ralralix.framework.AppState
import com.ralralix.framework.model.category.dao.Category
import com.ralralix.framework.model.merchant.dao.Merchant
import fr.tallano.ralralix.SingleActivity
import rx.functions.Func2

internal class CategoryNavigator(private val activity: SingleActivity, private val urlName: String?) : Func2<Category?, Merchant?, Boolean> {

    override fun call(category: Category?, merchant: Merchant?): Boolean {
        category?.also {
            // Branches are checked in order, so a special op id beats a selection id, which beats
            // a category id.
            when {
                it.specialOpId > 0 -> {
                    DeepLinkRouter.routeLink("ralralix://specialOp/${it.specialOpId}", activity)
                }
                it.predefinedSelectionId > 0 -> {
                    DeepLinkRouter.routeLink("ralralix://categories/subcategoryId/${it.categoryId}", activity)
                }
                it.categoryId > 0 -> {
                    // A parentId of 0 marks a top-level category: id 12 with parentId 0 routes to
                    // categories/id/12, but with parentId 3 it routes to
                    // categories/subcategoryId/12.
                    if (it.parentId == 0) {
                        DeepLinkRouter.routeLink("ralralix://categories/id/${it.categoryId}", activity)
                    } else {
                        DeepLinkRouter.routeLink("ralralix://categories/subcategoryId/${it.categoryId}", activity)
                    }
                }
                else -> {
                    // firstOrNull yields null when no special op light matches
                    // urlName; nothing is navigated then.
                    val specialOp = AppState.framework.specialOpLight.firstOrNull { it.urlName == urlName }
                    specialOp?.let { op -> DeepLinkRouter.routeLink("ralralix://specialOpLight/${op.id}", activity) }
                }
            }
        } ?: merchant?.also {
            DeepLinkRouter.routeLink("ralralix://merchant/id/${it.id}", activity)
        }
        // The event is reported as handled in every case.
        return true
    }

}
