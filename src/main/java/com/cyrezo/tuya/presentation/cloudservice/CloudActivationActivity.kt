/*
 * Hosts the cloud service navigation graph and picks its first screen from the intent extras that
 * launched it. The extras are read lazily and held as public properties, so hosted fragments can
 * read them from the activity.
 */
package com.cyrezo.tuya.presentation.cloudservice

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityCloudActivationBinding

class CloudActivationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCloudActivationBinding
    private lateinit var navHost: NavHostFragment
    /**
     * Replaced in onCreate by the "historyStatus" extra, or an empty string when that extra is
     * absent.
     */
    var historyStatus = "ON_GOING"

    /**
     * Each extra is read from the intent on first access, and a missing string extra becomes an
     * empty string.
     */
    val deviceName: String by lazy { intent.getStringExtra("deviceName").orEmpty() }
    val deviceId: String by lazy { intent.getStringExtra("deviceId").orEmpty() }
    val brand: String by lazy { intent.getStringExtra("brand").orEmpty() }
    val prevPage: String by lazy { intent.getStringExtra("prevPage").orEmpty() }
    val cloudStatus: String by lazy { intent.getStringExtra("cloudStatus").orEmpty() }
    val dataStatus: DataStatus? by lazy { intent.getParcelableExtra("dataStatus") }

    companion object {
        /**
         * Held in the companion, so every instance of this activity shares the value, and it
         * outlives any one of them.
         */
        var tabNavigation = "buyPackage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloudActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        historyStatus = intent.getStringExtra("historyStatus") ?: ""

        navHost = supportFragmentManager.findFragmentById(R.id.nav_host_cloud_service) as NavHostFragment
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.navigation.cloud_service_navigation)

        // For example, prevPage "playBack" opens the package screen whatever cloudStatus is, while
        // an empty prevPage with cloudStatus "enable" opens the transaction detail.
        if (prevPage == "notification" || prevPage == "playBack" || prevPage == "reActivate") {
            graph.setStartDestination(R.id.packageCloudFragment)
        } else {
            if (cloudStatus == "disable") {
                graph.setStartDestination(R.id.benefitCloudServiceFragment)
            } else {
                graph.setStartDestination(R.id.detailTransactionFragment)
            }
        }

        // The graph is assigned only after its start destination is set, so the host opens the
        // chosen screen.
        navController.graph = graph
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts the shared tab back to its default, so the next launch does not inherit this one's
        // tab.
        tabNavigation = "buyPackage"
    }
}
