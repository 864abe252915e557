/*
 * Exercises the device DAO's SQL against a fresh in-memory copy of the app's Room database, which
 * is opened before each test and closed after it. Each test writes rows through the DAO and reads
 * them back through its Flows or plain queries. It then checks both the stored values and what
 * deletion by key leaves behind. Flows are read with first(), so each check sees one snapshot of
 * the tables rather than later updates.
 */
package com.cyrezo.indihomesmart.common

import androidx.room.Room
import com.cyrezo.indihomesmart.common.data.source.local.entity.CameraEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CommandEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.DeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioDeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.SearchEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.StatusEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.UserActivityEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.DeviceWithCommand
import com.cyrezo.indihomesmart.common.data.source.local.room.IHSmartDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The DAO's own SQL on the app's Room database (in memory). */
@RunWith(RobolectricTestRunner::class)
class DeviceDaoTest : CommonAppTest() {
    private lateinit var db: IHSmartDatabase
    /**
     * A getter rather than a stored value, so it always asks the database opened for the current
     * test.
     */
    private val dao get() = db.deviceDao()

    @Before
    fun openDatabase() {
        // Without allowMainThreadQueries Room refuses blocking queries on the main thread, which
        // is the thread Robolectric runs these tests on.
        db = Room.inMemoryDatabaseBuilder(app, IHSmartDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() = db.close()

    @Test
    fun devicesCarryTheirLatestStatusRowsAndAreDeletedBySerial() = runBlocking {
        dao.insertDevices(listOf(DeviceEntity("plug-1", "tuya", "Colokan Dapur", "cz"), DeviceEntity("gw-1", "tuya", "Gateway", "wg2")))
        dao.clearAndInsertDeviceStatus(listOf(StatusEntity(deviceSerial = "plug-1", code = "switch_1", value = true)))
        // The second write must replace the first one's rows for this device: the check below
        // expects switch_1 false and child_lock true, not the earlier switch_1 true as well.
        dao.clearAndInsertDeviceStatus(listOf(StatusEntity(deviceSerial = "plug-1", code = "switch_1", value = false),
            StatusEntity(deviceSerial = "plug-1", code = "child_lock", value = true)))
        // The toggle lives on the device row, not in the status rows, so it survives the status
        // rewrites above.
        dao.updateDeviceToggleBySerial("plug-1", true)

        // Keyed by serial, giving two entries: plug-1 and gw-1.
        val rows = dao.getDeviceWithStatus().first().associateBy { it.device.deviceSerial }
        assertEquals(mapOf("switch_1" to false, "child_lock" to true), rows.getValue("plug-1").status.associate { it.code to it.value })
        assertTrue(rows.getValue("plug-1").device.toggleOn)
        // gw-1 never got status rows, yet it still comes back, with an empty status list.
        assertTrue(rows.getValue("gw-1").status.isEmpty())
        // Deletion takes a list of serials; only gw-1 remains afterwards.
        dao.deleteDevice(listOf("plug-1"))
        assertEquals(listOf("gw-1"), dao.getDevices().first().map { it.deviceSerial })
    }

    @Test
    fun camerasAreUpdatedAndPrunedBySerial() = runBlocking {
        // Both cameras start online, as the cam-1 check below shows.
        fun camera(serial: String) = CameraEntity(serial, "tuya", "Kamera $serial", "disable", 0, true, null, null, null)
        dao.insertCameras(listOf(camera("cam-1"), camera("cam-2")))
        // Only cam-2 changes, so cam-1 staying online shows the update is keyed by serial.
        dao.updateCameraOnline("cam-2", false)
        assertFalse(dao.getCachedCamera("cam-2").first()!!.isOnline)
        assertTrue(dao.getCachedCamera("cam-1").first()!!.isOnline)
        dao.deleteCamera(listOf("cam-1"))
        assertEquals(listOf("cam-2"), dao.getCameras().first().map { it.deviceSerial })
        assertNull(dao.getCachedCamera("cam-1").first()) // a deleted camera reads as null
    }

    @Test
    fun scenarioDevicesGetTheirCommandsUnderTheNewRowIds() = runBlocking {
        // Scene ids 1 and 2 are the ids the scenario devices below point to through scenarioId.
        dao.insertScenes(listOf(ScenarioEntity(1, "Pulang", "false", "aktif"), ScenarioEntity(2, "Tidur", "false", "tidak aktif")))
        val devices = listOf(
            DeviceWithCommand(ScenarioDeviceEntity(scenarioId = 1, deviceSerial = "plug-1", brand = "tuya"),
                listOf(CommandEntity(code = "switch_1", value = true))),
            DeviceWithCommand(ScenarioDeviceEntity(scenarioId = 2, deviceSerial = "lamp-1", brand = "tuya"),
                listOf(CommandEntity(code = "switch_led", value = false), CommandEntity(code = "switch_1", value = true)))
        )
        // The commands carry no device id here, so the DAO has to link each command list to the id
        // its device row gets on insert.
        dao.clearAndInsertScenarioDevicesWithCommand(devices)
        dao.clearAndInsertScenarioDevicesWithCommand(devices) // a refresh replaces the rows

        // Maps each scene id to its devices' serials and command codes; orEmpty turns a null
        // command list into an empty one.
        val scenes = dao.getSceneWithDevicesAndCommands().first().associate { s ->
            s.scenario.id to s.devices.map { it.device.deviceSerial to it.command.orEmpty().map { c -> c.code } }
        }
        // Both writes ran, yet each device has its commands only once, and lamp-1 keeps the order
        // switch_led, switch_1.
        assertEquals(mapOf(1 to listOf("plug-1" to listOf("switch_1")), 2 to listOf("lamp-1" to listOf("switch_led", "switch_1"))), scenes)
        dao.deleteScene(listOf(1))
        assertEquals(listOf(2), dao.getSceneWithDevicesAndCommands().first().map { it.scenario.id })
    }

    @Test
    fun recentSearchesAndActivitiesAreReadByAgeAndType() = runBlocking {
        (1..5).forEach { dao.insertLastSearch(SearchEntity(it, "kamera $it", createdAt = it * 1000L)) }
        // Newest first, and only four of the five rows: id 1 is not returned.
        assertEquals(listOf(5, 4, 3, 2), dao.getAllLastSearch().map { it.id })
        // After this and the delete of id 5, only 4, 3 and 2 are read, so this call removed id 1,
        // the oldest row.
        dao.deleteLastItemSearch()
        dao.deleteSearchById(5)
        assertEquals(listOf(4, 3, 2), dao.getAllLastSearch().map { it.id })

        dao.insertUserActivity(UserActivityEntity(activity = "Pair", identifier = "cam-1"))
        dao.insertUserActivity(UserActivityEntity(activity = "Control", identifier = "plug-1"))
        // Only the row of activity type Pair is returned.
        assertEquals(listOf("cam-1"), dao.getUserActivities("Pair").first().map { it.identifier })
    }
}
