/*
 * Runs a two-step camera reset screen: step 0 alternates two illustrations every 3 seconds, step 1
 * shows a third illustration with a waiting message, and pressing next again emits a one-shot
 * navigation event. initIllustration must run before step is set, because the step setter and
 * startGif read illustrations by index. The tag value records which illustration index is on
 * screen, so a bitmap that Glide delivers late replaces only the visible image.
 */
package com.cyrezo.icode.presentation.add.reset

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyrezo.indihomesmart.common.utils.Event
import com.cyrezo.indihomesmart.common.utils.ICODE_RESET
import com.cyrezo.indihomesmart.common.utils.ICODE_RESET_2
import com.cyrezo.indihomesmart.common.utils.ICODE_RESET_LOADING
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetAddViewModel : ViewModel() {
    /**
     * A single job slot: startGif cancels and joins the previous timer before storing the new one,
     * so a restart replaces the running cycle instead of adding to it.
     */
    private var job: Job = Job()

    private val _goToInputWifi: MutableLiveData<Event<Unit>> = MutableLiveData()
    val goToInputWifi: LiveData<Event<Unit>> = _goToInputWifi

    private val illustrations: MutableList<Bitmap> = mutableListOf()
    val checkBoxText = MutableLiveData("Terdengar suara")
    val illustration = MutableLiveData<Bitmap>()
    val isStepChecked = MutableLiveData(false)
    val message = MutableLiveData("")
    /**
     * -1 means no step yet and changes nothing; any value other than 0 is shown like step 1, for
     * example step = 1 sets tag "illustration2" and shows illustrations[2].
     */
    var step = -1
        set(value) {
            field = value
            if (field != -1) {
                checkBoxText.value =
                    if (value == 0) "Terdengar suara" else "Terdengar suara “Beep”"
                tag.value = "illustration${if (value == 0) 0 else 2}"
                if (value == 0) startGif(true)
                else illustration.value = illustrations[2]
                setMessage()
            }
        }

    val tag = MutableLiveData("")

    private val _onSampleSoundClick: MutableLiveData<Boolean> = MutableLiveData(false)
    val onSampleSoundClick: LiveData<Boolean> = _onSampleSoundClick
    val isSampleSoundEnable = MutableLiveData(true)

    fun initIllustration(glide: RequestManager, illustrationsPlaceHolder: List<Bitmap>) {
        illustrations.clear()
        // The placeholders need at least three entries, since indices 0 to 2 are read here and
        // overwritten when loads finish.
        illustrations.addAll(illustrationsPlaceHolder)
        listOf(ICODE_RESET, ICODE_RESET_2, ICODE_RESET_LOADING)
            .forEachIndexed { index: Int, image: String ->
                glide.asBitmap().load(image).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        illustrations[index] = resource
                        // Only the image currently shown is swapped; for example, a finished load
                        // at index 1 while the tag is "illustration0" just updates the list.
                        if (tag.value == "illustration$index") {
                            illustration.value = resource
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                })
            }
    }

    // Alternates the first two illustrations every 3 seconds until step 1 is reached
    fun startGif(isFirstImage: Boolean) {
        tag.value = "illustration${if (!isFirstImage) 1 else 0}"
        illustration.value = illustrations[if (!isFirstImage) 1 else 0]
        viewModelScope.launch {
            job.cancelAndJoin()

            job = launch {
                delay(3000)
                // Step is checked after the delay, so moving to step 1 stops the cycle without
                // overwriting the step 1 illustration.
                if (step != 1)
                    startGif(!isFirstImage)
            }
        }
    }

    private fun setMessage() {
        message.value =
            if (step == 1)
                "Mohon tunggu sampai terdengar \nbunyi “Beep”"
            else "Reset kamera Anda dengan menekan tombol reset yang berada di bagian bawah kamera sampai kamera mengeluarkan suara."
    }


    fun onSampleSoundClick() {
        _onSampleSoundClick.value = true
        isSampleSoundEnable.value = false
    }

    fun onResetClickNext() {
        if (step == 1) {
            _goToInputWifi.postValue(Event(Unit))
        } else {
            step = 1
            // Clears the checkbox so the user must confirm the beep again before going on.
            isStepChecked.value = false
        }
    }

    fun soundCheck(checked: Boolean) {
        isStepChecked.value = checked
    }

    fun onSampleSoundClicked() {
        // The view calls this after handling the click, which clears the flag; isSampleSoundEnable
        // stays false.
        _onSampleSoundClick.postValue(false)
    }
}
