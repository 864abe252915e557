/*
 * Builds a two-label toggle from an inflated layout. XML attributes set the two label texts and
 * the option selected at start. Tapping the unselected label stores the new choice, restyles both
 * labels through setOption, then notifies the listener. Calling setOption from code restyles the
 * labels without notifying. selectedOption is shared by the click handlers and setOption. It is
 * the only record of which label is active.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.ViewToggleBinding

class OptionLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewToggleBinding

    enum class Option {
        FIRST, SECOND
    }

    /**
     * Stays null until setOnOptionChangeListener is called, so earlier taps only restyle.
     */
    private var listener: ((Option) -> Unit)? = null

    /**
     * Defaults to FIRST unless the olv_default_selected attribute overrides it.
     */
    private var selectedOption: Option = Option.FIRST

    private var firstText = ""
    private var secondText = ""

    /**
     * This block is declared after the property initializers, so they have already run. The values
     * read from XML are therefore not overwritten by the "" defaults.
     */
    init {
        init(context, attrs)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnOptionChangeListener(listener: (Option) -> Unit) {
        this.listener = listener
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflates into this view as parent, so toggle_root is found among its children.
        FrameLayout.inflate(context, R.layout.view_toggle, this)
        binding = ViewToggleBinding.bind(findViewById(R.id.toggle_root))

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.OptionLabelView, 0, 0).apply {
                try {
                    firstText =
                        getString(R.styleable.OptionLabelView_olv_first_option_text) ?: ""
                    secondText =
                        getString(R.styleable.OptionLabelView_olv_second_option_text) ?: ""
                    // The attribute is used as an ordinal: 0 selects FIRST and 1 selects SECOND.
                    // When the attribute is absent, the current ordinal 0 is used. Any other value
                    // is outside values() and throws during inflation.
                    selectedOption = Option.values()[getInt(
                        R.styleable.OptionLabelView_olv_default_selected,
                        selectedOption.ordinal
                    )]
                } finally {
                    // Runs in finally so the TypedArray is recycled even if a read throws.
                    recycle()
                }
            }
        }

        binding.tvFirstOption.apply {
            text = firstText
            setOnClickListener {
                // Tapping the label that is already selected does nothing, so the listener fires
                // only on a real change.
                if (selectedOption != Option.FIRST) {
                    selectedOption = Option.FIRST
                    setOption(selectedOption)
                    listener?.invoke(selectedOption)
                }
            }
        }

        binding.tvSecondOption.apply {
            text = secondText
            setOnClickListener {
                if (selectedOption != Option.SECOND) {
                    selectedOption = Option.SECOND
                    setOption(selectedOption)
                    listener?.invoke(selectedOption)
                }
            }
        }

        // Applies the styling for the starting selection, whether that is the default or the XML
        // value.
        setOption(selectedOption)
    }

    /**
     * Restyles the labels and stores the selection in selectedOption. The listener is not called.
     */
    fun setOption(option: Option) {
        selectedOption = option
        // The two branches mirror each other. The selected label gets orange text, a bold font and
        // a visible indicator view. The other label gets tertiary60 text, a regular font and a
        // hidden indicator.
        when (option) {
            Option.FIRST -> {
                binding.tvFirstOption.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.secondary_orange
                    )
                )
                binding.tvSecondOption.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.tertiary60
                    )
                )
                binding.tvFirstOption.typeface =
                    ResourcesCompat.getFont(context, R.font.telkomsel_batik_sans_bold)
                binding.tvSecondOption.typeface =
                    ResourcesCompat.getFont(context, R.font.telkomsel_batik_sans_regular)
                binding.vFirstOption.visibility = View.VISIBLE
                binding.vSecondOption.visibility = View.GONE
            }
            Option.SECOND -> {
                binding.vFirstOption.visibility = View.GONE
                binding.vSecondOption.visibility = View.VISIBLE
                binding.tvFirstOption.typeface =
                    ResourcesCompat.getFont(context, R.font.telkomsel_batik_sans_regular)
                binding.tvSecondOption.typeface =
                    ResourcesCompat.getFont(context, R.font.telkomsel_batik_sans_bold)
                binding.tvFirstOption.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.tertiary60
                    )
                )
                binding.tvSecondOption.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.secondary_orange
                    )
                )
            }
        }
    }
}
