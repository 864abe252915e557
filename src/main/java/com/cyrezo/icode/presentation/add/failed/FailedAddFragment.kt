/*
 * Shows the failure screen of the add-device flow using state left in the shared AddViewModel. It
 * logs the stored error, sets the shared title and shows errorMessage. Both the OK button and the
 * retry text just go back. When the host activity was launched with addFrom equal to 1, it
 * switches the image and texts to the serial-number variant.
 */
package com.cyrezo.icode.presentation.add.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodeFailedAddBinding
import com.cyrezo.icode.presentation.add.AddViewModel
import com.cyrezo.indihomesmart.common.utils.extensions.onTouchDarkerEffect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class FailedAddFragment : Fragment() {

    private lateinit var binding: FragmentIcodeFailedAddBinding

    private val viewModel by sharedViewModel<AddViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentIcodeFailedAddBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupLiveDataObservation()
    }

    private fun setupLiveDataObservation() {
        binding.btnOk.setOnClickListener {
            // Retry has no logic of its own: both controls leave this screen by going back.
            activity?.onBackPressed()
        }

        binding.tvRetry.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews() {
        Timber.d("Error from ${viewModel.errorApi} message: ${viewModel.errorMessage}")

        // The title is written into the shared view model rather than into this fragment's layout.
        viewModel.title.value = "Tambah Perangkat"
        binding.tvMessage.text = viewModel.errorMessage
        binding.tvRetry.onTouchDarkerEffect()

        // A missing activity or missing extra gives 0, so the default layout is kept. Only the
        // exact value 1 switches to the serial-number texts and image.
        val addFrom: Int = activity?.intent?.getIntExtra("addFrom", 0) ?: 0
        if (addFrom == 1) {
            binding.ivFailed.setImageResource(R.drawable.ic_failed_serial)
            binding.tvRetry.text = getString(R.string.ulangi_masukkan_nomor_serial)
            binding.tvTitle.text = getString(R.string.failed_add_serial)
        }
    }

}
