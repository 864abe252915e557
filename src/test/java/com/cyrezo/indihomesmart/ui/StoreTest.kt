/*
 * Opens the store through a view-intent link on MainActivity after signIn, then walks the
 * navigation host's screens. It goes from the store list to a store's detail and a product's
 * detail, whose marketplace row starts the browser. It also checks the products tab with its
 * search and history, and a link with an id that opens one product. The search history is polled
 * straight from SearchUseCase to wait for the app's writes on IO. rows() lays out a recycler view
 * so that its rows exist.
 */
package com.cyrezo.indihomesmart.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.usecase.search.SearchUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store, opened by its link: stores, store detail, product detail, the marketplace link and product search. */
@RunWith(RobolectricTestRunner::class)
class StoreTest : UiTest() {

    private fun openStore(query: String = ""): MainActivity {
        signIn()
        // The query is appended to the link path; for example "?id=202" asks for one product.
        return startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.example/store$query"))).get()
    }

    private fun MainActivity.page() = screen()!!.requireView()

    /** The products tab (both tabs hold an R.id.rv_stores). */
    private fun MainActivity.shop(): View? = page().findViewById(R.id.root_shop)

    private fun MainActivity.list(id: Int) = page().child<RecyclerView>(id)

    @Test
    fun storeLeadsToAProductAndItsMarketplace() {
        val main = openStore()
        // Safe calls are used because the store screen may not be shown yet; both store rows must
        // be loaded before rows() reads them.
        waitFor("stores") { main.screen()?.view?.findViewById<RecyclerView>(R.id.rv_stores)?.adapter?.itemCount == 2 }
        val stores = main.list(R.id.rv_stores).rows()
        assertEquals(listOf("Toko Rumah Pintar", "Toko Kamera"), stores.map { it.child<android.widget.TextView>(R.id.tv_store_name).text.toString() })

        stores.first().child<View>(R.id.btn_go_to_store).performClick()
        waitFor("store detail") { main.shows("Perangkat rumah pintar resmi") }
        assertTrue(main.shows("Jakarta"))
        val topSale = main.list(R.id.rv_best_selling).rows()
        assertEquals(listOf("Smart Plug", "Smart Camera Indoor"), topSale.map { it.child<android.widget.TextView>(R.id.tv_product_name).text.toString() })

        topSale.first().child<View>(R.id.card_parent).performClick()
        waitFor("product detail") { main.shows("Smart Plug dari Toko Rumah Pintar") }
        assertTrue(main.shows("10%") && main.shows("116.100"))
        val marketplaces = main.list(R.id.rv_provider).rows()
        assertEquals(2, marketplaces.size)
        marketplaces.last().performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The marketplace link opens under the backend's own base URL.
        assertEquals(backend.url() + "store/tuya/shopee", browser.dataString)

        // Back on the store detail, its banners are not added a second time.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("store detail again") { main.shows("Perangkat rumah pintar resmi") }
        // Four banners and a counter ending in /4 after going back mean the banners were not
        // appended again.
        assertEquals(4, main.page().child<ViewPager2>(R.id.vp_banner).adapter!!.itemCount)
        assertTrue(main.page().child<android.widget.TextView>(R.id.tv_banner_count).text.endsWith("/4"))
    }

    /** The store opened on its products tab, with every product listed. */
    private fun openProducts(): MainActivity {
        val main = openStore()
        waitFor("store") { main.screen()?.view?.findViewById<ViewPager2>(R.id.vp_buy_device) != null }
        // Page 1 of vp_buy_device is the products tab, which has its own rv_stores, so shop()
        // scopes the lookups to that tab.
        main.page().child<ViewPager2>(R.id.vp_buy_device).currentItem = 1
        waitFor("products") { main.shop()?.findViewById<RecyclerView>(R.id.rv_stores)?.adapter?.itemCount == 5 }
        return main
    }

