/*
 * Robolectric tests for turning goods into orders, paying for them and following them in the shop
 * order lists, with results checked against the backend helper. Orders start either from selected
 * cart lines, where CartActivity's for-result intent is relaunched as OrderCreateActivity, or from
 * buyNow with a spec and quantity. Balance payment opens a password dialog that submitWithPassword
 * fills in; external payments end in cancel or unsupported toasts and leave orders unpaid. The
 * order list test builds orders through the api, ships one, then works the tabs of
 * ShopOrderActivity by their status argument.
 */
package com.lorratec.study.shop

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorratec.study.R
import com.lorratec.study.ui.activity.AccountSecurityActivity
import com.lorratec.study.ui.activity.AddressListActivity
import com.lorratec.study.ui.activity.CartActivity
import com.lorratec.study.ui.activity.OrderCreateActivity
import com.lorratec.study.ui.activity.OrderDetailActivity
import com.lorratec.study.ui.activity.ShopOrderActivity
import com.lorratec.study.ui.fragment.OrderFragment
import androidx.lifecycle.ViewModelProvider
import com.lorratec.study.vm.OrderCreateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Placing and paying a goods order, and following shop orders. */
class ShopOrderTest : ShopBase() {

    /**
     * Opens OrderCreateActivity straight from a spec and quantity, the same extras that buy now on
     * the goods detail screen sends.
     */
    private fun buyNow(specId: Int, num: Int) = open(OrderCreateActivity::class.java, "specId" to specId, "num" to num)

    /** Submits with the pay password typed into the dialog the balance payment opens. */
    private fun submitWithPassword(order: OrderCreateActivity, pwd: String) {
        // Waits until the view model has loaded hasPayPwd, so the submit tap sees the account's
        // pay-password state and not its unloaded value.
        waitUntil { order.viewModel().hasPayPwd != null }
        click(order.findViewById(R.id.tv_submit))
        // No confirm tap follows the typing; callers check the next toast directly.
        type(alert()!!.findViewById(R.id.pay), pwd)
    }

    /**
     * Fetches OrderCreateViewModel from the activity's own ViewModelStore, so its hasPayPwd
     * reflects the screen's loading.
     */
    private fun OrderCreateActivity.viewModel() = ViewModelProvider(this)[OrderCreateViewModel::class.java]

    @Test
    fun cartLinesBecomeAnOrderPaidFromTheBalance() {
        signedIn()
        addAddress()
        api("cartGoods", "userid" to uid(), "specid" to 1, "goods_num" to 2)
        api("cartGoods", "userid" to uid(), "specid" to 6, "goods_num" to 1)
        val cart = launch(CartActivity::class.java)
        val list = cart.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.count() == 2 }
        // Deselects the spec 6 line, so only the two notebooks go into the order.
        click(list.row(1))
        click(cart.findViewById(R.id.tv_submit))
        val started = startedForResult(cart)
        // The intent CartActivity started for a result is relaunched as a real
        // OrderCreateActivity, so the cart ids reach it unchanged.
        val order = launch(OrderCreateActivity::class.java, started)
        // Goods 2 × 29.90 = 59.80 plus a 10.00 fee give 69.80.
        waitUntil { text(order, R.id.tv_total_money) == "¥ 69.80" }
        assertEquals("¥ 59.80", text(order, R.id.tv_goods_total_money))
        assertEquals("¥ 10.00", text(order, R.id.tv_fees))
        assertEquals("广东省广州市天河区天河路1号", text(order, R.id.tv_address))

        click(order.findViewById(R.id.layout_balance_pay))
        submitWithPassword(order, "123456")
        toastIs("支付成功")
        assertTrue(order.isFinishing)
        // 1000.00 − 69.80 = 930.20 is taken from the balance, and the placed order has status 1.
        assertEquals("930.20", backend.balance("13800000000"))
        val placed = backend.rows("order", "13800000000").single()
        assertEquals(1, placed.get("status").asInt)
        assertEquals("69.80", placed.get("order_price").asString)
        // Only the ordered cart line is removed; the deselected spec 6 line stays.
        assertEquals(listOf(6), backend.rows("cart", "13800000000").map { it.get("specid").asInt })

