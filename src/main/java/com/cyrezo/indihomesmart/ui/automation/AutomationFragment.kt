/*
 * Shows the user's automation scenes in a list backed by a shared view model, and lets the user
 * open, delete, activate or add a scene. onViewCreated starts collectors for scenes, errors,
 * activation results and sensors, then sets up the list and requests the first load. The sensor
 * collector fills sensorList, which decides whether adding opens the detail screen or shows an
 * alert. Clicks write the selected scene and an edit flag into the shared view model before
 * navigating. The host screen's transparent mode and a time-on-page analytics event are tied to
 * the start/stop and resume/pause callbacks.
 */
package com.cyrezo.indihomesmart.ui.automation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.SetTransparentListener
import com.cyrezo.indihomesmart.common.utils.customviews.AlertType
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentAutomationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class AutomationFragment: Fragment() {

    private var _binding: FragmentAutomationBinding? = null
    /**
     * Valid only between onCreateView and the view's destruction; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    internal lateinit var sceneListAdapter: AutomationAdapter
    /**
     * Koin's sharedViewModel scopes this to the host activity, so values written here
     * (currentScene, isEdit, allScene, allSensors) are visible to other fragments using the same
     * instance.
     */
    internal val viewModel: AutomationViewModel by sharedViewModel()
    private val userData: UserData by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private lateinit var transparentListener: SetTransparentListener
    private var analyticsStartTime:Long = 0

    /**
     * Created once on first use and reused, so each activation success below replaces its show
     * listener instead of adding another.
     */
    internal val activatedDialog: ActivatedDialog by lazy {
        ActivatedDialog(requireContext())
    }

    /**
     * Holds only switchable devices; it stays empty until the sensor collector emits, and until
     * then adding a scene shows the alert.
     */
    internal var sensorList = listOf<DeviceData>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAutomationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Creating a scene needs at least one switchable device; with none, a one-button alert is
     * shown and nothing else happens.
     */
    private fun addDevice() {
        if(sensorList.isNotEmpty()) {
            viewModel.onClickAdd()
            navigateToDetail()
        } else {
            val alert1 = WidgetUtils.showAlert1Action(context = requireContext(),
                title = getString(R.string.no_device_alert_title),
                msg = getString(R.string.no_device_alert_desc),
                txBtn = getString(R.string.config_wifi_not_find_well),
                action = {})
            alert1.show()
        }
    }


    internal fun onActivateScene(item: SceneData) {
        viewModel.activateScene(item.id)
    }

    internal fun onItemLongClick(item: SceneData) {
        val alert2 = WidgetUtils.showAlert2Action(
            context = requireContext(),
            type = AlertType.WARNING,
            title = getString(R.string.delete_scene_alert_title),
            msg = getString(R.string.delete_scene_alert_desc),
            txBtn1 = "Cancel",
            txBtn2 = "Delete",
            action1 = {},
            action2 = { viewModel.deleteScene(id = item.id) }
        )
        alert2.show()
    }

    internal fun onItemClick(item: SceneData) {
        // The detail screen is reached through the shared view model, so the scene and edit flag
        // must be set before navigating.
        viewModel.currentScene = item
        viewModel.isEdit = true
        navigateToDetail()
    }



    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initViews()
    }

    private fun initViews() {
        sceneListAdapter = AutomationAdapter(::onItemClick, ::onItemLongClick, ::onActivateScene)
        binding.rvScenario.adapter = sceneListAdapter
        binding.rvScenario.layoutManager = LinearLayoutManager(context)

        binding.icAddEmpty.setOnClickListener { addDevice() }
        binding.clAddDevice.setOnClickListener { addDevice() }
        binding.tvAddDevice.setOnClickListener { addDevice() }
        binding.btnAdd.setOnClickListener { addDevice() }
        // The host context must implement SetTransparentListener, or this cast throws
        // ClassCastException.
        transparentListener = requireContext() as SetTransparentListener
        // Turned on here and in onStart, and turned off again in onStop.
        transparentListener.onSetTransparent(true, "Automation")

        binding.swRefresh.setOnRefreshListener {
            viewModel.getSceneList()
        }

        // Starts the first load; results arrive through the scenes collector set up in
        // initObserver, which runs first.
        viewModel.getSceneList()
    }

    private fun initObserver() = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        // Collectors run only while the view is at least STARTED and are cancelled on stop, then
        // launched again on the next start.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            launch {
                viewModel.scenes.collect { response ->
                    when {
                        // While loading, any data already carried by the resource is shown, so the
                        // list is not blanked during a refresh.
                        response is Resource.Loading -> {
                            binding.swRefresh.isRefreshing = true
                            Timber.d(" onloading ${response.data}")
                            sceneListAdapter.submitList(response.data ?: emptyList())
                        }
                        // Only a successful result updates the empty state and the cached allScene
                        // list.
                        response is Resource.Success -> {
                            binding.swRefresh.isRefreshing = false
                            Timber.d(" onsuccess ${response.data!!}")
                            showEmptyList(response.data)
                            sceneListAdapter.submitList(response.data ?: emptyList())
                            viewModel.allScene = response.data
                        }
                        // On error the spinner stops and the current list stays; the message, if
                        // any, arrives through the error flow.
                        response is Resource.Error-> {
                            binding.swRefresh.isRefreshing = false
                        }
                    }

                }
            }

            launch {
                viewModel.error.collectLatest {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }

            launch {
                // collectLatest drops handling of an older activation result if a newer one
                // arrives first.
                viewModel.onActivatedScene.collectLatest {
                    when (it) {
                        is Resource.Success -> {
                            // Close the confirmation dialog automatically after two seconds
                            activatedDialog.setOnShowListener { dialog ->
                                lifecycleScope.launch(Dispatchers.Main) {
                                    delay(2000)
                                    dialog.dismiss()
                                }
                            }
                            activatedDialog.show()
                            // Rebinds every row so each item's displayed state is redrawn after
                            // activation, whether it worked or failed.
                            sceneListAdapter.notifyDataSetChanged()
                        }
                        is Resource.Error -> {
                            sceneListAdapter.notifyDataSetChanged()
                        }
                        else -> {}
                    }
                }
            }

            launch {
                // Keeps only devices with switchableDevice true; a null data list becomes null
                // here and an empty list below.
                viewModel.getSensors().map {
                    it.data?.filter { list -> list.switchableDevice }
                }.collect {
                    sensorList = it ?: emptyList()
                    viewModel.allSensors = it
                }
            }
        }
    }

    private fun navigateToDetail() {
        // Navigation is attempted only when the controller has a current destination.
        if(findNavController().currentDestination != null) {
            findNavController().navigate(R.id.action_mainFragment_to_automationDetailFragment)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun showEmptyList(data: List<SceneData>?) {
        // Counts as a shared account when username is non-empty and id is non-empty and not "0";
        // for example username "a" with id "0" is not shared.
        val isSharedAccount =
            !userData.username.isNullOrEmpty() && !userData.id.equals("0", ignoreCase = true)
                && userData.id.isNotEmpty()

        // Picks the empty-state text by account type; the branch below then sets the final layout.
        if (isSharedAccount) {
            binding.btnAdd.visibility = View.INVISIBLE
            binding.tvEmpty.text = getString(R.string.sharing_account_scene_text_desc)
        }else {
            binding.btnAdd.visibility = View.VISIBLE
            binding.tvEmpty.text = getString(R.string.empty_scene_text_desc)
        }

        when {
            // Either no scenes or a shared account shows the empty panel and hides the add button
            // and list, so shared accounts never see the list here.
            data.isNullOrEmpty() || isSharedAccount -> {
                binding.tvScenarioLbl.gone()
                binding.btnAdd.gone()
                binding.rlEmpty.visible()
                binding.rvScenario.gone()
            }
            else -> {
                binding.tvScenarioLbl.visible()
                binding.btnAdd.visible()
                binding.rlEmpty.gone()
                binding.rvScenario.visible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Start of the visit, read again in onPause to measure time on the page.
        analyticsStartTime = System.currentTimeMillis()

    }


    override fun onPause() {
        val timeInSecond = analyticsDurationInSeconds(analyticsStartTime)

        // Visits of 2 seconds or less are not tracked; if the helper reports 5 seconds, the event
        // is sent with 5.
        if (timeInSecond > 2) {
            analyticsHelper.trackEventAnalytics(
                "automation_page",
                EventProperties(1, timeInSecond, "OK")
            )
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Restores transparent mode each time the fragment becomes visible again after onStop
        // turned it off.
        transparentListener.onSetTransparent(true, "Automation")
    }

    override fun onStop() {
        super.onStop()
        // Turns transparent mode off while this page is not visible.
        transparentListener.onSetTransparent(false, "Automation")
    }

}
