/*
 * Turns the user's operations into DetailItem rows for the account screen and exposes them through
 * the results mediator. When no filter is active, the DAO-backed allOperations feed supplies the
 * rows. When a filter is active, loadOperations fetches pages from UserManager at an offset and
 * appends them to filteredOperations. applyFilters resets paging and bumps the generation before
 * fetching. resetFilters re-posts the cached unfiltered list so that the mediator shows it again.
 * Every row's click opens the same logged-in link.
 */
package fr.tallano.ralralix.fragment.account

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.enumeration.UserOperationType
import fr.tallano.ralralix.helper.SponsorBonusHelper
import fr.tallano.ralralix.item.DetailItem

/**
 * Shows either the shared unfiltered operations or a locally paged filtered list, chosen by
 * fragment.listState.isLoading.
 */
class AccountOperationsViewModel(internal val fragment: AccountFragment) : ViewModel() {

    /**
     * Number of filtered operations accumulated so far; used as the next page offset and to reject
     * responses for an offset that has already moved on.
     */
    private var loadedCount = 0

    /** Incremented by applyFilters so that pages requested under older filters are ignored. */
    private var filterGeneration = 0

    private val filteredOperations = MutableLiveData<MutableList<UserOperation>>()
    /**
     * Cast to MutableLiveData so that resetFilters can re-post its current value to retrigger the
     * mediator.
     */
    private val allOperations = UserDao.observeUserOperations() as MutableLiveData<List<UserOperation>>

    val results = MediatorLiveData<List<DetailItem>>()

    /**
     * Filters last passed to applyFilters; sent with every page request and emptied by
     * resetFilters.
     */
    var types: List<UserOperationType> = emptyList()
        private set
    var statuses: List<UserOperationStatus> = emptyList()
        private set

    init {
        results.addSource(filteredOperations) { filtered ->
            results.value = mapToItems(filtered)
        }

        results.addSource(allOperations) { operations ->
            if (fragment.listState.isLoading.not()) {
                // Setting an empty filtered list can re-run the first source with no rows; the
                // posted full mapping arrives afterwards, so it becomes the final value.
                filteredOperations.value = ArrayList()
                results.postValue(mapToItems(operations))
            }
        }
    }

    /**
     * Resolves the denied-commission URL asynchronously and opens it in an ACTION_VIEW intent; the
     * subscription follows the fragment's lifecycle.
     */
    private fun openDeniedCommissionLink() {
        val deniedCommissionUrlObservable =
            SponsorBonusHelper.getLoggedInLinkObservable(fragment.context, "common_link_client_service_denied_commission")

        fragment.subscribeWithLifecycle(
            deniedCommissionUrlObservable,
            onNext = { urlString ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(urlString)
                fragment.startActivity(intent)
            }
        )
    }

    fun loadOperations() {

        // Offset for the request: the filtered count in filter mode, otherwise the cached list
        // size; e.g. 20 cached operations request from index 20.
        val lastIndex = if (fragment.listState.isLoading) {
            loadedCount
        } else {
            allOperations.value?.size ?: 0
        }

        // Captured before the request so that the callback can tell whether applyFilters ran
        // meanwhile.
        val generation = filterGeneration
        val observable = UserManager.getUserOperations(lastIndex, types, statuses)
        fragment.subscribeWithLifecycle(
            observable,
            { operations ->
                if (fragment.listState.isLoading) { // uniquement si l'utilisateur a filtré
                    // Only the page requested at the current offset under the current filters is kept.
                    if (generation != filterGeneration || lastIndex != loadedCount) return@subscribeWithLifecycle
                    // The first page after applyFilters starts a fresh list; later pages append.
                    // E.g. pages of 20 give loadedCount 20, then 40.
                    val list: MutableList<UserOperation> = if (loadedCount == 0) ArrayList() else filteredOperations.value ?: ArrayList()
                    list.addAll(operations.toMutableList())
                    loadedCount = list.size

                    filteredOperations.postValue(list)
                } else if (operations.isEmpty()) {
                    fragment.avatarEnabled = false
                }
            }
        )
    }

    /**
     * The caller must set listState.isLoading to true first, or the response is treated as
     * unfiltered.
     */
    fun applyFilters(types: List<UserOperationType>, status: List<UserOperationStatus>) {
        fragment.avatarEnabled = true
        this.types = types
        this.statuses = status
        loadedCount = 0
        filterGeneration++
        loadOperations()
    }

    /**
     * Expects listState.isLoading to be false already, since the allOperations observer ignores
     * the re-post otherwise; loadedCount is left for applyFilters to reset.
     */
    fun resetFilters() {
        fragment.avatarEnabled = true
        types = emptyList()
        statuses = emptyList()
        allOperations.postValue(allOperations.value ?: emptyList())
    }

    internal fun mapToItems(list: List<UserOperation>) = list.map { DetailItem(it, doOnClick = ::openDeniedCommissionLink) }
}
