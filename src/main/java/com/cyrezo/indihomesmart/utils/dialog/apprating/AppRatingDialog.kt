/*
 * Shows a non-cancelable dialog that collects a 1–5 star score and an optional text comment, then
 * passes both to the caller's callback. A star click goes through setRatingClick to setRating,
 * which repaints the star images, stores the score, recomputes whether Send is enabled and calls
 * setFeedback to show and fill the question and description texts. A text watcher keeps the
 * comment in sync and re-checks Send for low scores. Send starts disabled, and Send does not
 * dismiss the dialog, so the callback gets the dialog to close it.
 */
package com.cyrezo.indihomesmart.utils.dialog.apprating

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.widget.ImageView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.DialogRatingAppBinding

class AppRatingDialog(
    context: Context, private val onSubmitFeedback: (dialog: Dialog, rating: Int, comment: String?) -> Unit
) : Dialog(context) {

    private lateinit var binding: DialogRatingAppBinding
    /**
     * Zero means no star has been chosen yet; setRating stores 1–5.
     */
    private var rating = 0
    private var comment: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogRatingAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(false)

        binding.btnSend.isEnabled = false

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnSend.setOnClickListener {
            // Whitespace-only text is passed as null. The dialog stays open until the callback
            // dismisses it.
            onSubmitFeedback.invoke(this, rating, comment.takeIf { it.isNotEmpty() && it.isNotBlank() })
        }

        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // At 1–3 stars, or before any star, Send needs non-blank text; at 4–5 stars the
                // state set by setRating is kept. For example, at 2 stars, clearing the field
                // disables Send.
                if (rating <= 3) {
                    binding.btnSend.isEnabled = binding.etFeedback.text.isNotEmpty() && binding.etFeedback.text.isNotBlank()
                }
                // The comment is stored whatever the rating, so a later setRating can check it.
                comment = binding.etFeedback.text.toString()
            }
        })

        setRatingClick()
    }

    private fun setRatingClick() {
        with(binding) {
            ivStar1.setOnClickListener {
                setRating(1)
            }

            ivStar2.setOnClickListener {
                setRating(2)
            }

            ivStar3.setOnClickListener {
                setRating(3)
            }

            ivStar4.setOnClickListener {
                setRating(4)
            }

            ivStar5.setOnClickListener {
                setRating(5)
            }
        }
    }

    private fun setRating(rating: Int) {
        with(binding) {
            for (i in 0 until 5) {
                // The first five children of layoutRating must be the star ImageViews in order.
                // Child i is filled when i < rating, so rating 3 fills children 0–2.
                val star = layoutRating.getChildAt(i) as ImageView
                if (i < rating) {
                    star.setImageResource(R.drawable.ic_rating_check)
                } else {
                    star.setImageResource(R.drawable.ic_rating)
                }
            }
            this@AppRatingDialog.rating = rating
            // For example, 4 stars enable Send with no comment, while 2 stars enable it only if
            // non-blank text is already typed.
            btnSend.isEnabled = rating > 3 || comment.isNotBlank()

            setFeedback(rating)
        }
    }

    private fun setFeedback(rating: Int) {
        with(binding) {
            etFeedback.visible()
            tvRatingDescription.visible()
            tvRatingQuestion.visible()

            // Ratings 4 and 5 use the good-feedback strings, and every other value uses the
            // bad-feedback ones.
            when (rating) {
                4, 5 -> {
                    tvRatingQuestion.text = context.getString(R.string.app_rating_good_feedback_question)
                    // Character.toChars is needed because these code points are above 0xFFFF and
                    // need a surrogate pair in a String.
                    tvRatingDescription.text =
                        context.getString(R.string.app_rating_good_description, String(Character.toChars(if (rating == 5) LOVE_FACE_EMOTICON else BEAMING_FACE_EMOTICON)))
                }
                else -> {
                    tvRatingQuestion.text = context.getString(R.string.app_rating_bad_feedback_question)
                    tvRatingDescription.text = context.getString(
                        R.string.app_rating_bad_description,
                        String(Character.toChars(if (rating == 1) ANXIOUS_FACE_EMOTICON else if (rating == 3) SMILE_FACE_EMOTICON else SAD_FACE_EMOTICON))
                    )
                }
            }
        }
    }

    companion object {
        private const val ANXIOUS_FACE_EMOTICON = 0x1F630
        private const val BEAMING_FACE_EMOTICON = 0x1F601
        private const val SMILE_FACE_EMOTICON = 0x1F642
        private const val SAD_FACE_EMOTICON = 0x1F625
        private const val LOVE_FACE_EMOTICON = 0x1F970
    }
}
