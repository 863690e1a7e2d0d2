/*
 * Shows the operation guide screen: a titled header whose left button closes it, and three
 * questions that each show or hide their own answer panel when tapped.
 */
package com.realsil.bbpro.ui.main

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityOperationGuideBinding
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.sdk.support.base.BaseViewBindingActivity

/**
 * The hearing aid's operation guide: three questions, a tap on one shows or hides its answer.
 */
class OperationGuideActivity :
    BaseViewBindingActivity<ActivityOperationGuideBinding>(ActivityOperationGuideBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))
        binding.head.headTitleTv.text = getString(R.string.operation_guide_title)
        binding.head.rlHeadLeft.setOnClickListener { finish() }
        // Each question toggles only its own panel, so several answers can be open at once.
        binding.tvQuestion1.setOnClickListener { toggle(binding.llQuestionAnswer1) }
        binding.tvQuestion2.setOnClickListener { toggle(binding.llQuestionAnswer2) }
        binding.tvQuestion3.setOnClickListener { toggle(binding.llQuestionAnswer3) }
    }

    private fun toggle(answer: View) {
        // GONE takes the panel out of the layout so the questions below move up; any other state,
        // INVISIBLE included, becomes VISIBLE.
        answer.visibility = if (answer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
