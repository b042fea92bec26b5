/*
 * Shows a dialog where the user picks one goods spec from a row of chips and sets a quantity,
 * passing each change to a listener. showDialog puts the spec list, the checked spec and a count
 * into the fragment arguments. onActivityCreated reads them back, fills the price, thumbnail and
 * summary, and builds one TextView chip per spec. A chip tap updates the shared selectedSpecIndex,
 * restyles every chip to grey in initOptions, then highlights the chosen one in setSelected. The
 * plus and minus buttons parse and rewrite tvNum's text and pass on the new count.
 */
package com.lorratec.study.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.databinding.DialogGoodsSpecBinding
import com.lorratec.study.utils.DeviceUtil.dip2px
import com.lorratec.study.vo.GoodsSpec
import dagger.hilt.android.AndroidEntryPoint

/**
 * 选择商品规格
 */
@AndroidEntryPoint(com.torlavia.base.BaseDialogFragment::class)
class GoodsSpecSelector : Hilt_GoodsSpecSelector() {
    private lateinit var binding: DialogGoodsSpecBinding

    private var listener: OnGoodsSpecChangeListener? = null
    /**
     * Chip i always shows data[i], so a chip's index here is also its spec's index. Stays null
     * until initSpecLayout runs.
     */
    private var tvs: Array<TextView?>? = null
    /**
     * -1 means no chip is highlighted. It also stays -1 when the checked spec is not found in the
     * list.
     */
    private var selectedSpecIndex = -1
    /**
     * While empty, the plus and minus handlers leave the summary text unchanged.
     */
    private var checkedSpecName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removes the title bar and clears the window background so only the inflated layout is
        // drawn.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DialogGoodsSpecBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.tvAdd.setOnClickListener {
            try {
                // toInt throws on non-numeric text, and the catch then resets the count to "1".
                val num = binding.tvNum.text.toString().toInt()
                binding.tvNum.text = (num + 1).toString()
                listener?.changeNum(num + 1)
                if (checkedSpecName.isNotEmpty()) {
                    binding.tvCheckedContent.text = "已选：$checkedSpecName，${num + 1}件"
                }
                // A count going from 1 to 2 turns the minus button back on, because a press at 1
                // turns it off.
                if (num == 1) {
                    binding.tvSubtract.isEnabled = true
                }
            } catch (e: Exception) {
                binding.tvNum.text = "1"
            }
        }
        binding.tvSubtract.setOnClickListener {
            try {
                val num = binding.tvNum.text.toString().toInt()
                // The count never drops below 1. For example, a press at 2 gives 1, and the next
                // press only disables the button.
                if (num > 1) {
                    binding.tvNum.text = (num - 1).toString()
                    listener?.changeNum(num - 1)
                    if (checkedSpecName.isNotEmpty()) {
                        binding.tvCheckedContent.text = "已选：$checkedSpecName,${num - 1}件"
                    }
                } else {
                    binding.tvSubtract.isEnabled = false
                }
            } catch (e: Exception) {
                binding.tvNum.text = "1"
            }

        }
        binding.tvAddCart.setOnClickListener {
            listener?.addCart()
        }
        binding.tvBuyNow.setOnClickListener {
            listener?.buyNow()
        }
        // These keys match the companion constants. num falls back to 1 when the argument is
        // absent.
        val data = arguments?.getSerializable("data") as ArrayList<GoodsSpec>?
        val checkedSpec = arguments?.getSerializable("checkedSpec") as GoodsSpec?
        val num = arguments?.getSerializable("num") ?: 1
        binding.tvNum.text = num.toString()
        // The header is filled only when there is a non-empty list and a checked spec. Otherwise
        // the layout defaults stay and selectedSpecIndex remains -1.
        if (!data.isNullOrEmpty() && checkedSpec != null) {
            binding.tvSpecPrice.text = "¥${checkedSpec.specPrice}"
            checkedSpecName = checkedSpec.specName
            Glide.with(mContext).load(checkedSpec.specImg).into(binding.ivThumb)
            binding.tvCheckedContent.text = "已选：${checkedSpec.specName},${num}件"
            selectedSpecIndex = data.indexOf(checkedSpec)

        }
        // Chips are built even when no spec is checked, so the user can still pick one.
        if (data != null) initSpecLayout(data)

    }


    companion object {
        /**
         * The listener is kept only in a field, not in the arguments. If the fragment is
         * recreated, it is null and callbacks are skipped.
         */
        fun showDialog(
            manager: FragmentManager,
            data: ArrayList<GoodsSpec>,
            checkedSpec: GoodsSpec?,
            num: Int?,
            listener: OnGoodsSpecChangeListener
        ) {
            GoodsSpecSelector().apply {
                arguments = Bundle().apply {
                    putSerializable(DATA, data)
                    putSerializable(CHECKEDSPEC, checkedSpec)
                    putInt(NUM, num ?: 1)
                }
                // The listener is set right after show(). The show transaction runs later, so the
                // listener is in place before onActivityCreated.
                show(manager, "avatarSelector")
                setOnGoodsSpecChangeListener(listener)
            }

        }


        private const val DATA = "data"
        private const val CHECKEDSPEC = "checkedSpec"
        private const val NUM = "num"


    }

    /**
     * Builds one chip per spec in list order, each with 4dp margins and 16dp/4dp padding. It then
     * calls initOptions before setSelected, so the highlight is not overwritten by the reset.
     */
    private fun initSpecLayout(data: ArrayList<GoodsSpec>) {
        val childs = arrayOfNulls<TextView>(data.size)
        for (i in childs.indices) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                dip2px(mContext, 4F), dip2px(
                    mContext, 4F
                ), dip2px(
                    mContext, 4F
                ), dip2px(
                    mContext, 4F
                )
            )
            val tv = TextView(mContext)
            tv.apply {
                gravity = Gravity.CENTER
                setPaddingRelative(
                    dip2px(
                        mContext, 16F
                    ),
                    dip2px(
                        mContext, 4F
                    ),
                    dip2px(
                        mContext, 16F
                    ),
                    dip2px(
                        mContext, 4F
                    )
                )
                layoutParams = params
                setBackgroundResource(R.drawable.bg_spec_oval_gray)
                text = data[i].specName
                // initOptions replaces this white text with the inactive colour straight away.
                setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
            binding.layoutSpec.addView(tv)
            childs[i] = tv
        }
        tvs = childs
        initOptions()
        setSelected()

    }

    /**
     * Resets every chip to enabled grey and attaches the tap handler again. It runs once at build
     * time and again after each tap.
     */
    private fun initOptions() {
        tvs?.forEach {
            it?.apply {
                isEnabled = true
                isFocusable = true
                setTextColor(ContextCompat.getColor(mContext, R.color.text_black_inactive))
                setBackgroundResource(R.drawable.bg_spec_oval_gray)
                setOnClickListener {  
                    // Inside apply, this is the tapped TextView, so its position in tvs gives the
                    // spec index.
                    selectedSpecIndex = tvs!!.indexOf(this)
                    // The list is read again from the arguments on every tap instead of being kept
                    // in a field.
                    val data = arguments?.getSerializable("data") as ArrayList<GoodsSpec>?
                    if (data != null) {
                        val goodsSpec = data[selectedSpecIndex]
                        binding.tvSpecPrice.text = "¥${goodsSpec.specPrice}"
                        checkedSpecName = goodsSpec.specName
                        Glide.with(mContext).load(goodsSpec.specImg).into(binding.ivThumb)
                        binding.tvCheckedContent.text =
                            "已选：${goodsSpec.specName},${binding.tvNum.text}件"
                        listener?.changeSpec(goodsSpec)
                    }

                    initOptions()
                    setSelected()
                }

            }
        }
    }


    private fun setSelected() {
        tvs?.apply {
            // The bounds check skips the highlight for -1 and for any index beyond the chips.
            if (selectedSpecIndex != -1 && selectedSpecIndex < size) {
                val child = tvs!![selectedSpecIndex]
                child?.apply {
                    setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    setBackgroundResource(R.drawable.bg_spec_oval_blue)
                }

            }
        }

    }

    fun setOnGoodsSpecChangeListener(listener: OnGoodsSpecChangeListener) {
        this.listener = listener
    }

    /**
     * changeSpec fires on chip taps and changeNum on plus and minus. addCart and buyNow forward
     * button taps without data.
     */
    interface OnGoodsSpecChangeListener {
        fun changeSpec(spec: GoodsSpec)
        fun changeNum(num: Int)
        fun addCart()
        fun buyNow()
    }
}
