/*
 * Shows the sign-in log records from SignInViewModel in a RecyclerView through an injected
 * SignInAdapter. onCreate sets up the toolbar and list, observes signLogLiveData and only then
 * calls getSignLog, so the observer is registered before the load is started.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.adapter.SignInAdapter
import com.lorratec.study.databinding.ActivitySingInListBinding
import com.lorratec.study.vm.SignInViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SignInActivity : BaseActivity() {

    companion object{
        fun startActivity(context: Context){
            val intent = Intent(context,SignInActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySingInListBinding
    private val viewModel:SignInViewModel by viewModels()

    /**
     * Hilt fills this field during super.onCreate, so it is ready by the time the RecyclerView
     * adapter is set below.
     */
    @Inject
    lateinit var mAdapter: SignInAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingInListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext,binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvTitle.text = "打卡记录"

        binding.recyclerView.adapter = mAdapter

        // Only a Success result replaces the list; any other Resource state leaves what is shown
        // unchanged.
        viewModel.signLogLiveData.observe(this){
            if (it is Resource.Success){
                // The whole list is replaced with a mutable copy of the returned data each time.
                mAdapter.setNewData(it.data.toMutableList())
            }
        }

        viewModel.getSignLog()
    }
}
