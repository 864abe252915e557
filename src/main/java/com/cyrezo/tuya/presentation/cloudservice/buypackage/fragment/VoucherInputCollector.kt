/*
 * Reacts to each voucher text emission by toggling the Apply button and the field styling, but
 * only while the voucher field has focus, so emissions arriving while it is unfocused change
 * nothing.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.tuya.R
import kotlinx.coroutines.flow.FlowCollector

internal class VoucherInputCollector(
    private val owner: BuyPackageFragment,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (owner.binding.etVoucher.hasFocus()) {
            // Any non-empty text, even a single character, enables Apply with white text and the
            // valid outline.
            if (value.isNotEmpty()) {
                owner.binding.btnApply.isEnabled = true
                owner.binding.btnApply.setTextColor(Color.WHITE)
                owner.binding.etVoucher.background =
                    ContextCompat.getDrawable(
                        owner.requireContext(),
                        R.drawable.outlinedbox_edit_text_vaild
                    )
            } else {
                // Emptying the field clears any inline voucher error shown earlier and disables
                // Apply with grey text.
                if (owner.binding.tvAlertVoucher.visibility == View.VISIBLE) owner.binding.tvAlertVoucher.gone()
                owner.binding.btnApply.isEnabled = false
                owner.binding.btnApply.setTextColor(
                    ContextCompat.getColor(
                        owner.requireContext(),
                        R.color.color_B1B5BA
                    )
                )
            }
        }
    }
}
