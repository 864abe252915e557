/*
 * Shows the user's shared accounts in a list and opens the sharing settings screen to add or edit
 * one. The view model's sharingData flow drives the screen: a loading state shows a dialog,
 * success fills the adapter, and errors either hide the list or show a toast, depending on the
 * code. The list is requested from onViewCreated and again from onResume, so it refreshes when the
 * user comes back from the settings screen. The add buttons and each row tap all start the same
 * activity, told apart by the "type" extra.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.databinding.FragmentSharingListBinding
import com.cyrezo.indihomesmart.ui.profile.sharing.adapter.SharingListAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SharingListFragment : Fragment() {

    lateinit var sharingListAdapter: SharingListAdapter
    private val viewModel: SharingViewModel by viewModel()
    /**
     * Lazy, so the dialog is built only on first use, after the fragment is attached;
     * requireContext throws before attachment.
     */
    private val loadingDialog by lazy {LoadingDialog(requireContext())}
    private lateinit var _binding : FragmentSharingListBinding
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private val binding get() = _binding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSharingListBinding.inflate(inflater, container, false)
        // Row tap callback: it takes the tapped item and opens the settings screen in edit mode,
        // passing some fields one by one and the whole item as JSON under "json2".
        sharingListAdapter = SharingListAdapter{
            val json = Gson().toJson(it)
            // The activity is looked up by a class-name string in this app's package, so renaming
            // or moving that class fails at runtime with ActivityNotFoundException, not at compile
            // time.
            val intent = Intent().setClassName(requireContext().packageName, "com.cyrezo.indihomesmart.ui.profile.sharing.SharingSettingActivity")
            intent.putExtra("type", "edit")
            intent.putExtra("username", it.username)
            intent.putExtra("password", it.password)
            intent.putExtra("relationName", it.relationName)
            intent.putExtra("json2", json)
            startActivity(intent)
        }
        binding.rvAccount.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = sharingListAdapter
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.getListAccountSharing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs from CREATED onward, so it continues while the fragment is stopped,
            // ends with the view and restarts with each new view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED){
                viewModel.sharingData.collect{ state->
                    if (state is Resource.Loading){
                        loadingDialog.show()
                    } else if (state is Resource.Success){
                        // Success replaces the adapter's items and shows the list again, in case
                        // an earlier 404 hid it.
                        sharingListAdapter.items = state.data!!
                        binding.rvAccount.visibility = View.VISIBLE
                        loadingDialog.dismiss()
                    } else if (state is Resource.Error){
                        loadingDialog.dismiss()
                        when {
                            // A 404 hides the list instead of showing a message; 401 and 403 only
                            // dismiss the dialog, and any other code shows errorMessage in a
                            // toast.
                            state.errorCode == 404 -> binding.rvAccount.visibility = View.GONE
                            state.errorCode == 401 -> {}
                            state.errorCode == 403 -> {}
                            else -> Toast.makeText(requireContext(), "${state.errorMessage}", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

        viewModel.getListAccountSharing()

    }

    /**
     * Wires the navigation and add buttons; it is called from onViewCreated, after the binding
     * exists.
     */
    fun setupView() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The arrow and the card do the same thing: each starts the settings activity in add mode
        // with only the "type" extra.
        binding.ivArrowAdd.setOnClickListener {
            val bundle = Bundle().apply {
                putString("type", "add")
            }
            val intent = Intent().setClassName(requireContext().packageName, "com.cyrezo.indihomesmart.ui.profile.sharing.SharingSettingActivity")
            intent.putExtra("type", "add")
            startActivity(intent)
        }
        binding.cvAddAkunSharing.setOnClickListener {
            val bundle = Bundle().apply {
                putString("type", "add")
            }
            val intent = Intent().setClassName(requireContext().packageName, "com.cyrezo.indihomesmart.ui.profile.sharing.SharingSettingActivity")
            intent.putExtra("type", "add")
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home item goes back the same way as the navigation icon; the call still
        // reaches super, and its result is returned.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
