/*
 * Guides the user through connecting a camera by cable, then checks over P2P that the device
 * answers. Pressing OK opens a progress dialog and starts a 15-second countdown. It then either
 * asks the device for its IP info (the add flow) or asks it to change network type (the
 * connection-change flow). A receiver, registered only while the fragment is resumed, takes the
 * P2P_GET_IP or P2P_SET_NET reply and cancels the countdown. If the countdown ends first, an
 * offline dialog appears. The shared view model's goToSuccess and goToFailed then drive navigation
 * or a failure dialog. Meanwhile the two illustrations alternate every three seconds.
 */
package com.cyrezo.icode.presentation.add.lan

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentConnectLanBinding
import com.cyrezo.icode.presentation.add.AddViewModel
import com.cyrezo.indihomesmart.common.utils.CAMERA_LAN_ICODE
import com.cyrezo.indihomesmart.common.utils.CAMERA_LAN_ICODE2
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectLanFragment : Fragment() {
    private val viewModel: AddViewModel by sharedViewModel()
    /**
     * Chooses the path taken by the OK button: true sends setNetType, false runs the IP check; a
     * missing argument counts as false.
     */
    private val isFromConnection by lazy { arguments?.getBoolean("isFromConnection", false) ?: false }
    private val cameraSerial by lazy { arguments?.getString("cameraSerial") ?: "" }
    private val cameraPass by lazy { arguments?.getString("cameraPass") ?: "" }
    private val glide by lazy { Glide.with(requireContext()) }
    private val illustrationBitmap = mutableListOf<Bitmap>()
    /**
     * Starts as an empty Job so the first startGif call has something to cancelAndJoin.
     */
    private var job: Job = Job()

    /**
     * Seconds from startCheckingTime to the first P2P_GET_IP reply, set in the receiver.
     */
    private var durationCheckinTime: Long = 0

    /**
     * Inflated once in onCreate, so every onCreateView returns the same root view.
     */
    private lateinit var binding: FragmentConnectLanBinding
    /**
     * Assigned only in initDialogChecking, so the observers, countdown and receiver that dismiss
     * it rely on OK having been pressed first.
     */
    private lateinit var dialogProgress: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentConnectLanBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupLiveDataObservation()
    }

    private fun setupLiveDataObservation() {
        viewModel.apply {
            // On success the progress dialog closes; navigation happens only when the flow did not
            // come from a Wi-Fi password change.
            goToSuccess.observe(viewLifecycleOwner, {
                if (dialogProgress.isShowing) dialogProgress.dismiss()
                if (viewModel.isFromChangedWifiPass.not()) {
                    findNavController().navigate(R.id.action_connectLanFragment_to_successAddFragment)
                }
            })

            goToFailed.observe(viewLifecycleOwner, EventObserver {
                initDialogFailedToAdd()
            })
        }
    }

    private fun initViews() {
        initIllustration()

        // initDialogChecking must run first because both paths below use dialogProgress;
        // checkDeviceConnection calls show again on the dialog that is already showing.
        binding.btnOk.setOnClickListener {
            initDialogChecking()
            if (isFromConnection) {
                changeConnectionToLan()
            } else {
                checkDeviceConnection()
            }
        }

        // OK stays usable only while the confirmation box is ticked.
        binding.cbConfirm.setOnCheckedChangeListener { _, isChecked ->
            binding.btnOk.isEnabled = isChecked
        }
    }

    private fun changeConnectionToLan() {
        // The outcome arrives as a P2P_SET_NET broadcast; the countdown limits how long the
        // fragment waits for it.
        P2PHandler.getInstance().setNetType(cameraSerial, cameraPass, 0, 0)
        countDownTimer.start()
    }

    /**
     * Set while an IP check is pending, so only the first P2P_GET_IP reply is handled; replies
     * after the countdown has finished are ignored.
     */
    private var isChecking = false
    private var startCheckingTime: Long = 0
    private fun checkDeviceConnection() {
        dialogProgress.show()
        isChecking = true
        startCheckingTime = System.currentTimeMillis()
        // The serial is sent without its "IPC_" prefix, so "IPC_AB12" becomes "AB12".
        P2PHandler.getInstance().getDeviceIPInfo(viewModel.device.deviceSerial.removePrefix("IPC_"), viewModel.device.verify, 0)
        countDownTimer.start()
    }

    private fun initDialogChecking() {
        dialogProgress = Dialog(requireContext())
        dialogProgress.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogProgress.setContentView(R.layout.dialog_progress_checking_lan)
        dialogProgress.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val loadingView: ImageView = dialogProgress.findViewById(R.id.iv_loading)
        val anim = AnimationUtils.loadAnimation(dialogProgress.context, R.anim.anim_radar)
        anim.fillAfter = true
        // The user cannot close the dialog, so it stays up until a reply, the countdown or the
        // failure observer dismisses it.
        dialogProgress.setCancelable(false)
        dialogProgress.setOnShowListener {
            loadingView.startAnimation(anim)
        }
        dialogProgress.show()
    }

    private fun initDialogFailedToAdd() {
        dialogProgress.dismiss()
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage("Gagal Menambahkan ke Server")
            .setPositiveButton(getString(R.string.ulangi)) { dialog, _ ->
                dialog.dismiss()
                // Retrying means leaving this screen through the activity's back handling.
                requireActivity().onBackPressed()
            }
            .show()
    }

    /**
     * Runs 15000 ms with 1000 ms ticks, which are ignored; onFinish fires unless the receiver or
     * onDestroy cancels it first.
     */
    private val countDownTimer = object : CountDownTimer(15000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            isChecking = false
            initDialogOffline()
        }
    }

    private fun initDialogOffline() {
        dialogProgress.dismiss()
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(getString(R.string.lan_fail))
            .setPositiveButton(getString(R.string.ulangi)) { dialog, _ ->
                dialog.dismiss()
                requireActivity().onBackPressed()
            }
            .show()
    }

    private fun initIllustration() {
        // Bundled bitmaps fill slots 0 and 1 so startGif can show something at once; downloaded
        // images later replace them at the same index.
        illustrationBitmap.add(BitmapFactory.decodeResource(resources, R.drawable.img_camera_lan))
        illustrationBitmap.add(BitmapFactory.decodeResource(resources, R.drawable.img_camera_lan2))
        for ((index, item) in arrayListOf(CAMERA_LAN_ICODE, CAMERA_LAN_ICODE2).withIndex()) {
            glide.asBitmap()
                .load(item)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.sfResetDevice.visibility = View.GONE
                        binding.sfResetDevice.hideShimmer()
                        illustrationBitmap[index] = resource

                        // The tag shows which slot is on screen, so a download updates the view
                        // only if its slot is visible. Slot 1 arriving while "illustration0" shows
                        // is stored and appears at the next swap.
                        if (binding.ivIllustration.tag == "illustration${index}") {
                            binding.ivIllustration.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        startGif(true)
    }

    /**
     * Shows one slot, then waits for the previous cycle to stop before scheduling the other slot
     * three seconds later, giving 0, 1, 0, … while lifecycleScope is active.
     */
    internal fun startGif(isFirstImage: Boolean) {
        binding.ivIllustration.tag = if (isFirstImage) "illustration0" else "illustration1"
        binding.ivIllustration.setImageBitmap(illustrationBitmap[if (isFirstImage) 0 else 1])

        lifecycleScope.launch {
            job.cancelAndJoin()
            job = launch {
                delay(3000)
                startGif(isFirstImage.not())
            }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_IP" -> {
                    if (isChecking) {
                        isChecking = false
                        // Records the elapsed time and cancels the countdown so the offline dialog
                        // does not follow a reply.
                        durationCheckinTime = this@ConnectLanFragment.analyticsDurationInSeconds(startCheckingTime)
                        countDownTimer.cancel()

                        // After a Wi-Fi password change the device only has to answer; otherwise
                        // the view model adds it, and its result comes back through goToSuccess or
                        // goToFailed.
                        if (viewModel.isFromChangedWifiPass) {
                            if (dialogProgress.isShowing) dialogProgress.dismiss()
                            viewModel.goToSuccess(true)
                        } else {
                            viewModel.addDevice(JSONObject())
                        }
                    }
                }

                "com.cyrezo.indihome.smart.ui.player.P2P_SET_NET" -> {
                    countDownTimer.cancel()
                    dialogProgress.dismiss()
                    // Only a result of 0 counts as success; a missing extra defaults to -1 and
                    // falls through to the failure toast.
                    if (intent.getIntExtra("result", -1) == 0) {
                        findNavController().popBackStack()
                        // Returns to the previous screen and passes it the "connection" result
                        // with type 0.
                        setFragmentResult("connection", bundleOf("type" to 0))
                    } else {
                        Toast.makeText(requireContext(), "Gagal mengganti jaringan", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered not exported, so other apps cannot deliver these actions; replies sent while
        // paused are missed, and the countdown then decides.
        context?.let { ctx ->
            ContextCompat.registerReceiver(
                ctx,
                receiver,
                IntentFilter().also {
                    it.addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_IP")
                    it.addAction("com.cyrezo.indihome.smart.ui.player.P2P_SET_NET")
                },
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume so the receiver is never registered twice.
        context?.unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        // Stops the countdown so onFinish cannot open a dialog after the fragment is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
