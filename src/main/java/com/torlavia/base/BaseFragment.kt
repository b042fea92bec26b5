/*
 * Base for fragments, built on RxFragment. onAttach stores the host context in mContext, which
 * getColor and toast depend on, so both work only after attachment. toast keeps one Toast per
 * fragment and changes its text on later calls instead of building a new one.
 */
package com.torlavia.base

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.trello.rxlifecycle3.components.support.RxFragment

abstract class BaseFragment : RxFragment() {

    lateinit var mContext: Context
        protected set

    private var toast: Toast? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(mContext, id)
    }

    fun toast(text: String?) {
        // The first call creates the Toast; later calls reuse it with the new text.
        if (toast == null) {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(text)
        }
        toast!!.show()
    }

    fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>)
    {
        val activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), callback
        )
        activityResultLauncher.launch(intent)
    }
}
