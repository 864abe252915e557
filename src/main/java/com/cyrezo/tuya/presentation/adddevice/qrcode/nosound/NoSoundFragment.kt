/*
 * Shows the camera no-sound layout through view binding, and sets the host activity's title each
 * time this fragment resumes.
 */
package com.cyrezo.tuya.presentation.adddevice.qrcode.nosound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentCameraNoSoundBinding

class NoSoundFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCameraNoSoundBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Setting the title in onResume rather than onCreateView puts it back whenever the user
        // returns to this fragment.
        requireActivity().title = getString(R.string.no_sound_title)
    }
}
