/*
 * Robolectric tests that drive the shop screens and check what they show, what they start and what
 * the backend helper from ShopBase stores. Each test signs in first, then launches or opens a
 * screen and waits for data before asserting on rows found through count, row and rowTexts. The
 * browse test moves from the home goods list through bean goods, sort pages and categories into
 * search. The detail test follows the spec dialog's quantity counter. The cart test adds lines
 * both through the screen and through api, then checks the totals as selection changes.
 */
package com.lorratec.study.shop

import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.ui.activity.BeanGoodsDetailActivity
import com.lorratec.study.ui.activity.CartActivity
import com.lorratec.study.ui.activity.GoodsDetailActivity
import com.lorratec.study.ui.activity.GoodsSearchActivity
import com.lorratec.study.ui.activity.OrderCreateActivity
import com.lorratec.study.ui.activity.ShopActivity
import com.lorratec.study.ui.activity.ShopSortDetailActivity
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Browse the shop, search, goods detail with spec and quantity, the cart. */
class ShopBrowseTest : ShopBase() {

    /**
     * Opens GoodsDetailActivity with the goodsId extra; tests later wait for tv_goods_name because
     * the goods load after the screen starts.
     */
    private fun goodsDetail(goodsId: Int) = open(GoodsDetailActivity::class.java, "goodsId" to goodsId)

    @Test
    fun browsingTheShopShowsHomeGoodsBeanGoodsCategoriesAndSorts() {
        signedIn()
        val shop = launch(ShopActivity::class.java)
        val goods = shop.requireViewById<RecyclerView>(R.id.recycler_view_goods)
        // The home tab loads three goods, and row 0 is the notebook that the cart test later opens
        // as goodsId 1.
        waitUntil { goods.count() == 3 }
        assertTrue(goods.rowTexts(0).contains("A5活页笔记本"))
        click(shop.findViewById(R.id.tv_bean))
        // The same RecyclerView is reused for bean goods, so the wait checks both the new count
        // and bean wording in row 0; the count alone could match a list that has not reloaded.
        waitUntil { goods.count() == 2 && goods.rowTexts(0).contains("智慧豆") }
        assertTrue(goods.rowTexts(0).contains("定制帆布袋"))
        click(goods.row(0))
        // Bean goods rows open BeanGoodsDetailActivity rather than GoodsDetailActivity.
        assertEquals(BeanGoodsDetailActivity::class.java.name, started(shop))

        val sorts = shop.requireViewById<RecyclerView>(R.id.recycler_view_sort)
        waitUntil { sorts.count() == 2 }
        click(sorts.row(1))
        val detail = next(shop) as ShopSortDetailActivity
        frames()
        // The sort detail screen holds one fragment per sort, and the page is picked by its sortId
        // argument; tapping sort row 1 is expected to bring up the page with sortId 2.
        val page = detail.supportFragmentManager.fragments.first { it.arguments?.getInt("sortId") == 2 }
        val list = page.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.count() == 2 }
        assertTrue(list.rowTexts(1).contains("快充充电宝"))

