/*
 * Robolectric tests for the paid upgrades and quota purchases, checking toasts, the payorder and
 * user records in the backend helper, and the Room user row. VIP upgrade is tried with a balance
 * that can pay and with one that cannot, and with each external pay method. Agent upgrade and
 * group buy choose a pay method through the "payMethodSelector" dialog. After a payment the user
 * is refreshed through UserViewModel.getUserInfo, and roomUser reads the stored row back to check
 * isVip.
 */
package com.lorratec.study.shop

import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.db.AppDatabase
import com.lorratec.study.ui.activity.GroupBuyActivity
import com.lorratec.study.ui.activity.StudentUpgradeActivity
import com.lorratec.study.ui.activity.VipOrderActivity
import com.lorratec.study.ui.activity.VipUpgradeActivity
import com.lorratec.study.vm.UserViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** VIP upgrade, agent upgrade, group buying VIP quota, the VIP orders list. */
class UpgradeTest : ShopBase() {

    /**
     * Reads the single stored user from the Room database, blocking the test thread on the suspend
     * DAO call.
     */
    private fun roomUser() = runBlocking {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getUser()
    }

    /**
     * The selector always offers two methods; later assertions show row 0 is WeChat and row 1 is
     * Alipay.
     */
    private fun choosePayMethod(a: FragmentActivity, row: Int) {
        click(a.findViewById(R.id.layout_pay_method))
        val list = dialogFragment(a, "payMethodSelector").requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.count())
        click(list.row(row))
    }

    @Test
    fun vipUpgradeFromTheBalanceExtendsVipAndTheAppUserCountsAsVip() {
        signedIn()
        val vip = launch(VipUpgradeActivity::class.java)
        click(vip.findViewById(R.id.tv_submit))
        // Submitting with no pay method chosen only toasts.
        assertEquals("请选择支付方式", lastToast())
        click(vip.findViewById(R.id.layout_balance_pay))
        click(vip.findViewById(R.id.tv_submit))
        toastIs("支付成功")
        assertTrue(vip.isFinishing)
        // A balance of 1000.00 drops to 635.00, so the VIP upgrade costs 365.00.
        assertEquals("635.00", backend.balance("13800000000"))
        assertTrue(backend.user("13800000000").get("level_time").asString.startsWith("2031-12-31"))

        // the screens that opened the upgrade refresh the user on RESULT_OK
        ViewModelProvider(vip)[UserViewModel::class.java].getUserInfo()
        // Waits for the refreshed levelTime to reach Room before isVip is checked.
        waitUntil { roomUser()?.levelTime?.startsWith("2031") == true }
        assertTrue(roomUser()!!.isVip())
    }

    @Test
    fun unpaidOrTooPoorVipUpgradeLeavesTheUserNonVip() {
        // The second account's 50.00 balance is below the 365.00 price.
        signedIn("13900000000")
        val vip = launch(VipUpgradeActivity::class.java)
        click(vip.findViewById(R.id.layout_balance_pay))
        click(vip.findViewById(R.id.tv_submit))
        toastIs("余额不足")
        click(vip.findViewById(R.id.layout_alipay))
        click(vip.findViewById(R.id.tv_submit))
        toastIs("支付已取消")
        click(vip.findViewById(R.id.layout_wxpay))
        click(vip.findViewById(R.id.tv_submit))
        toastIs("您的手机暂不支持微信支付，请检测您是否已安装微信客户端")
        click(vip.findViewById(R.id.layout_card))
        assertEquals("学习卡支付", (vip.requireViewById<android.view.ViewGroup>(R.id.layout_card).getChildAt(0) as android.widget.TextView).text.toString())
        // Submitting with the learning-card option selected leaves the screen open.
        click(vip.findViewById(R.id.tv_submit))
        assertFalse(vip.isFinishing)
        val orders = backend.rows("payorder", "13900000000")
        // Only the Alipay and WeChat attempts leave payorder rows, both of type 4 and unpaid; the
        // failed balance attempt leaves none.
        assertEquals(listOf(4, 4), orders.map { it.get("type").asInt })
        assertTrue(orders.all { it.get("paid").asInt == 0 })
        assertEquals("50.00", backend.balance("13900000000"))
        assertEquals("", backend.user("13900000000").get("level_time").asString)
        ViewModelProvider(vip)[UserViewModel::class.java].getUserInfo()
        // levelName becoming non-null shows that the refresh has been stored, so the non-VIP check
        // runs on fresh data.
        waitUntil { roomUser()?.levelName != null }
        assertFalse(roomUser()!!.isVip())
    }

    @Test
    fun agentUpgradeShowsTheUserAndGoesToAnUnpaidOrder() {
        signedIn("13900000000")
        val up = launch(StudentUpgradeActivity::class.java)
        waitUntil { text(up, R.id.tv_username) == "王芳" }
        assertEquals("13900000000", text(up, R.id.tv_mobile))
        click(up.findViewById(R.id.tv_submit))
        assertEquals("请选择支付方式", lastToast())
        choosePayMethod(up, 1)
        assertEquals("支付宝", text(up, R.id.tv_pay_method))
        click(up.findViewById(R.id.tv_submit))
        toastIs("支付已取消")
        val order = backend.rows("payorder", "13900000000").single()
        // The agent upgrade order is for 980.00 and stays unpaid, and level_id is unchanged.
        assertEquals("980.00", order.get("amount").asString)
        assertEquals(0, order.get("paid").asInt)
        assertEquals("1", backend.user("13900000000").get("level_id").asString)
    }

    @Test
    fun groupBuyChecksTheNumberAndGoesToWeChatPay() {
        signedIn()
        val buy = launch(GroupBuyActivity::class.java)
        waitUntil { text(buy, R.id.tv_username) == "李明" }
        assertEquals("0", text(buy, R.id.tv_balance))
        type(buy.findViewById(R.id.et_num), "3")
        click(buy.findViewById(R.id.tv_submit))
        assertEquals("请选择支付方式", lastToast())
        choosePayMethod(buy, 0)
        assertEquals("微信", text(buy, R.id.tv_pay_method))
        type(buy.findViewById(R.id.et_num), "三个")
        click(buy.findViewById(R.id.tv_submit))
        // A non-numeric count is rejected with a toast and no order.
        assertEquals("输入错误，请重新输入", lastToast())
        type(buy.findViewById(R.id.et_num), "3")
        click(buy.findViewById(R.id.tv_submit))
        toastIs("您的手机暂不支持微信支付，请检测您是否已安装微信客户端")
        val order = backend.rows("payorder", "13800000000").single()
        assertEquals(5, order.get("type").asInt)
        // A count of 3 gives 297.00, i.e. 99.00 each, as a type 5 payorder.
        assertEquals("297.00", order.get("amount").asString)
        assertEquals(0, order.get("paid").asInt)
        // The quota stays 0 because the WeChat order was never paid.
        assertEquals(0, backend.user("13800000000").get("quoat").asInt)
    }

    @Test
    fun vipOrdersListTheQuotaBought() {
        signedIn()
        // A quota of 2 bought through the api becomes the single row of the VIP order list.
        api("groupBe", "userid" to uid(), "paytype" to 1, "quoat" to 2)
        val orders = launch(VipOrderActivity::class.java)
        assertEquals("我的订单", text(orders, R.id.tv_title))
        val list = orders.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.count() == 1 }
        assertTrue(list.row(0).texts().contains("2"))
    }
}
