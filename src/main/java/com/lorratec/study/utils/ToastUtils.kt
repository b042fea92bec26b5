/*
 * Shows the text as a short toast using the application context.
 */
package com.lorratec.study.utils

import android.widget.Toast
import com.lorratec.study.HMApplication

object ToastUtils {
    fun showToast(text : String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT)
            .show()
    }
}
