/*
 * Shows the screen reached when pairing does not succeed. It picks the image and title from a
 * timeout flag in its arguments. Four fixed sentences are listed as bullets through
 * BulletTextAdapter. Retry navigates back to the installation page with the arguments this screen
 * received, and help opens HelpCenterActivity.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.common.ui.adapter.BulletTextAdapter
import com.cyrezo.indihomesmart.common.ui.helpcenter.HelpCenterActivity
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationFailedBinding

internal class TuyaInstallationFailedFragment : Fragment() {

	private val viewBinding by lazy {
		FragmentTuyaInstallationFailedBinding.inflate(layoutInflater)
	}

	/**
	 * These fixed sentences are given to BulletTextAdapter, and their order here is their order on
	 * screen.
	 */
	private val description by lazy {
		listOf(
			"Mohon periksa apakah perangkat telah diatur ulang dan indikator lampu berkedip",
			"Mohon pastikan jaringan WiFi menggunakan 2.4GHz",
			"Pastikan kata sandi WiFi yang Anda masukkan benar",
			"Jika masih terkendala silakan hubungi pusat bantuan kami"
		)
	}

	private val adapter by lazy {
		BulletTextAdapter(description)
	}

	/**
	 * Missing arguments and a missing key both count as false, so any screen opened without the
	 * flag shows the FAILED variant.
	 */
	private val type by lazy {
		if (arguments?.getBoolean(IS_TIMEOUT, false) == true) InstallationFailedType.TIMEOUT
		else InstallationFailedType.FAILED
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		return viewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (type == InstallationFailedType.FAILED) {
			viewBinding.ivWarning.setImageResource(R.drawable.img_pairing_failed)
			viewBinding.tvTitle.text = getString(R.string.pairing_failed)
		} else {
			viewBinding.ivWarning.setImageResource(R.drawable.img_pairing_timeout)
			viewBinding.tvTitle.text = getString(R.string.pairing_timeout)
		}
		viewBinding.recyclerView.adapter = adapter
		viewBinding.btnRetry.setOnClickListener {
			// Passes on this fragment's own arguments. TuyaInstallationFragment filled them with a
			// copy of its own arguments plus the timeout flag, so the network info and the camera
			// flag reach the next installation attempt.
			findNavController().navigate(R.id.action_to_installation_page, arguments)
		}
		viewBinding.btnHelp.setOnClickListener {
			startActivity(Intent(requireContext(), HelpCenterActivity::class.java))
		}
	}

	companion object {
		/**
		 * Must equal the literal key TuyaInstallationFragment writes when it navigates here, or
		 * every visit would show the FAILED variant.
		 */
		const val IS_TIMEOUT = "is_timeout"
	}

}
