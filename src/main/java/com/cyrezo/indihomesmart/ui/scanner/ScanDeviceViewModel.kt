/*
 * Holds the state behind a device-adding scan screen. A scanned QR text or a typed serial is split
 * into the serial, verify and module fields, and Event-wrapped LiveData tell the view to toggle
 * flash, redraw its menu, show dialogs or navigate. Typed text arrives through serialWatcher,
 * which stores the serial and, once it is longer than three characters, classifies it by prefix
 * and fills errorMsg and serialIsValid. Illustrations start as placeholder bitmaps in
 * initIllustration, are swapped for Glide results as they load, and are cycled by startGif, with
 * tag recording which index is on screen.
 */
package com.cyrezo.indihomesmart.ui.scanner

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyrezo.indihomesmart.common.utils.Event
import com.cyrezo.indihomesmart.common.utils.ICODE_SN
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanDeviceViewModel : ViewModel() {

    var flash = false

    var showFlashMenu = false

    var serial = ""
    var verify = ""
    var module = ""
    var verifyCode = ""

    val errorMsg = MutableLiveData("")
    val tag = MutableLiveData("")
    /**
     * Starts as an empty Job so the first startGif has something to cancel; each startGif call
     * replaces it.
     */
    private var job: Job = Job()

    /**
     * Index i pairs with tag "illustration$i"; startGif reads indices 0 and 1, so at least two
     * entries must be present before it runs.
     */
    private val illustrations = mutableListOf<Bitmap>()
    val illustration = MutableLiveData<Bitmap>()

    private val _invalidateMenu = MutableLiveData<Event<Unit>>()
    val invalidateMenu: LiveData<Event<Unit>>
        get() = _invalidateMenu

    private val _onClickFlash = MutableLiveData<Event<Unit>>()
    val onClickFlash: LiveData<Event<Unit>> = _onClickFlash

    private val _navigateToInputSN = MutableLiveData<Event<Unit>>()
    val navigateToInputSN: LiveData<Event<Unit>> = _navigateToInputSN

    private val _navigateToAddDevice = MutableLiveData<Event<Unit>>()
    val navigateToAddDevice: LiveData<Event<Unit>> = _navigateToAddDevice

    private val _showCheckingDialog = MutableLiveData<Event<Boolean>>()
    val showCheckingDialog: LiveData<Event<Boolean>> = _showCheckingDialog

    private val _showAddSmartBoxDialog = MutableLiveData<Event<Boolean>>()
    val showAddSmartBoxDialog: LiveData<Event<Boolean>> = _showAddSmartBoxDialog

    private val _navigateToVerificationCode = MutableLiveData<Event<Unit>>()
    val navigateToVerificationCode: LiveData<Event<Unit>> = _navigateToVerificationCode

    private val _serialIsValid = MutableLiveData<Boolean>()
    val serialIsValid: LiveData<Boolean>
        get() = _serialIsValid

    private val _showIllustration = MutableLiveData<Event<Unit>>()
    val showIllustration: LiveData<Event<Unit>>
        get() = _showIllustration

    val serialWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Length rule: "abc" marks the serial invalid and clears errorMsg, while "abcd" marks it
        // valid and then checkInputSerial may set it back to false.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            serial = s.toString()

            _serialIsValid.value = s.length > 3
            if(s.length > 3)
                checkInputSerial()
            else
                errorMsg.value = ""
        }

    }

    fun onClickFlash() {
        flash = !flash
        _onClickFlash.postValue(Event(Unit))
    }

    fun onClickInputSN() {
        _navigateToInputSN.postValue(Event(Unit))
    }

    fun showFlashMenu(show: Boolean) {
        showFlashMenu = show
        _invalidateMenu.postValue(Event(Unit))
    }

    /**
     * For "ezviz\rX\rY\rZ\r" serial becomes X and verify becomes Y; the ez_creator form uses \r\n
     * separators and no trailing one. If the pattern does not match, replace returns the whole
     * input unchanged for both fields.
     */
    fun checkDeviceSerial(qrDecoded: String) {
        when {
            (qrDecoded.contains("ezviz")) -> {
                serial = qrDecoded.replace(
                    "ezviz\r(.*)\r(.*)\r(.*)\r".toRegex(),
                    "$1"
                )
                verify = qrDecoded.replace(
                    "ezviz\r(.*)\r(.*)\r(.*)\r".toRegex(),
                    "$2"
                )
                module = "ezviz"
            }

            (qrDecoded.contains("ez_creator")) -> {
                serial = qrDecoded.replace(
                    "ez_creator\r\n(.*)\r\n(.*)\r\n(.*)".toRegex(),
                    "$1"
                )
                verify = qrDecoded.replace(
                    "ez_creator\r\n(.*)\r\n(.*)\r\n(.*)".toRegex(),
                    "$2"
                )
                module = "ezviz"

            }

            else -> {
                serial = qrDecoded
                verify = ""
                module = "icode"
            }
        }

        // Flash is switched off through onClickFlash so the view gets its toggle event before
        // navigation.
        if(flash)
            onClickFlash()

        navigateToAddDevice()
    }

    /**
     * substring(0, 3) relies on the watcher calling this only when the serial is longer than three
     * characters. Branch order matters: "SMA" wins first; "A12345678" matches
     * letter-plus-eight-digits, becomes ezviz and validates "12"; "IPC-1234" validates "1234",
     * skipping the fourth character; anything else becomes icode after its first three characters
     * are validated.
     */
    private fun checkInputSerial() {
        val prefixThree = serial.substring(0, 3)

        when {
            prefixThree.startsWith("SMA") -> {
                module = "smartbox"
            }
            serial.trim().matches("^[A-Za-z]\\d{8}".toRegex()) -> {
                module = "ezviz"
                val serialNoAlpha = prefixThree.substring(1)
                validateInput(serialNoAlpha)
            }
            prefixThree == "IPC" || prefixThree == "ipc" -> {
                module = "icode"
                val serialNoIPC = serial.substring(4)
                validateInput(serialNoIPC)
            }
            listOf("815", "167", "174").contains(prefixThree) -> {
                module = "ezviz"
                validateInput(prefixThree)
            }
            else -> {
                validateInput(prefixThree)
                module = "icode"
            }
        }
    }

    /**
     * The parameter shadows the serial field. Any letter, space or listed symbol fails; a
     * digits-only string passes. This only ever sets serialIsValid to false, never to true.
     */
    fun validateInput(serial: String) {
        if (serial.contains("[A-Za-z #@!\$%^&*()<>/,.?{}+=_\\-]+".toRegex())) {
            errorMsg.value = "Nomor serial perangkat tidak diketahui"
            _serialIsValid.value = false
        } else {
            errorMsg.value = ""
        }
    }

    /**
     * Each loaded bitmap overwrites its slot with set, so the placeholder list must already hold
     * an entry at every loaded index, here index 0 for ICODE_SN. A loaded bitmap is pushed to
     * illustration only if its index is still the one named by tag.
     */
    fun initIllustration(
        glide: RequestManager,
        illustrationsPlaceHolder: List<Bitmap>
    ) {
        illustrations.clear()
        illustrations.addAll(illustrationsPlaceHolder)

        illustrations.forEachIndexed { index, _ ->
            if (tag.value == "illustration$index")
                illustration.value = illustrations[index]
        }

        val urls = listOf(
            ICODE_SN
        )
        urls.forEachIndexed { index, url ->
            glide.asBitmap()
                .load(url)
                .into(
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            illustrations[index] = resource

                            if (tag.value == "illustration$index")
                                illustration.value = illustrations[index]
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )
        }
    }

    /**
     * startGif(true) shows index 0, three seconds later calls startGif(false) to show index 1, and
     * so on until viewModelScope is cancelled.
     */
    fun startGif(isFirstImage: Boolean) {
        tag.value = "illustration${if (!isFirstImage) 1 else 0}"

        illustration.value = illustrations[if (!isFirstImage) 1 else 0]

        // Alternates between the first two illustrations every 3 seconds
        viewModelScope.launch {
            // Waiting for the previous timer to finish cancelling keeps a single timer chain
            // running even when startGif is called again from outside.
            job.cancelAndJoin()
            job = launch {
                delay(3_000)
                startGif(!isFirstImage)
            }
        }
    }

    fun onButtonNextClick() {
        // serialIsValid is reset to false before the navigation event is posted.
        _serialIsValid.value = false

        if (module == "icode") {
            navigateToAddDevice()
        } else {
            navigateToAddDevice()
        }
    }

    fun onIllustrationClick() {
        _showIllustration.postValue(Event(Unit))
    }

    /**
     * postValue delivers the event on the main thread, so callers may run on any thread;
     * checkDeviceSerial and onButtonNextClick both end here.
     */
    fun navigateToAddDevice() {
        _navigateToAddDevice.postValue(Event(Unit))
    }

}
