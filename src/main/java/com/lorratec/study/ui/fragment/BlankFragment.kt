/*
 * Shows one string from its arguments in a text view. newInstance stores the string, onCreate
 * reads it into param1, and onActivityCreated writes it to the view that onCreateView has already
 * inflated.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorratec.study.databinding.FragmentBlankBinding
import com.torlavia.base.BaseFragment

private const val ARG_PARAM1 = "param1"

class BlankFragment : BaseFragment() {
    /**
     * Stays null when the fragment has no arguments or no param1 entry.
     */
    private var param1: String? = null
    private lateinit var binding: FragmentBlankBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBlankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding is assigned in onCreateView, which runs before this callback.
        binding.tv.text = param1
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            BlankFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
