package com.ralralix.framework.network

import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.BackendTest
import com.ralralix.framework.dao.CategoryDao
import com.ralralix.framework.dao.ConfigurationDao
import com.ralralix.framework.dao.MerchantDao
import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.network.client.CategoryClient
import com.ralralix.framework.network.client.ConfigurationClient
import com.ralralix.framework.network.client.MerchantClient
import com.ralralix.framework.network.client.UserClient
import com.ralralix.framework.preferences.ApiErrorParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.adapter.rxjava.HttpException

/** The framework's clients and DAOs against the backend stand-in (issue: data layer). */
class ClientsTest : BackendTest() {

    @Test
    fun configurationIsFetchedAndStored() {
        val fetched = ConfigurationClient.getConfiguration().toBlocking().single()
        assertTrue(fetched.predefinedSelections.isNotEmpty())
        ConfigurationDao.saveConfiguration(fetched).toBlocking().single()
        val stored = ConfigurationDao.getConfiguration().toBlocking().single()
        assertEquals(fetched.termsVersion, stored.termsVersion)
        assertEquals(fetched.predefinedSelections.size, stored.predefinedSelections.size)
    }

    @Test
    fun merchantsAndCategoriesAreFetchedAndStored() {
        val merchants = MerchantClient.getAllMerchants().toBlocking().single()
        assertTrue(merchants.size >= 10)
        MerchantDao.saveMerchants(merchants).toBlocking().single()
        val first = merchants.first()
        assertEquals(first.name, MerchantDao.getMerchantById(first.id!!).toBlocking().single()!!.name)

        val categories = CategoryClient.getAllCategories().toBlocking().single()
        CategoryDao.saveCategories(categories).toBlocking().single()
        assertEquals(categories.size, CategoryDao.getCategories().toBlocking().single().size)
    }

    @Test
    fun visitorTokenIsObtainedOnceAndKept() {
        AppConfig.setToken(null)
        val token = TokenManager.getVisitorToken().toBlocking().single()
        assertTrue(Token(token).isValid())
        assertEquals(token, TokenManager.getVisitorToken().toBlocking().single())
    }

    @Test
    fun userEndpointRefusesAForgedBearer() {
        val forged = "h." + android.util.Base64.encodeToString(
                """{"exp":${System.currentTimeMillis() / 1000 + 600}}""".toByteArray(), android.util.Base64.NO_WRAP) + ".s"
        AppConfig.setRefreshToken(Token(forged))
        val error = runCatching { UserClient.refreshUser().toBlocking().single() }.exceptionOrNull()
        assertTrue("$error", error is HttpException && error.code() == 401)
        assertFalse(ApiErrorParser.parseApiError(error!!)!!.message.isNullOrEmpty())
        assertEquals(null, AppState.getCurrentUser())
    }
}
