/*
 * Serves as Koin definition factories and CoroutineContext fold operations behind one Function2,
 * with the integer kind fixed at construction choosing the branch. Each provide branch gets its
 * constructor arguments from the Koin Scope passed as p1, so definitions reach each other only
 * through the container. Resolving the cloud account, for example, can in turn create the secure
 * store, which needs SharedPreferences, which kind 22 builds together with its keystore master
 * key. The fold branches take an accumulator and one CoroutineContext.Element, the shape
 * CoroutineContext.fold passes to its operation. The database branch fills in a Room configuration
 * by hand and creates the generated _Impl class by reflection.
 */
package app.di

import adc.integration.AdIntegration
import adc.integration.AppTitleProvider
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.camera2.CameraCloudClient
import app.camera2.EventSearchRepository
import app.camera2.MessagingInitializer
import app.camera2.PushRegistrar
import app.camera2.SessionHeaderInterceptor
import app.database.DatabaseHelper
import app.event.VideoSourceSelector
import app.device.store.AlertRuleStore
import app.device.store.LocalDeviceStore
import app.device.store.LocationStore
import app.device.store.LocationsByUserLoader
import app.services.ServiceRegistry
import app.sync.AlertRecordEncryptor
import app.sync.AlertRuleSyncer
import app.sync.TenantSyncer
import data.CameraStore
import prefs.SettingsStore
import security.SecureStore
import session.CloudEndpoint
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.data.database.ApexMobileDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import java.util.concurrent.Executor
import javax.crypto.KeyGenerator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Since every branch casts p1 and p2 to its own types, pairing a kind with the wrong arguments
 * fails with ClassCastException. Kinds with no branch of their own, such as 1 and 26, fall to the
 * else and build the database.
 */
class ModuleDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {

