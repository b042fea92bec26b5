/*
 * Robolectric tests for the wallet screens: the balance and beans overview, recharge by
 * screenshot, withdrawal, withdrawal accounts, the finance centre and the money, bean and reward
 * ledgers. Screens are launched against the backend helper from ShopBase, and the tests check its
 * stored rows and balances after each action. Withdrawal needs an account, a pay password and a
 * valid amount; accounts are added through WithdrawAccountActivity, either directly or from the
 * account list, and results are handed back by hand with receiveResult. Ledger tests first create
 * activity through api calls.
 */
package com.lorratec.study.shop

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.ui.activity.AccountSecurityActivity
import com.lorratec.study.ui.activity.BeanRecordsActivity
import com.lorratec.study.ui.activity.FinanceCenterActivity
import com.lorratec.study.ui.activity.MoneyRecordsActivity
import com.lorratec.study.ui.activity.RechargeActivity
import com.lorratec.study.ui.activity.RewardRecordsActivity
import com.lorratec.study.ui.activity.WalletActivity
import com.lorratec.study.ui.activity.WithdrawAccountActivity
import com.lorratec.study.ui.activity.WithdrawAccountListActivity
import com.lorratec.study.ui.activity.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** Wallet overview, recharge, withdraw, withdrawal accounts, finance centre and ledgers. */
class WalletTest : ShopBase() {

    /**
     * Adds a type 1 bank account for the signed-in user through the api.
     */
    private fun bankCard() = api("cashAccount", "userid" to uid(), "type" to 1,
        "account" to "6222020200112233445", "name" to "李明", "bank_name" to "工商银行", "bank_open" to "天河支行")

    @Test
    fun walletShowsBalanceAndBeansAndOpensItsScreens() {
        signedIn()
        val wallet = launch(WalletActivity::class.java)
        waitUntil { text(wallet, R.id.tv_balance) == "余额：1000.00" }
        assertEquals("智慧豆：500", text(wallet, R.id.tv_bean))
        assertEquals("李明", text(wallet, R.id.tv_nickname))
        val grid = wallet.requireViewById<RecyclerView>(R.id.recycler_view)
        // The wallet grid has seven entries; only the positions listed below are checked, each
        // opening the screen paired with it.
        assertEquals(7, grid.count())
        val opened = listOf(1 to FinanceCenterActivity::class.java, 2 to WithdrawActivity::class.java,
            3 to MoneyRecordsActivity::class.java, 5 to BeanRecordsActivity::class.java, 6 to RechargeActivity::class.java)
        for ((position, screen) in opened) {
            click(grid.row(position))
            assertEquals(screen.name, started(wallet))
        }
    }

    @Test
    fun rechargeShowsBankDetailsAndSubmitsTheScreenshot() {
        signedIn()
        val recharge = launch(RechargeActivity::class.java)
        waitUntil { text(recharge, R.id.tv_name) == "广州学习科技有限公司" }
        assertEquals("6222 0000 1234 5678 901", text(recharge, R.id.tv_card))
        click(recharge.findViewById(R.id.tv_card_copy))
        val clip = recharge.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping copy puts the same card number that tv_card shows on the clipboard as the first
        // item of the primary clip.
        assertEquals("6222 0000 1234 5678 901", clip.primaryClip!!.getItemAt(0).text.toString())
        click(recharge.findViewById(R.id.tv_submit))
        // Submitting without a transfer screenshot only toasts.
        assertEquals("请选择打款截图", lastToast())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(recharge.findViewById(R.id.layout_upload))
        val menu = dialogFragment(recharge, "avatar").requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // Row 1 of the "avatar" menu starts a gallery pick with ACTION_PICK for a result.
        click(menu.row(1))
        val pick = startedForResult(recharge)
        assertEquals(Intent.ACTION_PICK, pick.action)
        val shot = Uri.parse("content://media/external/images/media/7")
        // Registers a four-byte stream for the picked Uri so the screen can read the chosen image.
        shadowOf(recharge.contentResolver).registerInputStream(shot, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK, Intent().setData(shot))
        click(recharge.findViewById(R.id.tv_submit))
        toastIs("提交成功，请等待审核")
        val row = backend.rows("recharge", "13800000000").single()
        // The recharge is saved as 100.00 with status 0 and waits for review, so the balance is
        // unchanged.
        assertEquals("100.00" to 0, row.get("money").asString to row.get("status").asInt)
        assertEquals("1000.00", backend.balance("13800000000"))
    }

