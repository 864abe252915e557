package com.cyrezo.indihomesmart.ui.profile.indibox

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.databinding.ActivityIndiboxBinding
import com.cyrezo.indihomesmart.databinding.DialogIndiboxLinkAlertBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Links the account to the smart-TV app: the camera reads the QR code the TV shows, and its text is
 * sent with [IndiboxViewModel.linkIndiboxAccount]. Success and failure are shown in a dialog; after
 * a failure scanning resumes.
 */
class IndiboxActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIndiboxBinding
    private val viewModel: IndiboxViewModel by viewModel()
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val analysisExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val qrReader = QRCodeReader()

    /**
     * Set once a code is read, so frames that follow are skipped until the result is shown.
     */
    @Volatile
    private var isLinking = false

    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startCamera() else finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndiboxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.connect_indibox)
        }
        binding.tvMessage.text = getString(R.string.indibox_scan_message)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        analysisExecutor.shutdown()
        super.onDestroy()
    }

    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(analysisExecutor, ::analyze) }
            provider.unbindAll()
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Reads the luminance plane of the frame and looks for a QR code in it.
     */
    private fun analyze(image: ImageProxy) {
        image.use {
            if (isLinking) return
            val plane = it.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val source = PlanarYUVLuminanceSource(
                bytes, plane.rowStride, it.height, 0, 0, it.width, it.height, false
            )
            val text = try {
                qrReader.decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                null
            } finally {
                qrReader.reset()
            }
            if (!text.isNullOrBlank()) {
                isLinking = true
                runOnUiThread { onQrCodeScanned(text) }
            }
        }
    }

    /**
     * Sends the code read from the TV and shows the outcome.
     */
    internal fun onQrCodeScanned(code: String) {
        isLinking = true
        loadingDialog.show()
        viewModel.linkIndiboxAccount(
            code,
            onSuccess = {
                loadingDialog.dismiss()
                showResult(getString(R.string.indibox_link_success)) { finish() }
            },
            onFailed = { message ->
                loadingDialog.dismiss()
                showResult(message) { isLinking = false }
            }
        )
    }

    private fun showResult(message: String, onClose: () -> Unit) {
        val dialog = Dialog(this)
        val dialogBinding = DialogIndiboxLinkAlertBinding.inflate(layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialogBinding.tvMessage.text = message
        dialogBinding.btPositive.setOnClickListener {
            dialog.dismiss()
            onClose()
        }
        dialog.show()
    }
}