        shadowOf(cart).receiveResult(started, Activity.RESULT_OK, null)
        // Returning RESULT_OK to the cart makes it reload down to the one remaining line.
        waitUntil { frames(); list.count() == 1 }
    }

    @Test
    fun orderRulesAddressPayMethodPasswordBalanceAndUnpaidExternalPayments() {
        signedIn()
        addAddress()
        val order = buyNow(5, 5)
        // 5 × 209.00 for spec 5 is exactly 1045.00, so no fee is added to this order.
        waitUntil { text(order, R.id.tv_total_money) == "¥ 1045.00" }
        click(order.findViewById(R.id.tv_submit))
        // Submitting with no pay method chosen only toasts.
        assertEquals("请选择支付方式", lastToast())

        click(order.findViewById(R.id.layout_address))
        val pick = startedForResult(order)
        val addresses = launch(AddressListActivity::class.java, pick)
        val rows = addresses.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.count() == 1 }
        click(rows.row(0))
        assertTrue(addresses.isFinishing)
        // The address list's result is handed back by hand, and the order screen then shows the
        // chosen address's name.
        shadowOf(order).receiveResult(pick, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        assertEquals("李明", text(order, R.id.tv_name))

        click(order.findViewById(R.id.layout_balance_pay))
        submitWithPassword(order, "000000")
        toastIs("支付密码错误")
        submitWithPassword(order, "123456")
        // A wrong password is rejected first; the right one then fails because 1045.00 is more
        // than 1000.00, and neither attempt creates an order row.
        toastIs("余额不足")
        assertEquals("1000.00", backend.balance("13800000000"))
        assertTrue(backend.rows("order", "13800000000").isEmpty())

        click(order.findViewById(R.id.layout_alipay))
        click(order.findViewById(R.id.tv_submit))
        toastIs("支付已取消")
        // An Alipay attempt creates an order and leaves it at status 0 when the payment is
        // cancelled.
        assertEquals(0, backend.rows("order", "13800000000").single().get("status").asInt)
        assertEquals("1000.00", backend.balance("13800000000"))

        click(order.findViewById(R.id.layout_wxpay))
        click(order.findViewById(R.id.tv_submit))
        toastIs("您的手机暂不支持微信支付，请检测您是否已安装微信客户端")
        // The WeChat attempt may add another order, but every order stays at status 0.
        assertTrue(backend.rows("order", "13800000000").all { it.get("status").asInt == 0 })

        // the balance tapped while an Alipay order is being created does not count it as paid
        val placed = backend.rows("order", "13800000000").size
        click(order.findViewById(R.id.layout_alipay))
        // Both taps go through performClick back to back, with no wait between the order being
        // created and the balance option being chosen.
        order.requireViewById<View>(R.id.tv_submit).performClick()
        order.requireViewById<View>(R.id.layout_balance_pay).performClick()
        waitUntil { lastToast() != null }
        assertEquals("支付已取消", lastToast())
        assertFalse(order.isFinishing)
        assertEquals(placed + 1, backend.rows("order", "13800000000").size)
        assertTrue(backend.rows("order", "13800000000").all { it.get("status").asInt == 0 })
        assertEquals("1000.00", backend.balance("13800000000"))
    }

    @Test
    fun noAddressOrNoPayPasswordStopTheOrder() {
        // The second account has no address and no pay password, so both checks can be reached.
        signedIn("13900000000")
        val order = buyNow(3, 1)
        waitUntil { text(order, R.id.tv_total_money) == "¥ 29.90" }
        waitUntil { order.viewModel().hasPayPwd != null }
        // tv_select is visible while no delivery address is set.
        assertEquals(View.VISIBLE, order.requireViewById<View>(R.id.tv_select).visibility)
        click(order.findViewById(R.id.layout_alipay))
        click(order.findViewById(R.id.tv_submit))
        // With a pay method chosen, the missing address is reported before anything else.
        assertEquals("请选择收货地址", lastToast())
        click(order.findViewById(R.id.layout_balance_pay))
        click(order.findViewById(R.id.tv_submit))
        // For balance payment without a pay password, the order screen opens
        // AccountSecurityActivity for a result.
        assertEquals(AccountSecurityActivity::class.java.name, startedForResult(order).component!!.className)
    }

    @Test
    fun ordersByStatusDetailReceiptAndReturn() {
        signedIn()
        val address = addAddress().let { backend.rows("address", "13800000000")[0].get("id").asInt }
        for (spec in listOf(1, 3)) {
            // pay_type 3 with the password pays from the balance, so these two orders are paid.
            api("generateGoodsOrder", "userid" to uid(), "specid" to spec, "goods_num" to 1, "addressid" to address,
                "pay_type" to 3, "paypwd" to "123456")
        }
        // The pay_type 2 order gets no password and is expected to stay unpaid, which makes three
        // orders in the all tab.
        api("generateGoodsOrder", "userid" to uid(), "specid" to 6, "goods_num" to 1, "addressid" to address, "pay_type" to 2)
        // Takes the ids of the first two rows, the two balance-paid orders; only the first is
        // shipped.
        val (first, second) = backend.rows("order", "13800000000").map { it.get("id").asInt }
        backend.ship(first, "顺丰速运", "SF1234567890")

        val orders = open(ShopOrderActivity::class.java, ShopOrderActivity.TYPE to ShopOrderActivity.TYPE_WAIT_RECEIVE)
        frames()
        // Finds an OrderFragment by its status argument; null means the all tab, which has no
        // status key, and the default −9 keeps a missing key from matching a real status.
        fun tab(status: Int?): RecyclerView {
            val f = orders.supportFragmentManager.fragments.filterIsInstance<OrderFragment>()
                .first { if (status == null) it.requireArguments().containsKey("status").not() else it.requireArguments().getInt("status", -9) == status }
            return f.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        }
        val waitReceive = tab(2)
        waitUntil { waitReceive.count() == 1 }
        assertTrue(waitReceive.rowTexts(0).contains("A5活页笔记本"))
        click(waitReceive.row(0).findViewById(R.id.tv_received))
        toastIs("确认收货成功")
        // Confirming receipt moves the shipped order to status 3.
        assertEquals(3, backend.rows("order", "13800000000")[0].get("status").asInt)

        // Moves the pager to the first page and lets frames run, so the all-orders fragment exists
        // before tab(null) looks for it.
        orders.requireViewById<ViewPager>(R.id.view_pager).currentItem = 0
        frames()
        val all = tab(null)
        waitUntil { all.count() == 3 }
        val waitSend = tab(1)
        waitUntil { waitSend.count() == 1 }
        click(waitSend.row(0).findViewById(R.id.tv_service))
        toastIs("已提交退货申请")
        // Asking for a return on the paid, unshipped order sets its status to 4.
        assertEquals(4, backend.rows("order", "13800000000").first { it.get("id").asInt == second }.get("status").asInt)

        click(all.row(2))
        val detail = next(orders) as OrderDetailActivity
        waitUntil { text(detail, R.id.order_status) == "已收货" }
        assertEquals("SF1234567890", text(detail, R.id.tv_express_num))
        assertEquals("顺丰速运", text(detail, R.id.tv_express_name))
        // Row 2 of the all tab is the received notebook order, whose detail shows the shipping
        // name and number set by ship.
        assertEquals("¥39.90", text(detail, R.id.tv_goods_total_money))
        assertTrue(detail.requireViewById<RecyclerView>(R.id.recycler_view).rowTexts(0).contains("A5活页笔记本"))
    }
}
