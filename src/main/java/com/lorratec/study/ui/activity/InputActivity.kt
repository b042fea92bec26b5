/*
 * Shows a one-field text editor, prefilled from intent extras, and hands the edited text back to
 * the caller. The companion's startActivityForResult packs the title, starting content and a
 * single/multi-line flag into the intent. onCreate reads these back, shows only the matching edit
 * field and puts the cursor at the end of the text. Save returns non-empty text under CONTENT with
 * RESULT_OK.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorratec.study.databinding.ActivityInputBinding
import com.torlavia.base.BaseActivity
import com.torlavia.base.utils.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputActivity : BaseActivity() {

    private lateinit var binding: ActivityInputBinding

    companion object {
        private const val IS_SINGLE_LINE = "isSingleLine"
        private const val TITLE = "title"
        /**
         * Public, so callers read the returned text in onActivityResult with the same key it was
         * sent under.
         */
        const val CONTENT = "content"

        /**
         * The context is cast to Activity to start for a result, so passing a non-Activity context
         * throws ClassCastException.
         */
        fun startActivityForResult(
            context: Context,
            isSingleLine: Boolean,
            title: String,
            content: String,
            requestCode: Int,
        ) {
            val intent = Intent(context, InputActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(CONTENT, content)
                putExtra(IS_SINGLE_LINE, isSingleLine)
            }
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val title = intent.getStringExtra(TITLE)
        val content = intent.getStringExtra(CONTENT)
        // When the extra is missing the default is true, so the single-line field is shown.
        val isSingleLine = intent.getBooleanExtra(IS_SINGLE_LINE, true)
        if (isSingleLine) {
            binding.etSingleLine.visibility = View.VISIBLE
            binding.etSingleLine.setText(content)
            // Puts the cursor after the prefilled text, for example content "abc" gives position
            // 3, and null content gives 0.
            binding.etSingleLine.setSelection(content?.length ?: 0)
            binding.etMultipleLine.visibility = View.GONE
        } else {
            binding.etSingleLine.visibility = View.GONE
            binding.etMultipleLine.visibility = View.VISIBLE
            binding.etMultipleLine.setText(content)
            binding.etMultipleLine.setSelection(content?.length ?: 0)
        }
        binding.tvTitle.text = title

        binding.tvSave.setOnClickListener {
            // Reads from the field chosen by the same flag, which is the only visible one.
            val text = if (isSingleLine) {
                binding.etSingleLine.text.toString()
            } else {
                binding.etMultipleLine.text.toString()
            }
            when {
                // Empty input keeps the screen open. Whitespace-only input still passes, because
                // isEmpty does not trim.
                text.isEmpty() -> toast("输入不能为空")
                else -> {
                    val intent = Intent().apply {
                        putExtra(CONTENT, text)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