    // Each kind selects one dependency definition or one coroutine context fold step.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Folding over elements A then B from an empty string gives "A" and then "A, B".
        0 -> joinElementString(p1 as String, p2 as CoroutineContext.Element)
        2 -> provideDatabaseHelper(p1 as Scope)
        3 -> provideSettingsStore(p1 as Scope)
        4 -> provideSessionHeaderInterceptor(p1 as Scope)
        5 -> provideSecureStore(p1 as Scope)
        6 -> provideLocalDeviceEncryptor(p1 as Scope)
        7 -> provideTenantSyncer(p1 as Scope)
        8 -> provideCameraStore(p1 as Scope)
        9 -> provideCameraCloudClient(p1 as Scope)
        10 -> provideCloudAccount(p1 as Scope)
        11 -> provideEventSearchRepository(p1 as Scope)
        12 -> provideMessagingInitializer(p1 as Scope)
        13 -> provideVideoSourceSelector(p1 as Scope)
        14 -> provideAppTitleProvider(p1 as Scope)
        // This is the only branch that reads p2, which holds the parameters given at injection
        // time.
        15 -> provideAdIntegration(p1 as Scope, p2 as ParametersHolder)
        16 -> provideAlertRuleSyncer(p1 as Scope)
        17 -> providePushRegistrar(p1 as Scope)
        18 -> provideCloudEndpoint(p1 as Scope)
        // Kinds 19 to 25 (other than 22) are fold steps, not dependency definitions.
        19 -> keepResult(p1 as Boolean, p2 as CoroutineContext.Element)
        20 -> accumulateContext(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        21 -> foldContext(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        22 -> provideEncryptedPreferences(p1 as Scope)
        23 -> incrementCount(p1 as Int, p2 as CoroutineContext.Element)
        24 -> countThreadElements(p1, p2 as CoroutineContext.Element)
        25 -> findThreadElement(p1 as ThreadContextElement<*>?, p2 as CoroutineContext.Element)
        27 -> provideApplication(p1 as Scope)
        28 -> provideServiceRegistry()
        else -> provideDatabase(p1 as Scope)
    }

    private fun joinElementString(acc: String, element: CoroutineContext.Element): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    private fun provideDatabaseHelper(scope: Scope): DatabaseHelper = DatabaseHelper(scope.get<APXApplication>())
    private fun provideSettingsStore(scope: Scope): SettingsStore = SettingsStore()
    private fun provideSessionHeaderInterceptor(scope: Scope): SessionHeaderInterceptor = SessionHeaderInterceptor()
    /**
     * The store wraps whatever SharedPreferences binding the scope resolves, and kind 22 can
     * supply one.
     */
    private fun provideSecureStore(scope: Scope): SecureStore = SecureStore(scope.get<SharedPreferences>())
    private fun provideLocalDeviceEncryptor(scope: Scope): AlertRecordEncryptor = AlertRecordEncryptor(scope.get<LocalDeviceStore>())
    private fun provideTenantSyncer(scope: Scope): TenantSyncer = TenantSyncer(scope.get<LocationsByUserLoader>())
    private fun provideCameraStore(scope: Scope): CameraStore = CameraStore(scope.get<LocationStore>())
    private fun provideCameraCloudClient(scope: Scope): CameraCloudClient = CameraCloudClient(scope.get<CloudAccount>(), scope.get<SettingsStore>())
    /**
     * Resolving this builds any of the eight dependencies the scope has not created yet.
     * PushRegistrar, one of them, also needs AlertRuleSyncer and CloudEndpoint.
     */
    private fun provideCloudAccount(scope: Scope): CloudAccount = CloudAccount(scope.get<APXApplication>(), scope.get<SecureStore>(), scope.get<CloudEndpoint>(), scope.get<SettingsStore>(), scope.get<TenantSyncer>(), scope.get<CameraStore>(), scope.get<AlertRuleSyncer>(), scope.get<PushRegistrar>())
    private fun provideEventSearchRepository(scope: Scope): EventSearchRepository = EventSearchRepository()
    private fun provideMessagingInitializer(scope: Scope): MessagingInitializer = MessagingInitializer()
    private fun provideVideoSourceSelector(scope: Scope): VideoSourceSelector = VideoSourceSelector()
    private fun provideAppTitleProvider(scope: Scope): AppTitleProvider = AppTitleProvider(scope.get<APXApplication>())
    private fun provideAdIntegration(scope: Scope, params: ParametersHolder): AdIntegration {
        val activityClass = Activity::class
        val values = params.values
        // An empty parameter list means the caller gave no Activity, so this throws the same
        // NoParameterFoundException Koin uses for a missing parameter #0.
        if (values.size <= 0) {
            throw NoParameterFoundException("Can't get injected parameter #0 from " + params + " for type '" + activityClass.getFullName() + "'")
        }
        // Only parameter #0 is read. If it is not an Activity, the cast throws ClassCastException.
        val activity = values[0] as Activity
        return AdIntegration(activity, scope.get<CloudAccount>(), scope.get<SettingsStore>(), scope.get<CameraStore>(), scope.get<TenantSyncer>())
    }
    private fun provideAlertRuleSyncer(scope: Scope): AlertRuleSyncer = AlertRuleSyncer(scope.get<AlertRuleStore>())
    private fun providePushRegistrar(scope: Scope): PushRegistrar = PushRegistrar(scope.get<MessagingInitializer>(), scope.get<AlertRuleSyncer>(), scope.get<CloudEndpoint>())
    private fun provideCloudEndpoint(scope: Scope): CloudEndpoint = CloudEndpoint(scope.get<APXApplication>())
    /**
     * The element is ignored, so the fold returns its initial Boolean unchanged.
     */
    private fun keepResult(result: Boolean, element: CoroutineContext.Element): Boolean = result
    /**
     * With plus, an element whose key is already in acc takes the place of the old one, so for
     * each key the last element folded is kept.
     */
    private fun accumulateContext(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = acc.plus(element)
    private fun foldContext(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = acc.plus(element)
    private fun provideEncryptedPreferences(scope: Scope): SharedPreferences {
        scope.get<Context>().applicationContext
        // Purposes 3 is the encrypt-plus-decrypt pair that the check at 135 requires, and the spec
        // asks for 256-bit AES-GCM with no padding.
        val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
            .setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding")
            .setKeySize(256)
            .build()
        if (spec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check")
        }
        // Each check throws before the keystore is touched, so a spec built wrongly never creates
        // or looks up a key.
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
        }
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.blockModes))
        }
        if (spec.purposes != 3) {
            throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes)
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings))
        }
        // Authentication is rejected only when it is required and valid for less than one second.
        // This builder never asks for authentication, so the check passes.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }
        // Ensure master key exists
        synchronized(MasterKeys::class.java) {
            // Holding the MasterKeys class monitor stops two threads from both seeing the alias
            // missing and each generating a key.
            val keystoreAlias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore has to be loaded, with a null parameter, before aliases can be
            // queried.
            keyStore.load(null)
            // Only the alias is checked, so a key already under it is reused as it is and its
            // parameters are not compared with the spec.
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance(
                        "AES",
                        "AndroidKeyStore",
                    )
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (ex: ProviderException) {
                    // ProviderException is unchecked, so it is wrapped as a
                    // GeneralSecurityException that leaves this definition.
                    throw GeneralSecurityException(ex.message, ex)
                }
            }
        }
        val keyAlias = spec.keystoreAlias
        val context = scope.get<Context>()

        // The library's own create() registers Tink's AEAD configs and reads (or makes) the two
        // keysets in "xsharedprefs" under this master key: AES256_SIV for the names, which is
        // deterministic so an entry can be looked up again, and AES256_GCM for the values.
        return EncryptedSharedPreferences.create(
            "xsharedprefs",
            keyAlias,
            context.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
    /**
     * Folding from 0 gives the number of elements in the context.
     */
    private fun incrementCount(count: Int, element: CoroutineContext.Element): Int = count + 1
    /**
     * The accumulator is an Int or a ThreadContextElement. Elements of other kinds pass it through
     * unchanged.
     */
    private fun countThreadElements(count: Any?, element: CoroutineContext.Element): Any? {
        var result = count
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator means one thread element has already been stored, so it counts
            // as 1.
            val oldCount = if (count is Int) count else 1
            // Folding from 0 over three thread elements gives the first element itself, then 2,
            // then 3. The context's only thread element therefore comes back as the element, not
            // as a count.
            result = if (oldCount == 0) element else oldCount + 1
        }
        return result
    }
    /**
     * Once found is non-null, every later element is skipped, so the result is the first
     * ThreadContextElement in fold order, or null if there is none.
     */
    private fun findThreadElement(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? = found ?: if (element is ThreadContextElement<*>) element else null
    /**
     * The cast throws if the Android context registered with Koin is not the application class.
     */
    private fun provideApplication(scope: Scope): APXApplication = scope.androidContext() as APXApplication
    private fun provideServiceRegistry(): ServiceRegistry = ServiceRegistry()
    /**
     * Does the work of a Room database builder by hand, with no callbacks, type converters,
     * migrations or auto-migration specs.
     */
    private fun provideDatabase(scope: Scope): ApexMobileDatabase {
        val context = scope.androidContext()
        if ("apex_database".isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        val configEntries = ArrayList<RoomDatabase.Callback>()
        val typeConverters = ArrayList<Any>()
        val migrationContainer = RoomDatabase.MigrationContainer()
        val destructiveMigrationFrom = LinkedHashSet<Int>()
        val migrationVersions = LinkedHashSet<Int>()
        val autoMigrationSpecs = ArrayList<AutoMigrationSpec>()
        val databaseClass = ApexMobileDatabase::class
        // The same IO executor is passed below as both the query and the transaction executor.
        val ioExecutor = ArchTaskExecutor.getIOThreadExecutor()
        if (!migrationVersions.isEmpty()) {
            val iterator = migrationVersions.iterator()
            while (iterator.hasNext()) {
                val version = (iterator.next() as Number).toInt()
                // A version found in both sets throws IllegalArgumentException.
                if (destructiveMigrationFrom.contains(version)) {
                    val message = StringBuilder(
                        "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                    ).append(version).toString()
                    throw IllegalArgumentException(message)
                }
            }
        }
        val openHelperFactory = FrameworkSQLiteOpenHelperFactory()
        // "activity" is the Context.ACTIVITY_SERVICE name.
        val systemService = context.getSystemService("activity")
        // If the service is missing or of another type, manager is null and the journal mode below
        // falls to TRUNCATE.
        val manager = if (systemService is ActivityManager) systemService else null
        // Write-ahead logging unless the device reports low RAM.
        val journalMode = if (manager != null && !manager.isLowRamDevice) RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING else RoomDatabase.JournalMode.TRUNCATE
        // The arguments are positional, so their order must match this DatabaseConfiguration
        // constructor. The database name here must be the same as the one checked above.
        val configuration = DatabaseConfiguration(
            context, "apex_database", openHelperFactory, migrationContainer, configEntries, false, journalMode,
            ioExecutor, ioExecutor, null, true, false, destructiveMigrationFrom, null, null, null, null, typeConverters,
            autoMigrationSpecs, false, null, null,
        )

        // Locate and instantiate the generated "_Impl" class.
        val databaseJavaClass = databaseClass.java
        // A class in the default package yields an empty package name. Example:
        // net.rendadex.mobile.data.database.ApexMobileDatabase becomes "ApexMobileDatabase" before
        // the "_Impl" suffix.
        val packageName = databaseJavaClass.`package`?.name ?: ""
        // The !! throws for a class with no canonical name, such as a local or anonymous class.
        var simpleName = databaseJavaClass.canonicalName!!
        if (packageName.length != 0) {
            // The extra 1 also strips the dot after the package name.
            simpleName = simpleName.substring(packageName.length + 1)
        }
        // A nested class Outer.Db becomes Outer_Db_Impl, because the dots in the remaining name
        // are turned into underscores.
        val implClassName = simpleName.replace('.', '_') + "_Impl"
        val instance = try {
            // Initialization is true, so static initializers run. The database class's own loader
            // is used so that the generated class can be found beside it.
            val implClass = Class.forName(
                if (packageName.length == 0) implClassName else "$packageName.$implClassName",
                true,
                databaseJavaClass.classLoader,
            )
            // The generated class needs a no-argument constructor.
            implClass.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(
                "Cannot find implementation for " + databaseJavaClass.canonicalName + ". " + implClassName +
                    " does not exist. Is Room annotation processor correctly configured?",
                e,
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor " + databaseJavaClass.canonicalName, e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of " + databaseJavaClass.canonicalName, e)
        }
        // Init has to run on the new instance before it is returned.
        val database = instance as RoomDatabase
        // RoomDatabase.init: the open delegate, connection manager, auto migrations, type
        // converters and executors from this configuration.
        database.init(configuration)
        // The cast holds because the _Impl class was loaded by the name derived from the database
        // class.
        return database as ApexMobileDatabase
    }
}