    @Test
    fun withdrawingToAChosenAccountReducesTheBalance() {
        signedIn()
        bankCard()
        val withdraw = launch(WithdrawActivity::class.java)
        waitUntil { text(withdraw, R.id.tv_money) == "1000.00" }
        // The hint gives the 10.00 minimum that the rules test triggers with 5.
        assertEquals("最小提现金额10.00", withdraw.requireViewById<EditText>(R.id.et_money).hint.toString())
        click(withdraw.findViewById(R.id.layout_account))
        val accounts = dialogFragment(withdraw, "accountSelector").requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        click(accounts.row(0))
        assertEquals("6222020200112233445", text(withdraw, R.id.tv_account))
        type(withdraw.findViewById(R.id.et_money), "100")
        type(withdraw.findViewById(R.id.et_pwd), "123456")
        click(withdraw.findViewById(R.id.tv_submit))
        toastIs("提交成功，请等待审核")
        assertTrue(withdraw.isFinishing)
        // 1000.00 − 100.00 = 900.00 is taken at submission, although the toast says the withdrawal
        // awaits review.
        assertEquals("900.00", backend.balance("13800000000"))
        assertEquals("100.00", backend.rows("withdraw", "13800000000").single().get("money").asString)
    }

    @Test
    fun withdrawRulesAccountMinimumBalanceAndPassword() {
        signedIn()
        val withdraw = launch(WithdrawActivity::class.java)
        waitUntil { text(withdraw, R.id.tv_money) == "1000.00" }
        click(withdraw.findViewById(R.id.tv_submit))
        assertEquals("请选择提现账号", lastToast())
        click(withdraw.findViewById(R.id.layout_account))
        // With no accounts the selector does not open; it toasts and starts
        // WithdrawAccountActivity for a result.
        assertEquals("请先添加提现账号", lastToast())
        val add = startedForResult(withdraw)
        assertEquals(WithdrawAccountActivity::class.java.name, add.component!!.className)

        bankCard()
        shadowOf(withdraw).receiveResult(add, Activity.RESULT_OK, null)
        // Waits for a cashInfo call after the first one, which is the reload the returned result
        // triggers.
        waitUntil { "cashInfo" in backend.calls().drop(backend.calls().indexOf("cashInfo") + 1) }
        // Taps again until the selector dialog appears, since earlier taps may still see the
        // account list from before the reload.
        waitUntil {
            click(withdraw.findViewById(R.id.layout_account))
            withdraw.supportFragmentManager.findFragmentByTag("accountSelector") != null
        }
        click(dialogFragment(withdraw, "accountSelector").requireView().requireViewById<RecyclerView>(R.id.recycler_view).row(0))
        // Each case fails a different rule: 5 is under the 10.00 minimum, 2000 is more than the
        // 1000.00 balance, and 654321 is the wrong password.
        for ((money, pwd, answer) in listOf(Triple("5", "123456", "最小提现金额10.00"), Triple("2000", "123456", "余额不足"),
                Triple("100", "654321", "支付密码错误"))) {
            type(withdraw.findViewById(R.id.et_money), money)
            type(withdraw.findViewById(R.id.et_pwd), pwd)
            click(withdraw.findViewById(R.id.tv_submit))
            toastIs(answer)
        }
        // None of the rejected attempts changes the balance or records a withdrawal.
        assertEquals("1000.00", backend.balance("13800000000"))
        assertTrue(backend.rows("withdraw", null).isEmpty())
    }

