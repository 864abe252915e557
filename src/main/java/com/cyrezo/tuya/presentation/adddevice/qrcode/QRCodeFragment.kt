package com.cyrezo.tuya.presentation.adddevice.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentQrCodeBinding
import com.cyrezo.tuya.domain.model.NetworkInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.presentation.adddevice.installation.KEY_IS_CAMERA
import com.cyrezo.tuya.presentation.adddevice.installation.KEY_NETWORK_INFO
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the QR code the camera scans to join the Wi-Fi network and the home. Once the camera
 * sounds its prompt the user goes on to the installation screen, which follows the pairing.
 */
class QRCodeFragment : Fragment() {

    private val viewModel: QRCodeViewModel by viewModel()
    private lateinit var binding: FragmentQrCodeBinding
    private var networkInfo: NetworkInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkInfo = arguments?.getParcelable(KEY_NETWORK_INFO)

        binding.btHeardPrompt.isEnabled = false
        binding.btHeardPrompt.setOnClickListener {
            findNavController().navigate(
                R.id.action_to_installation_page,
                bundleOf(KEY_IS_CAMERA to true, KEY_NETWORK_INFO to networkInfo)
            )
        }
        binding.tvNoPrompt.setOnClickListener {
            findNavController().navigate(R.id.action_qrcode_to_no_sound)
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TuyaInstallationState.OnQRCompleted -> {
                    binding.ivQrcode.setImageBitmap(createQRCode(state.qrUrlCode))
                    binding.btHeardPrompt.isEnabled = true
                }

                is TuyaInstallationState.Error -> {
                    Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
                    viewModel.finish()
                    findNavController().navigate(R.id.action_to_installation_failed)
                }

                else -> {}
            }
        }

        val info = networkInfo
        if (info != null) {
            viewModel.generateQRCode(info)
        } else {
            Toast.makeText(requireContext(), "Network info empty!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.scan_qr_code)
    }

    /**
     * Draws the QR code content as a black-on-white bitmap of QR_SIZE pixels.
     */
    private fun createQRCode(content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        val pixels = IntArray(QR_SIZE * QR_SIZE) { index ->
            if (matrix.get(index % QR_SIZE, index / QR_SIZE)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private const val QR_SIZE = 600
    }
}
