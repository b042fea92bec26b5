/*
 * Runs a phone-number sign-in screen that switches between registration, code-based quick login
 * and password login, depending on whether the typed number is already registered. Each edit to
 * the number goes to LoginViewModel. A non-empty number triggers UserViewModel.checkIsRegister,
 * whose answer sets the state, and the loginState observer then swaps the visible fields. Submit
 * reads the current state and passes the matching inputs to UserViewModel. A successful
 * registration or login sets RESULT_OK and closes the screen.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityLoginBinding
import com.lorratec.study.ui.dialog.CountryCodeSelector
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.vm.LoginViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.CountryCodeItem
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : BaseActivity() {
    companion object {
        /**
         * The caller sees RESULT_OK only after a successful registration or login. Closing through
         * the toolbar leaves Android's default result, RESULT_CANCELED.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, LoginActivity::class.java),
                requestCode
            )
        }
    }

    private val loginViewModel: LoginViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * One dialog instance is reused. Its arguments and click listener are replaced each time the
     * country code label is tapped.
     */
    private val countryCodeSelector by lazy { CountryCodeSelector() }
    /**
     * Holds digits only, without the plus sign. "86" is used until a country is picked, and the
     * value only affects codes requested in international mode.
     */
    private var selectedCountryCode = "86"
    lateinit var binding: ActivityLoginBinding

    /**
     * Shown only while a login is in flight and cancelled on its success or error. Registration
     * never shows it.
     */
    @Inject
    lateinit var loading: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Every keystroke pushes the whole current text, so the mobileLiveData observer below
            // re-runs the registration check for each change.
            override fun afterTextChanged(p0: Editable?) {
                loginViewModel.setMobile(p0.toString())
            }

        })
        binding.tvMenu.setOnClickListener {
            loginViewModel.setInternational()
        }
        binding.tvForgetPwd.setOnClickListener {
            startActivity(Intent(this, ForgetPwdActivity::class.java))
        }
        binding.tvCountryCode.setOnClickListener {
            // The list is captured at tap time, and onItemClick indexes this same snapshot, so
            // positions match the list handed to the dialog. If the country codes have not loaded
            // yet, the dialog opens empty.
            val data = loginViewModel.countryCodeResult.value ?: emptyList()
            val args = Bundle()
            // Copied into an ArrayList because Bundle.putSerializable needs a Serializable value,
            // and the plain List interface is not one.
            args.putSerializable("data", ArrayList<CountryCodeItem>().apply {
                addAll(data)
            })
            countryCodeSelector.arguments = args
            countryCodeSelector.setOnItemClickListener(object :
                BaseListDialogFragment.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val item = data[position]
                    // For example, an item with code 1 shows "+1" in the label and stores "1" for
                    // the international prefix.
                    binding.tvCountryCode.text = "+${item.code}"
                    selectedCountryCode = "${item.code}"
                }
            })
            countryCodeSelector.show(supportFragmentManager, "country code")
        }
        // A registered number defaults to password login, which the user can switch to quick
        // login. An unregistered number goes straight to registration.
        userViewModel.isRegisterLiveData.observe(this) {
            if (it) {
                loginViewModel.updateState(LoginViewModel.State.NORMAL_LOGIN)
            } else {
                loginViewModel.updateState(LoginViewModel.State.REG)
            }
        }
        // An empty number resets the screen to its initial layout. This call is the only thing
        // that redraws it, because the loginState observer ignores INIT.
        loginViewModel.mobileLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                showInitLayout()
                loginViewModel.updateState(LoginViewModel.State.INIT)
            } else {
                userViewModel.checkIsRegister(it)
            }
        }
        loginViewModel.isInternational.observe(this) {
            binding.tvCountryCode.visibility = if (it) View.VISIBLE else View.GONE
            // The menu label names the mode the user would switch to, not the current one.
            binding.tvMenu.text = if (it) "国内版" else "国际版"
        }
        userViewModel.codeResult.observe(this) {
            if (it is Resource.Success) {
                toast("获取验证码成功")
                binding.tvSendCode.isEnabled = false
                // 60-second countdown before a new code can be requested
                lifecycleScope.launch {
                    for (num in 60 downTo 1) {
                        binding.tvSendCode.text = "重新获取(${num}s)"
                        delay(1000)
                    }
                    binding.tvSendCode.text = "重新获取"
                    binding.tvSendCode.isEnabled = true
                }
            } else if (it is Resource.Error) {
                toast(it.exception.message ?: "获取失败")
            }
        }
        userViewModel.regResult.observe(this) {
            if (it is Resource.Success) {
                toast("注册成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else if (it is Resource.Error) {
                toast(it.exception.message ?: "注册失败")
            }
        }
        userViewModel.loginResult.observe(this) {
            if (it is Resource.Success) {
                loading.cancel()
                toast("登录成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else if (it is Resource.Error) {
                loading.cancel()
                toast(it.exception.message ?: "登录失败")
            } else if (it is Resource.Loading) {
                loading.show(supportFragmentManager)
            }
        }
        binding.tvQuickMethod.setOnClickListener {
            loginViewModel.updateState(LoginViewModel.State.QUICK_LOGIN)
        }
        binding.tvCurrentMethod.setOnClickListener {
            loginViewModel.updateState(LoginViewModel.State.NORMAL_LOGIN)
        }
        binding.tvSendCode.setOnClickListener {
            // A missing value is treated as domestic mode, so the typed digits are sent without a
            // prefix.
            val isInternational = loginViewModel.isInternational.value ?: false
            // In international mode "00" and the selected country code are prepended to the typed
            // digits, e.g. "13800000000" is sent as "008613800000000" when "+86" is selected.
            // Otherwise the digits go out exactly as typed.
            val phone = if (isInternational) {
                "00${selectedCountryCode}${binding.etMobile.text}"
            } else {
                binding.etMobile.text.toString()
            }
            // The mode flag goes along with the number, so the view model knows whether a prefix
            // was added.
            userViewModel.getVerifyCode(phone, isInternational)
        }
        binding.tvSubmit.setOnClickListener {
            // Taps are ignored while the state is null. INIT and any other state fall into the
            // empty branch, so submit does nothing until the registration check has chosen a mode.
            val state = loginViewModel.getState() ?: return@setOnClickListener
            when (state) {
                LoginViewModel.State.REG -> {
                    // All three submit paths send the mobile text exactly as typed, without the
                    // country prefix used when requesting a code.
                    val mobile = binding.etMobile.text.toString()
                    val code = binding.etCode.text.toString()
                    val pwd = binding.etNewPassword.text.toString()
                    val pwd2 = binding.etConfirmPassword.text.toString()
                    val inviteCode = binding.etInviteCode.text.toString()
                    userViewModel.reg(mobile, code, pwd, pwd2, inviteCode)
                }
                LoginViewModel.State.QUICK_LOGIN -> {
                    val mobile = binding.etMobile.text.toString()
                    val code = binding.etCode.text.toString()
                    userViewModel.quickLogin(mobile, code)
                }
                LoginViewModel.State.NORMAL_LOGIN -> {
                    val mobile = binding.etMobile.text.toString()
                    val password = binding.etPassword.text.toString()
                    userViewModel.normalLogin(mobile, password)
                }
                else -> {

                }
            }
        }
        // A null state is skipped. INIT falls through to the empty branch because showInitLayout
        // is already applied by the mobile observer.
        loginViewModel.loginState.observe(this) {
            when (it ?: return@observe) {
                LoginViewModel.State.REG -> {
                    showRegLayout()
                }
                LoginViewModel.State.QUICK_LOGIN -> {
                    showQuickLoginLayout()
                }
                LoginViewModel.State.NORMAL_LOGIN -> {
                    showNormalLoginLayout()
                }
                else -> {

                }
            }
        }
        // Starts loading country codes so countryCodeResult can fill the selector when it is
        // opened.
        loginViewModel.getCountryCodes()
    }

    /**
     * Uses INVISIBLE rather than GONE for the login block, so the block keeps its space while
     * hidden. Shows the code row, the new and confirm password fields and the invite code, and
     * hides the plain password and forgot-password link.
     */
    private fun showRegLayout() {
        binding.tvRegister.text =
            "手机快捷注册"
        binding.tvRegister.visibility = View.VISIBLE
        binding.layoutLogin.visibility = View.INVISIBLE
        binding.layoutCode.visibility = View.VISIBLE
        binding.etPassword.visibility = View.GONE
        binding.etNewPassword.visibility = View.VISIBLE
        binding.etConfirmPassword.visibility = View.VISIBLE
        binding.etInviteCode.visibility = View.VISIBLE
        binding.tvForgetPwd.visibility = View.GONE
        binding.tvSubmit.text = "注册"
    }

    /**
     * Called last by both login layouts. It hides the registration-only fields whichever mode was
     * active before, and sets the shared header and button text.
     */
    private fun showLoginLayout() {
        binding.tvRegister.visibility = View.GONE
        binding.layoutLogin.visibility = View.VISIBLE
        binding.etNewPassword.visibility = View.GONE
        binding.etConfirmPassword.visibility = View.GONE
        binding.etInviteCode.visibility = View.GONE
        binding.tvSubmit.text = "登录"
    }

    /**
     * Highlights the quick method tab with active color at 24sp and dims the other at 16sp. It
     * shows the code row instead of the password field.
     */
    private fun showQuickLoginLayout() {
        binding.tvQuickMethod.setTextColor(getResColor(R.color.text_black_active))
        binding.tvQuickMethod.textSize = 24f
        binding.tvCurrentMethod.setTextColor(getResColor(R.color.text_black_inactive))
        binding.tvCurrentMethod.textSize = 16f
        binding.etPassword.visibility = View.GONE
        binding.tvForgetPwd.visibility = View.GONE
        binding.layoutCode.visibility = View.VISIBLE
        showLoginLayout()
    }

    /**
     * Mirrors the quick layout: the password tab is enlarged, and the password field and forgot
     * link replace the code row.
     */
    private fun showNormalLoginLayout() {
        binding.tvQuickMethod.setTextColor(getResColor(R.color.text_black_inactive))
        binding.tvQuickMethod.textSize = 16f
        binding.tvCurrentMethod.setTextColor(getResColor(R.color.text_black_active))
        binding.tvCurrentMethod.textSize = 24f
        binding.etPassword.visibility = View.VISIBLE
        binding.tvForgetPwd.visibility = View.VISIBLE
        binding.layoutCode.visibility = View.GONE
        showLoginLayout()
    }

    /**
     * Only the header, the login block and the button text change, so the other fields keep
     * whatever visibility the previous state left them.
     */
    private fun showInitLayout() {
        binding.tvRegister.text = "注册/登录"
        binding.tvRegister.visibility = View.VISIBLE
        binding.layoutLogin.visibility = View.INVISIBLE
        binding.tvSubmit.text = "注册/登录"
    }

}
