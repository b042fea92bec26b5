/*
 * Shows the user's saved addresses in a RecyclerView filled from AddressViewModel through the
 * injected AddressAdapter, and lets the user add, edit or delete them. A "selector" flag in the
 * launching intent turns the screen into a picker that returns the tapped address as a result.
 * Adding or editing opens AddressEditActivity, and an OK result from it reloads the list. A delete
 * is confirmed in a dialog first and reloads the list once it succeeds, and the first load starts
 * only after all observers are attached.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.adapter.AddressAdapter
import com.lorratec.study.databinding.ActivityAddressListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.AddressViewModel
import com.lorratec.study.vo.AddressItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AddressListActivity : BaseActivity() {

  private lateinit var binding: ActivityAddressListBinding

  @Inject
  lateinit var mAdapter: AddressAdapter

  private val viewModel: AddressViewModel by viewModels()

  companion object {
    const val REQUEST_EDIT = 1001

    fun startActivity(context: Context) {
      context.startActivity(Intent(context, AddressListActivity::class.java))
    }

    /**
     * Opens the list in selector mode; the chosen address comes back in the "address" extra.
     */
    fun startActivityForResult(
      activity: ComponentActivity,
      callback: ActivityResultCallback<ActivityResult>
    ) {
      // Registered on the caller's registry without a lifecycle owner, so it may run from a click;
      // a later call under the same key replaces the callback.
      val launcher =
        activity.activityResultRegistry.register("AddressListActivity", ActivityResultContracts.StartActivityForResult(), callback)
      val intent = Intent(activity, AddressListActivity::class.java)
      // onCreate reads this flag back to decide whether tapping a row finishes with a result.
      intent.putExtra("selector", true)
      launcher.launch(intent)

    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityAddressListBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Defaults to false, so a list opened through startActivity only browses and row taps do
    // nothing.
    val isSelector = intent.getBooleanExtra("selector", false)

    StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
    binding.toolbar.setNavigationOnClickListener { finish() }

    binding.tvTitle.text = "收货地址"

    binding.tvAdd.setOnClickListener { intent2EditAddress() }

    binding.recyclerView.run {
      adapter = mAdapter
      // The 8dp vertical gap is converted to pixels for the current screen density.
      addItemDecoration(
        LinearSpacingItemDecoration(
          RecyclerView.VERTICAL,
          DeviceUtil.dip2px(mContext, 8f),
          false
        )
      )
    }

    // In selector mode the tapped item goes into the "address" extra with RESULT_OK and the
    // activity closes, which hands it to the callback given to startActivityForResult.
    mAdapter.setOnItemClickListener { _, _, position ->
      if (isSelector) {
        val addressItem = mAdapter.getItem(position)
        val intent = Intent()
        intent.putExtra("address", addressItem)
        setResult(Activity.RESULT_OK, intent)
        finish()
      }
    }

    // Child clicks are routed by view id: the edit button opens the editor with this item, and
    // delete asks for confirmation before passing the item's id to the view model; the negative
    // button just closes the dialog.
    mAdapter.setOnItemChildClickListener { _, view, position ->
      val addressItem = mAdapter.getItem(position)
      when (view.id) {
        R.id.tv_edit ->
          intent2EditAddress(addressItem)
        R.id.tv_del ->
          AlertDialog.Builder(mContext)
            .setMessage("删除该收货地址？")
            .setPositiveButton("删除") { _, _ ->
              viewModel.delAddress(addressItem.id)
            }
            .setNegativeButton("取消") { _, _ ->
            }
            .create()
            .show()
      }
    }

    // Only Success replaces the adapter's rows, as a mutable copy; Loading and Error leave the
    // current rows on screen.
    viewModel.addressListLiveData.observe(this) {
      when (it) {
        is Resource.Loading -> {
        }
        is Resource.Error -> {
        }
        is Resource.Success -> {
          mAdapter.setNewData(it.data.toMutableList())
        }
        else -> {
        }
      }
    }

    // A successful delete refetches the whole list instead of removing the row locally, and
    // ApiError shows its own message.
    viewModel.delResult.observe(this) {
      when (it) {
        is Resource.Loading -> {
        }

        is Resource.Error -> {
          toast("删除失败")
        }

        is Resource.Success -> {
          toast("删除成功")
          viewModel.getAddressList()
        }

        is Resource.ApiError -> {
          toast(it.message)
        }
      }
    }

    // Runs after both observers are registered, so the first result reaches the adapter.
    viewModel.getAddressList()
  }

  /**
   * With no item no "address" extra is sent, so the editor opens to add a new address.
   */
  private fun intent2EditAddress(addressItem: AddressItem? = null) {
    val intent = Intent(mContext, AddressEditActivity::class.java)
    if (addressItem != null) {
      intent.putExtra("address", addressItem)
    }

    // Each call registers again under the same fixed key, which replaces the earlier callback.
    activityResultRegistry.register(
      "AddressEditActivity", ActivityResultContracts.StartActivityForResult()
    ) {
      // Any other result, such as a cancel, leaves the list unchanged.
      if (it.resultCode == RESULT_OK) viewModel.getAddressList()
    }.launch(intent)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT) {
      viewModel.getAddressList()
    }
  }
}
