/*
 * Shows a bottom sheet of twelve scene icons and reports the tapped one, as the resource entry
 * name of its view's id, through the constructor callback before closing. getIcon turns such a
 * name back into a drawable, so callers can store the name and later draw the icon. The views are
 * inflated in onCreateView and only then get their listeners in onViewCreated. Cancel closes the
 * sheet without calling the callback.
 */
package com.cyrezo.indihomesmart.ui.automation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.ViewIconPickerBinding

class IconPicker(private val onSelected: (String) -> Unit = {}): BottomSheetDialogFragment(), View.OnClickListener  {

    // Assigned in onCreateView and first read in onViewCreated; reading it before inflation
    // throws.
    private lateinit var binding: ViewIconPickerBinding

    companion object {
        const val TAG = "IconPicker"

        /**
         * Maps a stored name to a drawable, e.g. "iv_scene_03" gives ic_scene_sleep. Any other
         * name, including null, gives ic_scene_favorite.
         */
        fun getIcon(name: String?) = when(name) {
            "iv_scene_01" -> R.drawable.ic_scene_home
            "iv_scene_02" -> R.drawable.ic_scene_leaving
            "iv_scene_03" -> R.drawable.ic_scene_sleep
            "iv_scene_04" -> R.drawable.ic_scene_movie
            "iv_scene_05" -> R.drawable.ic_scene_dinner
            "iv_scene_06" -> R.drawable.ic_scene_shower
            "iv_scene_07" -> R.drawable.ic_scene_family
            "iv_scene_08" -> R.drawable.ic_scene_in
            "iv_scene_09" -> R.drawable.ic_scene_out
            "iv_scene_10" -> R.drawable.ic_scene_night
            "iv_scene_11" -> R.drawable.ic_scene_travel
            else -> R.drawable.ic_scene_favorite
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created picker has lost its callback, so it is closed.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewIconPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivScene01.setOnClickListener(this)
        binding.ivScene02.setOnClickListener(this)
        binding.ivScene03.setOnClickListener(this)
        binding.ivScene04.setOnClickListener(this)
        binding.ivScene05.setOnClickListener(this)
        binding.ivScene06.setOnClickListener(this)
        binding.ivScene07.setOnClickListener(this)
        binding.ivScene08.setOnClickListener(this)
        binding.ivScene09.setOnClickListener(this)
        binding.ivScene10.setOnClickListener(this)
        binding.ivScene11.setOnClickListener(this)
        // Only eleven names are matched in getIcon, so this twelfth icon's name takes the fallback
        // branch there.
        binding.ivScene12.setOnClickListener(this)

        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onClick(v: View?) {
        // The id's entry name is sent, so the callback gets the view's id name as text. A null
        // view gives the text "null", which getIcon also maps to the fallback icon.
        onSelected(v?.context?.resources?.getResourceEntryName(v.id).toString())
        dismiss()
    }

}
