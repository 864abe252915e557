/*
 * Shows a fixed list of benefit texts in a RecyclerView. The adapter gets the texts, a parallel
 * list of drawables and an oldUi flag. onBindViewHolder pairs the two lists by index and passes
 * them to VHolder.onBind. onBind picks which image view to show and styles the text as a bold
 * title line over a grey description.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.databinding.ItemBenefitBinding
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible

class BenefitAdapter(
    private val list: List<String>,
    private val images: List<Drawable?>,
    private val oldUi: Boolean
) : RecyclerView.Adapter<BenefitAdapter.VHolder>() {

    inner class VHolder(private val itemBinding: ItemBenefitBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(benefit: String, image: Drawable) {

            // With oldUi the ivOldList view is shown and the given drawable is not used; otherwise
            // ivBenefit is shown with it.
            if (oldUi) {
                itemBinding.ivOldList.visible()
                itemBinding.ivBenefit.gone()
            } else {
                itemBinding.ivOldList.gone()
                itemBinding.ivBenefit.visible()
                itemBinding.ivBenefit.setImageDrawable(image)
            }

            // Splits at the first newline: "Free storage\nUp to 7 days" gives title "Free storage"
            // and description "Up to 7 days". With no newline both calls return the whole text, so
            // it appears in both styles.
            val title = benefit.substringBefore("\n")
            val description = benefit.substringAfter("\n")

            val spannable = SpannableStringBuilder(title)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                title.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended at the span's end outside it, so this
            // newline and the description are not bold.
            spannable.append("\n")

            val spannable2 = SpannableString(description)
            spannable2.setSpan(
                ForegroundColorSpan(Color.parseColor("#5C5E61")),
                0,
                description.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannable.append(spannable2)

            itemBinding.tvItemBenefit.setText(spannable)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val itemBinding =
            ItemBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {

        // Both lists are read at the same index, so images needs at least list.size entries; a
        // null drawable skips onBind for that position in either UI mode.
        images[position]?.let {
            holder.onBind(list[position], it)
        }
    }

    override fun getItemCount(): Int = list.size

}