        // rb_sort switches to the category tab, where tapping a parent row fills the child list
        // with no wait in between.
        click(shop.findViewById(R.id.rb_sort))
        val parents = shop.requireViewById<RecyclerView>(R.id.recycler_view_parent)
        val children = shop.requireViewById<RecyclerView>(R.id.recycler_view_child)
        waitUntil { parents.count() == 2 }
        click(parents.row(1))
        assertTrue(children.rowTexts(1).contains("耳机"))
        click(children.row(1))
        // A child category opens search with its name already in et_search and the matching
        // results loaded.
        val search = next(shop) as GoodsSearchActivity
        assertEquals("耳机", text(search, R.id.et_search))
        val found = search.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { found.count() == 1 && found.rowTexts(0).contains("蓝牙耳机") }
    }

    @Test
    fun searchingByNameListsMatchesOrSaysNone() {
        signedIn()
        val search = launch(GoodsSearchActivity::class.java)
        type(search.findViewById(R.id.et_search), "笔")
        click(search.findViewById(R.id.tv_search))
        var list = search.requireViewById<RecyclerView>(R.id.recycler_view)
        // "笔" matches two goods; row 1 is the pen pack, which opens the normal goods detail.
        waitUntil { list.count() == 2 }
        assertTrue(list.rowTexts(1).contains("中性笔10支装"))
        click(list.row(1))
        assertEquals(GoodsDetailActivity::class.java.name, started(search))

        type(search.findViewById(R.id.et_search), "钢琴")
        click(search.findViewById(R.id.tv_search))
        list = search.requireViewById(R.id.recycler_view)
        // With no match the list is not empty: row 0 holds the "暂无商品" placeholder.
        waitUntil { "暂无商品" in list.row(0).texts() }
    }

    @Test
    fun goodsDetailChoosesSpecAndQuantityAndOpensServiceAndCart() {
        signedIn()
        val detail = goodsDetail(3)
        waitUntil { text(detail, R.id.tv_goods_name) == "蓝牙耳机" }
        click(detail.findViewById(R.id.tv_spec))
        // The spec dialog is shown under the fragment tag "avatarSelector", and the two children
        // of layout_spec are its options.
        val spec = dialogFragment(detail, "avatarSelector").requireView()
        val options = spec.requireViewById<ViewGroup>(R.id.layout_spec)
        assertEquals(2, options.childCount)
        click(options.getChildAt(1))
        // Choosing option 1 changes the price on the detail screen to 209.00 while the dialog is
        // still open.
        assertEquals("209.00", text(detail, R.id.tv_goods_price))
        click(spec.findViewById(R.id.tv_add))
        click(spec.findViewById(R.id.tv_add))
        // Quantity goes 1 → 2 → 3 → 2, and both the dialog summary and the detail tv_spec show the
        // spec with 2 items.
        click(spec.findViewById(R.id.tv_subtract))
        assertEquals("2", text(spec, R.id.tv_num))
        assertEquals("已选：黑色,2件", text(spec, R.id.tv_checked_content))
        assertEquals("黑色，2件", text(detail, R.id.tv_spec))
        click(spec.findViewById(R.id.tv_subtract))
        click(spec.findViewById(R.id.tv_subtract))
        assertEquals("1", text(spec, R.id.tv_num))
        // Two more subtracts stop at 1 rather than 0, and tv_subtract is disabled at that floor.
        assertFalse(spec.requireViewById<View>(R.id.tv_subtract).isEnabled)

        click(spec.findViewById(R.id.tv_buy_now))
        val order = shadowOf(detail).nextStartedActivity
        assertEquals(OrderCreateActivity::class.java.name, order.component!!.className)
        // Buy now starts OrderCreateActivity with the chosen spec 5 and the current quantity 1.
        assertEquals(5 to 1, order.getIntExtra("specId", 0) to order.getIntExtra("num", 0))

        click(detail.findViewById(R.id.tv_service))
        assertEquals("com.lorratec.study.ui.activity.SuggestActivity", started(detail))
        click(detail.findViewById(R.id.tv_cart))
        assertTrue(next(detail) is CartActivity)
    }

    @Test
    fun addingToTheCartAndManagingItThenCheckingOut() {
        signedIn()
        val detail = goodsDetail(1)
        waitUntil { text(detail, R.id.tv_goods_name) == "A5活页笔记本" }
        click(detail.findViewById(R.id.tv_add_cart))
        // Adding to the cart before a spec is chosen only toasts, and no cart row is created.
        assertEquals("请选择商品规格", lastToast())
        assertTrue(backend.rows("cart", "13800000000").isEmpty())

        click(detail.findViewById(R.id.tv_spec))
        val spec = dialogFragment(detail, "avatarSelector").requireView()
        click(spec.requireViewById<ViewGroup>(R.id.layout_spec).getChildAt(0))
        click(spec.findViewById(R.id.tv_add))
        click(spec.findViewById(R.id.tv_add_cart))
        toastIs("加入成功")
        // The spec dialog's tv_add_cart stores the dialog quantity: one tv_add from 1 gives
        // goods_num 2.
        assertEquals(2, backend.rows("cart", "13800000000").single().get("goods_num").asInt)
        // A second cart line is added straight through the api so the cart has two lines of
        // different goods.
        api("cartGoods", "userid" to uid(), "specid" to 6, "goods_num" to 1)

        click(detail.findViewById(R.id.tv_cart))
        val cart = next(detail) as CartActivity
        val list = cart.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.count() == 2 }
        assertTrue(list.rowTexts(0).contains("蓝色"))
        // Both lines start selected: 2 notebooks plus 1 of spec 6 give 188.80, and the submit
        // label counts 3 items.
        assertEquals("¥ 188.80", text(cart, R.id.tv_total_money))
        assertEquals("去结算(3)", text(cart, R.id.tv_submit))

        click(list.row(0).findViewById(R.id.tv_add))
        waitUntil { backend.rows("cart", "13800000000")[0].get("goods_num").asInt == 3 }
        // Raising row 0 from 2 to 3 adds 29.90 (218.70 − 188.80), so the unit price is 29.90 and
        // the other line costs 129.00.
        assertEquals("¥ 218.70", text(cart, R.id.tv_total_money))
        click(list.row(1))
        // Tapping row 1 deselects it: the total becomes 3 × 29.90 = 89.70, and the count stays 3
        // because only row 0 was selected before.
        assertEquals("¥ 89.70", text(cart, R.id.tv_total_money))
        assertEquals("去结算(3)", text(cart, R.id.tv_submit))
        click(cart.findViewById(R.id.cb_all))
        // Select-all counts 3 + 1 = 4 items, and a second tap clears every selection to 0.00.
        assertEquals("去结算(4)", text(cart, R.id.tv_submit))
        click(cart.findViewById(R.id.cb_all))
        assertEquals("¥ 0.00", text(cart, R.id.tv_total_money))
        // Reselecting only row 0 means checkout carries that line alone.
        click(list.row(0))

        click(cart.findViewById(R.id.tv_submit))
        val order = startedForResult(cart)
        assertEquals(OrderCreateActivity::class.java.name, order.component!!.className)
        // Checkout starts OrderCreateActivity for a result, with cartIds holding exactly the id of
        // the one selected cart row.
        assertEquals(listOf(backend.rows("cart", "13800000000")[0].get("id").asInt), order.getIntArrayExtra("cartIds")!!.toList())
    }
}
