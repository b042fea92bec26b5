/*
 * Base for the app's activities. onCreate registers each instance with ActivityCollector and
 * applies StatusBarUtils immersive and dark mode, and onDestroy removes it again, so the collector
 * holds the activity between those two callbacks. mContext is set to the activity itself in
 * onCreate, so getResColor and toast work only after that. The startActivityForResult variants
 * register a StartActivityForResult launcher on this activity, a given activity or a fragment,
 * then launch the intent at once.
 */
package com.torlavia.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityCollector.addActivity(this)

        mContext = this

        StatusBarUtils.immersive(this)
        StatusBarUtils.darkMode(this, true)
    }

    fun getResColor(id: Int): Int {
        return ContextCompat.getColor(mContext, id)
    }

    fun toast(text: String?) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this)
        super.onDestroy()
    }

    fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>)
    {
        // Each call registers a new launcher; the result reaches callback rather than
        // onActivityResult.
        val activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), callback
        )
        activityResultLauncher.launch(intent)
    }

    companion object {
        fun startActivityForResult(
            activity: ComponentActivity, intent: Intent, callback: ActivityResultCallback<ActivityResult>
        )
        {
            val activityResultLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(), callback
            )
            activityResultLauncher.launch(intent)
        }

        fun startActivityForResult(
            fragment: Fragment, intent: Intent, callback: ActivityResultCallback<ActivityResult>
        )
        {
            val activityResultLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(), callback
            )
            activityResultLauncher.launch(intent)
        }
    }

}
