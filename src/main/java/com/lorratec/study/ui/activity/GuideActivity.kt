/*
 * Runs a three-page swipe-through of guide images in a ViewPager and, on the last page, hands over
 * to the login guide. The adapter is an anonymous RecyclerView.Adapter over a fixed image list.
 * Tapping the final image records through SPUtil that the guide has been seen, opens
 * LoginGuideActivity and closes this screen.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityGuideBinding
import com.lorratec.study.databinding.ItemGuideBinding
import com.lorratec.study.utils.SPUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GuideActivity : BaseActivity() {
    private lateinit var binding: ActivityGuideBinding

    @Inject
    lateinit var spUtil: SPUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val imgRes = listOf(R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3)
        val adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(
                    ItemGuideBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
            }

            override fun getItemCount(): Int {
                return imgRes.size
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder.binding.iv.setImageResource(imgRes[position])
                // Index 2 is the last of the three images. Only this page gets a click listener,
                // so the earlier pages can only be swiped.
                if (position == 2) {
                    holder.binding.iv.setOnClickListener {
                        // Called before navigating, so the flag is stored even though finish()
                        // follows right after.
                        spUtil.setNotFirst()
                        LoginGuideActivity.startActivity(mContext)
                        finish()
                    }
                }
            }
        }
        binding.viewpager.adapter = adapter
    }

    /**
     * Binds the already inflated item root again through ItemGuideBinding.bind, so
     * onBindViewHolder can reach iv.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemGuideBinding.bind(view)
    }
}
