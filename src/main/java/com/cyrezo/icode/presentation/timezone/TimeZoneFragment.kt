/*
 * Lists time zones for one camera and sends the chosen one to it. On creation it reads the camera
 * and current zone from its arguments into the shared TimeZoneViewModel, then observes the list,
 * loading and success streams and asks for the list. A tap sends the zone code. While the fragment
 * is resumed, a receiver owned by the view model listens for the set-time-zone reply action, and
 * the success event either returns the zone to the calling activity or pops back.
 */
package com.cyrezo.icode.presentation.timezone

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.p2p.core.P2PHandler
import com.cyrezo.icode.databinding.FragmentIcodeTimezoneBinding
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.utils.EventObserver

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class TimeZoneFragment : Fragment() {

    /**
     * Inflated in onCreate instead of onCreateView, so the same binding and view are returned each
     * time the view is created.
     */
    private lateinit var binding : FragmentIcodeTimezoneBinding

    private var dataCamera: DeviceData? = null

    private var prevPage: String? = null
    var updatedTimeZone: String? = null


    private val adapter by lazy {
        TimeZoneAdapter {
            // The flag and updatedTimeZone are set before sending so the success handler knows to
            // finish with a result; tzCode must parse as an Int or toInt throws.
            viewModel.isUpdateTimeZone = true
            updatedTimeZone = it.tzValue
            viewModel.setTimeZone(P2PHandler.getInstance(), it.tzCode.toInt())
        }
    }

    internal val viewModel: TimeZoneViewModel by sharedViewModel()

    private var currentTimeZone: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentIcodeTimezoneBinding.inflate(LayoutInflater.from(requireContext()))

        currentTimeZone = arguments?.getString("tz_value")
        prevPage = arguments?.getString("prevPage")
        dataCamera = arguments?.getParcelable<DeviceData>("dataCamera")
        Timber.tag("dataCamera").i("${dataCamera.toString()}")
        dataCamera?.let {
            viewModel.serial = it.serialNumber?.removePrefix("IPC_").toString()
            viewModel.verify = P2PHandler.getInstance().EntryPassword(
                it.icodeConfigFile3 ?: "123"
            )
        }
        viewModel.setCurrentTimeZone(currentTimeZone.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLiveDataObservation()

        initViews()
    }

    private fun setupLiveDataObservation(){
        viewModel.timeZoneList.observe(viewLifecycleOwner){
            adapter.setData(it)
        }

        viewModel.onSuccess.observe(viewLifecycleOwner, EventObserver{
            // Only when the screen was not opened from device setup and a zone was tapped is the
            // activity finished with RESULT_OK and the updatedTimeZone extra; every other success
            // just pops back.
            if (prevPage != "addDevice"){
                if (viewModel.isUpdateTimeZone) {
                    requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent)
                    requireActivity().intent.putExtra("updatedTimeZone", updatedTimeZone)
                    requireActivity().finish()
                } else {
                    findNavController().popBackStack()
                }
            } else {
                findNavController().popBackStack()
            }
        })

        viewModel.isLoading.observe(viewLifecycleOwner){
            binding.progressbar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun initViews(){
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TimeZoneFragment.adapter
            setHasFixedSize(true)
        }
        viewModel.refreshTimeZoneList() // get timezone list
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and unregistered in onPause so the receiver only runs while the
        // screen is in front; the pairing must hold, since unregistering a receiver that is not
        // registered throws.
        context?.run { ContextCompat.registerReceiver(
                this, viewModel.receiver, IntentFilter().apply {
                    addAction("com.cyrezo.smarthome.ui.player.RET_SET_TIME_ZONE")
                }, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(viewModel.receiver)
    }




}
