/*
 * Displays the video-introduction layout and nothing more, with no data, listeners or view model
 * attached. newInstance builds the fragment without arguments.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorratec.study.databinding.FragmentVideoIntroductionBinding

class VideoCatalogFragment : Fragment() {
    private lateinit var binding: FragmentVideoIntroductionBinding

    companion object {
        fun newInstance() = VideoCatalogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field but nothing else reads it.
        binding = FragmentVideoIntroductionBinding.inflate(inflater, container, false)
        return binding.root
    }


}
