/*
 * Signs in to Firebase anonymously, then reads four Realtime Database nodes under pgmobile once
 * each and publishes them through state flows: token credentials, maintenance status, maintenance
 * notice and home feature flags. Each flow starts at null and stays null until its read succeeds
 * and the snapshot maps to the model class; failed reads only print a message. Consumers collect
 * the read-only views from the getters and must handle null while sign-in and reads are pending.
 */
package app.telemetry

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenance
import com.bridetix.puregold.shared.global.data.model.realdb.AppMaintenanceNotice
import com.bridetix.puregold.shared.global.data.model.realdb.GetTokenCredentials
import com.bridetix.puregold.shared.global.data.model.realdb.HomeFeatureStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FirebaseConfigRepository : ConfigSource {
    private val auth = FirebaseAuth.getInstance()
    private var database = FirebaseDatabase.getInstance()
    /**
     * Holds the user and password from the token node; a missing field becomes an empty string, so
     * a non-null pair can still contain empty values.
     */
    private val credentialsFlow = MutableStateFlow<Pair<String, String>?>(null)
    private val maintenanceFlow = MutableStateFlow<AppMaintenance?>(null)
    private val noticeFlow = MutableStateFlow<AppMaintenanceNotice?>(null)
    private val featuresFlow = MutableStateFlow<HomeFeatureStatus?>(null)

    /**
     * Loading starts in the constructor; if anonymous sign-in fails no listener runs, and every
     * flow stays null for the life of this instance.
     */
    init {
        auth.signInAnonymously().addOnSuccessListener { result ->
            onAuthenticated(result)
        }
    }

    /**
     * The four reads run independently, so the flows fill in whatever order the database answers.
     */
    private fun onAuthenticated(result: AuthResult) {
        fetchToken()
        fetchMaintenance()
        fetchNotice()
        fetchFeatures()
    }

    private fun fetchToken() {
        val ref = database.getReference("pgmobile/core_config/app_token")
        // get() fetches once rather than listening, so later changes to the node are not seen by
        // this instance.
        ref.get()
            .addOnSuccessListener { dataSnapshot ->
                applyToken(dataSnapshot)
            }.addOnFailureListener { error ->
                logTokenError(error)
            }
    }

    private fun applyToken(dataSnapshot: DataSnapshot) {
        println("Data retrieved!")
        // getValue returns null when the node is absent, in which case the let block is skipped
        // and the flow stays at null.
        val tokenCredentials = dataSnapshot.getValue(GetTokenCredentials::class.java)
        tokenCredentials?.let {
            credentialsFlow.value = Pair(
                it.user.orEmpty(),
                it.pass.orEmpty()
            )
        }
    }

    private fun logTokenError(error: Exception) {
        val errorMessage = "Failed to get app credentials: ${error.message}"
        // Failures are only printed to standard output; the matching flow keeps its null value and
        // nothing is retried.
        println(errorMessage)
    }

    private fun fetchMaintenance() {
        val ref = database.getReference("pgmobile/core_config/app_maintenance")
        ref.get()
            .addOnSuccessListener { dataSnapshot ->
                applyMaintenance(dataSnapshot)
            }.addOnFailureListener { error ->
                logMaintenanceError(error)
            }
    }

    private fun applyMaintenance(dataSnapshot: DataSnapshot) {
        println("Data retrieved!")
        val maintenance = dataSnapshot.getValue(AppMaintenance::class.java)
        maintenance?.let { maintenanceFlow.value = it }
    }

    private fun logMaintenanceError(error: Exception) {
        val errorMessage = "Failed to get maintenance status: ${error.message}"
        println(errorMessage)
    }

    private fun fetchNotice() {
        val ref = database.getReference("pgmobile/core_config/app_maintenance_notice")
        ref.get()
            .addOnSuccessListener { dataSnapshot ->
                applyNotice(dataSnapshot)
            }.addOnFailureListener { error ->
                logNoticeError(error)
            }
    }

    private fun applyNotice(dataSnapshot: DataSnapshot) {
        println("Data retrieved!")
        val maintenanceNotice = dataSnapshot.getValue(AppMaintenanceNotice::class.java)
        maintenanceNotice?.let { noticeFlow.value = it }
    }

    private fun logNoticeError(error: Exception) {
        val errorMessage = "Failed to get maintenance notice: ${error.message}"
        println(errorMessage)
    }

    private fun fetchFeatures() {
        val ref = database.getReference("pgmobile/features")
        ref.get()
            .addOnSuccessListener { dataSnapshot ->
                applyFeatures(dataSnapshot)
            }.addOnFailureListener { error ->
                logFeatureError(error)
            }
    }

    private fun applyFeatures(dataSnapshot: DataSnapshot) {
        println("Data retrieved!")
        dataSnapshot.getValue(HomeFeatureStatus::class.java)
            ?.let { featuresFlow.value = it }
    }

    private fun logFeatureError(error: Exception) {
        val errorMessage = "Failed to get feature status: ${error.message}"
        println(errorMessage)
    }

    /**
     * asStateFlow exposes a read-only view of the same backing flow, so collectors see later
     * updates but cannot set values.
     */
    override fun getMaintenance(): StateFlow<AppMaintenance?> = maintenanceFlow.asStateFlow()

    override fun getNotice(): StateFlow<AppMaintenanceNotice?> = noticeFlow.asStateFlow()

    override fun getCredentials(): StateFlow<Pair<String, String>?> = credentialsFlow.asStateFlow()

    override fun getFeatures(): StateFlow<HomeFeatureStatus?> = featuresFlow.asStateFlow()

}
