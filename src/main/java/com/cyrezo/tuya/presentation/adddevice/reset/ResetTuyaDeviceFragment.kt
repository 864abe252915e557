/*
 * Shows reset instructions for a device being added, chosen from the host activity's brand name
 * and the "deviceName" argument. For the EAZY_CAM brand it shows one layout whose pairing button
 * goes straight to confirmReset. For other brands it maps the device name to a GIF path and a
 * description, and loads the GIF from the MinIO base URL behind a shimmer. In that layout a
 * checkbox must be ticked before the confirm button works. Both layouts end in confirmReset, which
 * picks the next navigation action by location permission.
 */
package com.cyrezo.tuya.presentation.adddevice.reset

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.utils.extensions.invisible
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentResetTuyaDeviceBinding
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity
import org.koin.android.ext.android.inject

class ResetTuyaDeviceFragment : Fragment() {
    /**
     * Koin resolves this lazily on first access, and it supplies the base URL that the GIF path is
     * appended to.
     */
    private val dataEnvironment: DataEnvironment by inject()

    private lateinit var binding: FragmentResetTuyaDeviceBinding
    /**
     * Relative GIF path set by the device-name branch, only in the non-EAZY_CAM layout, before the
     * Glide load reads it.
     */
    private lateinit var selectedDevice: String
    /**
     * Description text set in the same when branch as selectedDevice, before tvDesc reads it.
     */
    private lateinit var resetDesc: String
    /**
     * Copy of the checkbox state, written only by the row click handler.
     */
    private var isCBChecked = false
    /**
     * Read from the "deviceName" argument, and null when that key is absent.
     */
    private var deviceName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResetTuyaDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything below runs only when an arguments bundle was passed. Without one, neither
        // layout is toggled and no click listeners are attached.
        arguments?.let { args ->
            deviceName = args.getString("deviceName")
            // Assumes the host is AddTuyaDeviceActivity, since any other host makes this cast
            // throw.
            val brandNameToRegister = (requireActivity() as AddTuyaDeviceActivity).brandName

            // Compared with the enum's displayName string, so the activity must hold the display
            // name and not the constant's name.
            if (brandNameToRegister == BrandType.EAZY_CAM.displayName) {
                with(binding) {
                    clEazycam.visible()
                    clNonEazycam.invisible()

                    // EAZY_CAM has no checkbox gate, so the pairing button goes straight to the
                    // permission check.
                    btnPairing.setOnClickListener {
                        confirmReset()
                    }
                }
            } else {
                with(binding) {
                    clEazycam.invisible()
                    clNonEazycam.visible()

                    // Exact, case-sensitive string match. For example, "Smart Plug" selects cz.gif
                    // and the smart plug text, while door sensor, wall switch and socket share one
                    // description.
                    when (deviceName) {
                        "Zigbee Gateway" -> {
                            selectedDevice = "ihsmart/asset/gif/wg2.gif"
                            resetDesc = getString(R.string.reset_device_desc)
                        }
                        "Wall Switch" -> {
                            selectedDevice = "ihsmart/asset/gif/kg.gif"
                            resetDesc = getString(R.string.reset_device_door_sensor_socket_wall_switch_desc)
                        }
                        "Smart Socket" -> {
                            selectedDevice = "ihsmart/asset/gif/cz-extentions.gif"
                            resetDesc = getString(R.string.reset_device_door_sensor_socket_wall_switch_desc)
                        }
                        "IP Camera" -> {
                            // Only the IP camera changes the status text, to the sounds-heard
                            // wording.
                            tvCheckStatus.text = getString(R.string.sounds_heard)
                            selectedDevice = "ihsmart/asset/gif/sp.gif"
                            resetDesc = getString(R.string.reset_device_ip_camera_desc)
                        }
                        "Smart Light" -> {
                            selectedDevice = "ihsmart/asset/gif/dj.gif"
                            resetDesc = getString(R.string.reset_device_smart_lamp_desc)
                        }
                        "Smart Plug" -> {
                            selectedDevice = "ihsmart/asset/gif/cz.gif"
                            resetDesc = getString(R.string.reset_device_smart_plug_desc)
                        }
                        "Door Sensor" -> {
                            selectedDevice = "ihsmart/asset/gif/mcs.gif"
                            resetDesc = getString(R.string.reset_device_door_sensor_socket_wall_switch_desc)
                        }
                    }

                    // The shimmer keeps running until one of the two Glide callbacks hides it.
                    sfResetDevice.showShimmer(true)
                    tvDesc.text = resetDesc
                    ivReset.visible()

                    // For "Zigbee Gateway" the request URL is the MinIO base followed by
                    // /ihsmart/asset/gif/wg2.gif. Disk and memory caching are both off, so each
                    // time the view is created the GIF is fetched again.
                    Glide.with(requireActivity())
                        .load("${dataEnvironment.getMinioUrl()}/$selectedDevice")
                        .apply(
                            RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                        )
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The shimmer is also hidden on failure so it does not keep
                                // running. Returning false lets Glide carry on with its own
                                // failure handling for the target.
                                sfResetDevice.invisible()
                                sfResetDevice.hideShimmer()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide put the loaded drawable into ivReset
                                // itself.
                                sfResetDevice.invisible()
                                sfResetDevice.hideShimmer()
                                return false
                            }
                        })
                        .into(ivReset)

                    btConfirm.setOnClickListener {
                        confirmReset()
                    }
                    // The confirm button follows the checkbox, so it is enabled only while the box
                    // is checked.
                    cbConfirm.setOnCheckedChangeListener { _, isChecked ->
                        binding.btConfirm.isEnabled = isChecked
                    }

                    // Tapping the row toggles the checkbox and the confirm button together
                    llConfirm.setOnClickListener {
                        // Setting cbConfirm.isChecked on the next line also fires the change
                        // listener above, which sets the same enabled state.
                        isCBChecked = !cbConfirm.isChecked
                        cbConfirm.isChecked = isCBChecked
                        btConfirm.isEnabled = isCBChecked
                    }
                }
            }
        }
    }

    /**
     * Both layouts end here. With fine location granted it goes to the reset confirmation
     * destination, and otherwise to the permission request destination.
     */
    private fun confirmReset() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            findNavController().navigate(R.id.action_confirm_device_reset)
        } else {
            findNavController().navigate(R.id.action_request_permission)
        }
    }
}
