/*
 * Adds merchants to the Firebase app index and passes the incoming list on unchanged. Every
 * merchant in the incoming list is indexed, then up to ten from the constructor list.
 */
package com.ralralix.framework.manager

import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.merchant.extension.getLogoImageUrl
import com.ralralix.framework.model.merchant.extension.getSiteUrl
import rx.Observable
import rx.functions.Func1

internal class IndexMerchants(private val merchants: List<Merchant>) : Func1<List<Merchant>, Observable<List<Merchant>>> {
    override fun call(old: List<Merchant>) : Observable<List<Merchant>> {
        for (i in old.indices) {
            val name = old[i].name
            val imageUrl = old[i].getLogoImageUrl()
            val url = old[i].getSiteUrl()

            // Merchants missing a name, logo URL or site URL are skipped.
            if (name != null && imageUrl != null && url != null) {
                val indexable = Indexable.Builder().setName(name).setImage(imageUrl).setUrl(url).build()

                FirebaseAppIndex.getInstance().update(indexable)
            }
        }

        // Only the first ten merchants are indexed
        var i = 0
        // The counter also advances for skipped merchants, so the ten include incomplete ones.
        // With twelve merchants where the second lacks a logo, nine get indexed.
        for (m in merchants) {
            if (i == 10)
                break

            val name = m.name
            val imageUrl = m.getLogoImageUrl()
            val url = m.getSiteUrl()

            if (name != null && imageUrl != null && url != null) {
                val indexable = Indexable.Builder().setName(name).setImage(imageUrl).setUrl(url).build()

                FirebaseAppIndex.getInstance().update(indexable)
            }

            i++
        }

        // Emits the received list, not the constructor list.
        return Observable.just(old)
    }
}