    @Test
    fun productSearchFiltersAndKeepsItsHistory() {
        val main = openProducts()
        waitFor("banner") { main.page().findViewById<ViewPager2>(R.id.vp_shop)?.adapter?.itemCount == 1 }

        search(main, "camera")
        waitFor("results") { main.shop()!!.child<RecyclerView>(R.id.rv_stores).adapter?.itemCount == 2 }
        // The results header quotes the query.
        assertTrue(main.shows("\"camera\""))

        // The history screen lists the query, newest first; deleting it empties the list.
        main.page().child<View>(R.id.et_search).performClick()
        waitFor("history") { main.screen()?.view?.findViewById<RecyclerView>(R.id.rv_last_search)?.adapter?.itemCount == 1 }
        val last = main.list(R.id.rv_last_search).rows().single()
        assertEquals(listOf("camera"), texts(last))
        last.child<View>(R.id.iv_delete_search).performClick()
        // The app deletes on IO and reads the history again 200 ms later: let the delete land before the main clock moves.
        val history = GlobalContext.get().get<SearchUseCase>()
        val end = System.nanoTime() + 20_000_000_000
        // Polls the stored history on IO until it is empty, failing through check after 20 seconds
        // of wall time; the main looper's clock does not move meanwhile.
        while (runBlocking(Dispatchers.IO) { history.getAllLastSearch().first().data }!!.isNotEmpty()) check(System.nanoTime() < end)
        // The history list hides once the reload finds nothing.
        waitFor("empty history") { !main.list(R.id.rv_last_search).isShown }

        // A query that matches nothing shows the empty state.
        main.page().child<EditText>(R.id.et_search).apply { setText("kulkas"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // Submitting a search returns to the store screen before the empty state can be looked
        // for.
        waitFor("the store again") { main.screen()?.view?.findViewById<View>(R.id.vp_buy_device) != null }
        waitFor("empty result") { main.page().findViewById<View>(R.id.cl_empty_state)?.isShown == true }
        assertTrue(main.shows("\"kulkas\""))
        // shop() limits the lookup to the products tab's rv_stores, which is hidden in the empty
        // state.
        assertFalse(main.shop()!!.child<View>(R.id.rv_stores).isShown)
    }

    @Test
    fun searchHistoryKeepsEachQuery() {
        val main = openProducts()
        val history = GlobalContext.get().get<SearchUseCase>()
        for (query in listOf("camera", "plug")) {
            search(main, query)
            // The app saves the query on IO: let it land before the next one.
            waitFor("query saved") { runBlocking(Dispatchers.IO) { history.getAllLastSearch().first().data }!!.any { it.query == query } }
        }
        main.page().child<View>(R.id.et_search).performClick()
        // Both queries are kept as two rows, neither replacing the other.
        waitFor("history") { main.screen()?.view?.findViewById<RecyclerView>(R.id.rv_last_search)?.adapter?.itemCount == 2 }
        assertEquals(listOf("camera", "plug"), main.list(R.id.rv_last_search).rows().map { texts(it).single() })
    }

    private fun search(main: MainActivity, text: String) {
        // Tapping the field opens the search screen, recognised by its history list; the query is
        // then submitted with the IME search action, as the keyboard would.
        main.page().child<View>(R.id.et_search).performClick()
        waitFor("search screen") { main.screen()?.view?.findViewById<View>(R.id.rv_last_search) != null }
        main.page().child<EditText>(R.id.et_search).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // The search leads back to the store screen; idle lets the results load.
        waitFor("the store again") { main.screen()?.view?.findViewById<View>(R.id.vp_buy_device) != null }
        idle()
    }

    @Test
    fun linkWithAProductIdOpensThatProduct() {
        // Product 202 in the link skips the store list and opens that product's detail.
        val main = openStore("?id=202")
        waitFor("product detail") { main.shows("Smart Gateway dari Toko Kamera") }
    }
}
