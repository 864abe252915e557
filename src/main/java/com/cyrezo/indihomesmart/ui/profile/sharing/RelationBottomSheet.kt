/*
 * Presents the relation choices from a string array as a bottom sheet and returns the picked one
 * to the host activity. newInstance stores the preselected value in arguments, and onCreate reads
 * it into type. onCreateView inflates the binding and takes the activity as NavigationInterface.
 * onViewCreated builds the adapter once the binding exists. A tap flows from the adapter to
 * getData, which calls closeActivity and then dismisses the sheet.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.BottomSheetRelationBinding

class RelationBottomSheet : BottomSheetDialogFragment(), BottomSheetAdapter.BottomSheetListener {

    private var dataAllergy: ArrayList<String> = ArrayList()
    internal lateinit var adapter: BottomSheetAdapter
    private lateinit var binding: BottomSheetRelationBinding
    private lateinit var navigationInterface: NavigationInterface
    var type = ""

    companion object {
        fun newInstance(type: String): RelationBottomSheet {
            val fragment = RelationBottomSheet()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment.apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs arguments, so the sheet must be created through newInstance.
        type = arguments!!.getString("type").toString()
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle)
    }

    private fun loadData() {
        val res = resources.getStringArray(R.array.relasi_akun_sharing)
        dataAllergy = ArrayList(res.toList())
        adapter = BottomSheetAdapter(requireContext(), dataAllergy, this)
        // Marks the entry equal to type as checked; if nothing matches, no row is checked.
        adapter.setSelected(type)
        adapter.notifyDataSetChanged()
        binding.rvListAllergy.layoutManager = LinearLayoutManager(requireContext())
        binding.rvListAllergy.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetRelationBinding.inflate(inflater, container, false)
        activity?.let { instantiateNavigationInterface(it) }
        return binding.root
    }

    private fun instantiateNavigationInterface(context: FragmentActivity) {
        // The hosting activity must implement NavigationInterface, otherwise this cast throws
        // ClassCastException.
        navigationInterface = context as NavigationInterface
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun getData(ag: String) {
        // Reports the choice first, then closes the sheet.
        navigationInterface.closeActivity(ag)
        dismiss()
    }
}