    @Test
    fun withdrawWithoutAPayPasswordLeadsToAccountSecurity() {
        signedIn("13900000000")
        val withdraw = launch(WithdrawActivity::class.java)
        waitUntil { alert() != null }
        val dialog = alert()!!
        // Without a pay password the withdraw screen opens this alert as soon as it starts.
        assertEquals("您未设置支付密码，请前往设置支付密码", dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(AccountSecurityActivity::class.java.name, started(withdraw))
        // Confirming the alert starts AccountSecurityActivity and finishes the withdraw screen.
        assertTrue(withdraw.isFinishing)
    }

    @Test
    fun withdrawalAccountsAreAddedEditedAndDeleted() {
        signedIn()
        val withdraw = launch(WithdrawActivity::class.java)
        click(withdraw.findViewById(R.id.tv_set_account))
        val add = launch(WithdrawAccountActivity::class.java, startedForResult(withdraw))
        assertEquals("添加账号", text(add, R.id.tv_title))
        // Each submit reports the first empty field in the order card number, name, bank and
        // branch, and that field is filled before the next try.
        for ((missing, field, value) in listOf(Triple("请输入收款账户", R.id.et_card_id, "6222020200112233445"),
                Triple("请输入收款姓名", R.id.et_name, "李明"), Triple("请输入银行名称", R.id.et_bank_name, "工商银行"),
                Triple("请输入开户行名称", R.id.et_bank_desc, "天河支行"))) {
            click(add.findViewById(R.id.tv_submit))
            assertEquals(missing, lastToast())
            type(add.findViewById(field), value)
        }
        click(add.findViewById(R.id.tv_submit))
        toastIs("提交成功")
        assertTrue(add.isFinishing)
        assertEquals("工商银行", backend.rows("account", "13800000000").single().get("bank_name").asString)

        click(withdraw.findViewById(R.id.tv_menu))
        val list = launch(WithdrawAccountListActivity::class.java, startedForResult(withdraw))
        assertEquals("提现账号", text(list, R.id.tv_title))
        val rows = list.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.count() == 1 }
        assertTrue(rows.row(0).texts().contains("银行账户"))
        click(rows.row(0).findViewById(R.id.tv_edit))
        val editStart = startedForResult(list)
        val edit = launch(WithdrawAccountActivity::class.java, editStart)
        assertEquals("修改账号", text(edit, R.id.tv_title))
        assertEquals("6222020200112233445", text(edit, R.id.et_card_id))
        // Choosing rb_alipay saves the account as type 2 with the typed address in place of the
        // card number.
        click(edit.findViewById(R.id.rb_alipay))
        type(edit.findViewById(R.id.et_card_id), "liming@alipay.example")
        click(edit.findViewById(R.id.tv_submit))
        toastIs("提交成功")
        val changed = backend.rows("account", "13800000000").single()
        assertEquals(2, changed.get("type").asInt)
        assertEquals("liming@alipay.example", changed.get("account").asString)
        shadowOf(list).receiveResult(editStart, Activity.RESULT_OK, null)
        // The account list reloads only after RESULT_OK is handed back, and the row then shows the
        // Alipay account label.
        waitUntil { rows.count() == 1 && rows.row(0).texts().contains("支付宝账户") }

        click(rows.row(0).findViewById(R.id.tv_del))
        // Deleting removes both the backend row and the list row.
        waitUntil { backend.rows("account", "13800000000").isEmpty() && rows.count() == 0 }
    }

    @Test
    fun financeCentreAndLedgersShowWhatHappened() {
        signedIn()
        bankCard()
        val aid = backend.rows("account", "13800000000").single().get("id").asInt
        // A withdrawal of 100 and a sign-in are created through the api so every ledger has
        // something to show.
        api("cashSubmit", "userid" to uid(), "money" to "100", "aid" to aid, "paypwd" to "123456")
        api("signBtn", "userid" to uid())

        val finance = launch(FinanceCenterActivity::class.java)
        waitUntil { text(finance, R.id.tv_money1) == "100.00" }
        assertEquals("0.00", text(finance, R.id.tv_money2))
        // The labels are the second children of each amount's parent view, showing that 100.00 is
        // pending and 0.00 has been paid out.
        val labels = listOf(R.id.tv_money1, R.id.tv_money2).map { (finance.requireViewById<View>(it).parent as ViewGroup).getChildAt(1) as TextView }
        assertEquals(listOf("提现中", "已提现"), labels.map { it.text.toString() })
        val withdrawals = finance.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { withdrawals.count() == 1 }

        val money = launch(MoneyRecordsActivity::class.java)
        assertEquals("资金明细", text(money, R.id.tv_title))
        val moneyRows = money.requireViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { moneyRows.count() == 1 && moneyRows.rowTexts(0).contains("提现") }
        // The withdrawal appears in the money ledger as −100.00.
        assertTrue(moneyRows.rowTexts(0).contains("-100.00"))

        val beans = launch(BeanRecordsActivity::class.java)
        assertEquals("智慧豆明细", text(beans, R.id.tv_title))
        val beanRows = beans.requireViewById<RecyclerView>(R.id.recycler_view)
        // The sign-in reward appears in the bean ledger.
        waitUntil { beanRows.count() == 1 && beanRows.rowTexts(0).contains("学习打卡奖励") }

        val rewards = launch(RewardRecordsActivity::class.java)
        assertEquals("收益记录", text(rewards, R.id.tv_title))
        val rewardRows = rewards.requireViewById<RecyclerView>(R.id.recycler_view)
        // The reward ledger is expected to be empty: after rewardLog is called, row 0 is the
        // "暂无内容" placeholder.
        waitUntil { "rewardLog" in backend.calls() && "暂无内容" in rewardRows.row(0).texts() }
    }
}
