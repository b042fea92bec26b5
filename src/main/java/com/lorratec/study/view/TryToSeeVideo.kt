/*
 * A JzvdStd video player that uses its own layout and limits playback to a thirty-second preview.
 * The base class builds the view through getLayoutId and init. init looks up the pay views, and
 * onProgress reveals them once playback reaches the limit. Tapping the pay panel only shows a
 * short toast.
 */
package com.lorratec.study.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.lorratec.study.R
import com.lorratec.study.databinding.JzLayoutStdTryToSeeBinding

class TryToSeeVideo : JzvdStd {

    private var binding: JzLayoutStdTryToSeeBinding? = null
    private lateinit var mPay: TextView
    private lateinit var mPayLayout: LinearLayout
    private var isNoPay = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.jz_layout_std_try_to_see
    }

    override fun init(context: Context) {
        super.init(context)
        // super.init must run first so that these ids can be found in the layout from getLayoutId.
        // The !! means both ids must exist there.
        mPay = findViewById(R.id.tv_pay)!!
        mPayLayout = findViewById(R.id.layout_pay)!!
        mPayLayout.setOnClickListener {
            Toast.makeText(context,"试看结束",Toast.LENGTH_SHORT).show()
        }
    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        // Keeps the back button visible in normal, non-fullscreen mode as well.
        backButton.setVisibility(VISIBLE)
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        // Preview ends after 30 seconds: show the pay layout and pause
        if (position/1000 >= 30){
            seekToInAdvance = 30_000
            // Position is truncated to whole seconds, so 30 999 ms still counts as 30. For a 120
            // 000 ms video the bar is pinned at 30_000*100/120_000 = 25 percent.
            progressBar.progress = (30_000L * 100 / duration).toInt()
            mPayLayout.setVisibility(VISIBLE)
            Jzvd.goOnPlayOnPause()
        }
    }

    override fun setState(state: Int) {
        super.setState(state)
    }
}
