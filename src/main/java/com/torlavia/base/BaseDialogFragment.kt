package com.torlavia.base

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    lateinit var mContext: Context
        protected set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // toast and the subclasses read this, so it is only usable from onAttach on.
        mContext = context
    }

    fun toast(text: String?) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
    }
}
