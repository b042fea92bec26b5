/*
 * Covers shipping addresses and goods bought with smart-beans, checking outcomes on screen and in
 * the backend's rows. The address test adds an address through the region picker, then edits it
 * and deletes it. Because the edit screen's result is not delivered on its own, the test hands it
 * back to the list. The bean tests go from goods detail through cart to order creation and pay
 * with a password typed into an alert. They check the deducted beans and the stored order, and
 * also the ways a redemption is refused. The last test only checks which tab the bean orders
 * screen opens on and its four tab titles.
 */
package com.lorratec.study.shop

import android.app.Activity
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.ui.activity.AddressEditActivity
import com.lorratec.study.ui.activity.AddressListActivity
import com.lorratec.study.ui.activity.BeanCartActivity
import com.lorratec.study.ui.activity.BeanGoodsDetailActivity
import com.lorratec.study.ui.activity.BeanOrderActivity
import com.lorratec.study.ui.activity.BeanOrderCreateActivity
import androidx.lifecycle.ViewModelProvider
import com.lorratec.study.vm.BeanOrderCreateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Shipping addresses, goods bought with smart-beans, the smart-bean orders screen. */
class AddressAndBeanTest : ShopBase() {

    @Test
    fun addingEditingAndDeletingAddresses() {
        signedIn()
        val list = launch(AddressListActivity::class.java)
        click(list.findViewById(R.id.tv_add))
        val started = startedForResult(list)
        val edit = launch(AddressEditActivity::class.java, started)
        type(edit.findViewById(R.id.et_name), "李明")
        type(edit.findViewById(R.id.et_mobile), "13800000000")
        type(edit.findViewById(R.id.et_address), "体育西路2号")
        click(edit.findViewById(R.id.tv_submit))
        assertEquals("请选择地区", lastToast())

        click(edit.findViewById(R.id.tv_city))
        val city = dialogFragment(edit, "albumSortSelector").requireView()
        // The province, city and county lists are filled one after another. Each must show two
        // choices before its first is tapped, and the chain ends in county 440106.
        for (level in listOf(R.id.recycler_view_province, R.id.recycler_view_city, R.id.recycler_view_county)) {
            val choices = city.requireViewById<RecyclerView>(level)
            waitUntil { choices.count() == 2 }
            click(choices.row(0))
        }
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_city))
        click(edit.findViewById(R.id.tv_submit))
        toastIs("保存成功")
        assertTrue(edit.isFinishing)
        val saved = backend.rows("address", "13800000000").single()
        assertEquals("体育西路2号", saved.get("address").asString)
        assertEquals("440106", saved.get("countyid").asString)

        // The edit screen's result is not routed back automatically, so RESULT_OK is handed to the
        // list, which must then reload and show one row.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null)
        val rows = list.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.count() == 1 }
        assertTrue(rows.rowTexts(0).contains("13800000000"))

        // Editing reuses the one stored address, so the backend still holds a single row with the
        // new street.
        click(rows.row(0).findViewById(R.id.tv_edit))
        val again = startedForResult(list)
        val edit2 = launch(AddressEditActivity::class.java, again)
        assertEquals("体育西路2号", text(edit2, R.id.et_address))
        type(edit2.findViewById(R.id.et_address), "天河路3号")
        click(edit2.findViewById(R.id.tv_submit))
        toastIs("保存成功")
        assertEquals("天河路3号", backend.rows("address", "13800000000").single().get("address").asString)

        // Deleting needs the confirmation alert's positive button; the row goes both from the
        // backend and from the list.
        click(rows.row(0).findViewById(R.id.tv_del))
        val confirm = alert()!!
        assertEquals("删除该收货地址？", confirm.message())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        toastIs("删除成功")
        assertTrue(backend.rows("address", "13800000000").isEmpty())
        waitUntil { rows.count() == 0 }
    }

    private fun beanOrder(goodsId: Int, num: Int) = open(BeanOrderCreateActivity::class.java, "goodsId" to goodsId, "goodsNum" to num)

    /**
     * Submitting is only meaningful once the view model knows whether a pay password exists, since
     * that decides between paying and asking for one.
     */
    private fun payPasswordKnown(order: BeanOrderCreateActivity) =
        waitUntil { ViewModelProvider(order)[BeanOrderCreateViewModel::class.java].hasPayPwd != null }

    /**
     * Taps submit and types the password into the alert's pay field. Nothing else is pressed after
     * typing.
     */
    private fun pay(order: BeanOrderCreateActivity, pwd: String) {
        payPasswordKnown(order)
        click(order.findViewById(R.id.tv_submit))
        type(alert()!!.findViewById(R.id.pay), pwd)
    }

    @Test
    fun redeemingBeanGoodsDeductsBeans() {
        signedIn()
        addAddress()
        val detail = open(BeanGoodsDetailActivity::class.java, "goodsId" to 101)
        waitUntil { text(detail, R.id.tv_goods_name) == "定制帆布袋" }
        click(detail.findViewById(R.id.tv_exchange))
        val cart = next(detail) as BeanCartActivity
        assertEquals("200 智慧豆", text(cart, R.id.tv_spec_price))
        // With one unit the subtract button must be disabled, so the quantity cannot go below 1.
        assertFalse(cart.requireViewById<android.view.View>(R.id.tv_subtract).isEnabled)
        click(cart.findViewById(R.id.tv_add))
        // One tap on add makes 2 units: 2 × 200 = 400.00 beans, and the button reads 2 items.
        assertEquals("400.00 智慧豆", text(cart, R.id.tv_total_money))
        assertEquals("去结算(2)", text(cart, R.id.tv_submit))
        click(cart.findViewById(R.id.tv_submit))
        val started = startedForResult(cart)
        val order = launch(BeanOrderCreateActivity::class.java, started)
        waitUntil { text(order, R.id.tv_total_money) == "400.00 智慧豆" }
        assertEquals("2", text(order, R.id.tv_num))
        assertEquals("李明", text(order, R.id.tv_name))
        // A wrong password must be rejected before the right one goes through.
        pay(order, "000000")
        toastIs("支付密码错误")
        pay(order, "123456")
        toastIs("兑换成功")
        assertTrue(order.isFinishing)
        // 400 beans are taken for the two bags, leaving 100. The single order is flagged as a bean
        // order with status 1.
        assertEquals(100, backend.beans("13800000000"))
        val placed = backend.rows("order", "13800000000").single()
        assertTrue(placed.get("bean").asBoolean)
        assertEquals(1, placed.get("status").asInt)
        // Handing the order screen's result code back to the cart must close the cart as well.
        shadowOf(cart).receiveResult(started, shadowOf(order).resultCode, null)
        assertTrue(cart.isFinishing)
    }

    @Test
    fun noAddressOrTooFewBeansStopTheRedemption() {
        signedIn()
        // Without an address the order shows the select prompt instead of a name, and paying is
        // refused.
        val noAddress = beanOrder(101, 1)
        waitUntil { text(noAddress, R.id.tv_total_money) == "200.00 智慧豆" }
        assertEquals(android.view.View.VISIBLE, noAddress.requireViewById<android.view.View>(R.id.tv_select).visibility)
        assertEquals(android.view.View.GONE, noAddress.requireViewById<android.view.View>(R.id.tv_name).visibility)
        pay(noAddress, "123456")
        assertEquals("请选择收货地址", lastToast())

        addAddress()
        // Goods 102 × 2 cost 600 beans, more than the 500 the account holds. The refusal leaves
        // 500 and no order rows at all.
        val order = beanOrder(102, 2)
        waitUntil { text(order, R.id.tv_total_money) == "600.00 智慧豆" }
        pay(order, "123456")
        toastIs("金豆不足")
        assertEquals(500, backend.beans("13800000000"))
        assertTrue(backend.rows("order", null).isEmpty())
    }

    @Test
    fun withoutAPayPasswordTheRedemptionAsksForOne() {
        // This account has no pay password; submit must send it to the security screen, started
        // for a result.
        signedIn("13900000000")
        val order = beanOrder(101, 1)
        payPasswordKnown(order)
        click(order.findViewById(R.id.tv_submit))
        assertEquals("请先设置支付密码", lastToast())
        assertEquals("com.lorratec.study.ui.activity.AccountSecurityActivity",
            startedForResult(order).component!!.className)
    }

    @Test
    fun beanOrdersScreenShowsItsFourTabs() {
        signedIn()
        // Opened on TYPE_WAIT_SEND, the pager must start on page 1; frames() lets it lay out and
        // create its pages first.
        val orders = open(BeanOrderActivity::class.java, BeanOrderActivity.TYPE to BeanOrderActivity.TYPE_WAIT_SEND)
        frames()
        assertEquals("智慧豆订单", text(orders, R.id.tv_title))
        val pager = orders.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        assertEquals(1, pager.currentItem)
        assertEquals(4, pager.adapter!!.count)
        assertTrue(orders.requireViewById<android.view.View>(R.id.viewpager_indicator).texts().containsAll(listOf("全部", "待发货", "待收货", "已完成")))
    }
}
