package app.di

import adc.integration.AdIntegration
import adc.integration.AppTitleProvider
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import app.camera2.CameraCloudClient
import app.camera2.PushRegistrar
import app.cloud.PushRegistrarHelper
import app.camera2.SessionHeaderInterceptor
import app.event.VideoSourceSelector
import app.crypto.AndroidKeysetBuilder
import app.device.store.AlertRuleStore
import app.device.store.LocalDeviceStore
import app.device.store.LocationStore
import app.device.store.LocationsByUserLoader
import app.environment.AppEnvironment
import app.messages.MessageStore
import app.prefs.SharedPreferencesHolder
import app.services.ServiceRegistry
import app.session.SessionManager
import app.storage.ApplicationStore
import app.sync.AlertRecordEncryptor
import app.sync.AlertRuleSyncer
import app.sync.CameraCloudClientHelper
import app.sync.TenantSyncer
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.u2_2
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
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ModuleDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {

    // Each kind selects one dependency definition or one coroutine context fold step.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> joinElementString(p1 as String, p2 as CoroutineContext.Element)
        1 -> plusElement(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        2 -> provideAppEnvironment(p1 as Scope)
        3 -> provideMessageStore(p1 as Scope)
        4 -> provideSessionHeaderInterceptor(p1 as Scope)
        5 -> provideSharedPreferencesHolder(p1 as Scope)
        6 -> provideAlertRecordEncryptor(p1 as Scope)
        7 -> provideTenantSyncer(p1 as Scope)
        8 -> provideCameraCloudClientHelper(p1 as Scope)
        9 -> provideCameraCloudClient(p1 as Scope)
        10 -> provideCloudAccount(p1 as Scope)
        11 -> provideVideoSourceSelector(p1 as Scope)
        12 -> providePushRegistrarHelper(p1 as Scope)
        13 -> provideSessionManager(p1 as Scope)
        14 -> provideAppTitleProvider(p1 as Scope)
        15 -> provideAdIntegration(p1 as Scope, p2 as ParametersHolder)
        16 -> provideAlertRuleSyncer(p1 as Scope)
        17 -> providePushRegistrar(p1 as Scope)
        18 -> provideApplicationStore(p1 as Scope)
        19 -> keepResult(p1 as Boolean, p2 as CoroutineContext.Element)
        20 -> accumulateContext(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        21 -> foldContext(p1 as CoroutineContext, p2 as CoroutineContext.Element)
        22 -> provideEncryptedPreferences(p1 as Scope)
        23 -> incrementCount(p1 as Int, p2 as CoroutineContext.Element)
        24 -> countThreadElements(p1, p2 as CoroutineContext.Element)
        25 -> findThreadElement(p1 as i4.u_2?, p2 as CoroutineContext.Element)
        26 -> updateThreadState(p1 as i4.x_2, p2 as CoroutineContext.Element)
        27 -> provideApplication(p1 as Scope)
        // Kind 28 ignores both arguments. Every kind above 28 falls through to building the
        // database.
        28 -> provideServiceRegistry()
        else -> provideDatabase(p1 as Scope)
    }

    /**
     * An empty accumulator gets no leading separator. Example: "" with A gives "A", then B gives
     * "A, B".
     */
    private fun joinElementString(acc: String, element: CoroutineContext.Element): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    /**
     * Removing the element's key first makes the new element replace any old one with the same
     * key. The ContinuationInterceptor is then moved back to the outermost right position, so it
     * is always the last element of the result. If nothing else is left, the element alone is
     * returned.
     */
    private fun plusElement(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element
        val interceptor = removed[ContinuationInterceptor]
        return if (interceptor == null) CombinedContext(removed, element) else {
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else CombinedContext(CombinedContext(left, element), interceptor)
        }
    }
    private fun provideAppEnvironment(s: Scope): AppEnvironment = AppEnvironment(s.get<APXApplication>())
    private fun provideMessageStore(s: Scope): MessageStore = MessageStore()
    private fun provideSessionHeaderInterceptor(s: Scope): SessionHeaderInterceptor = SessionHeaderInterceptor()
    private fun provideSharedPreferencesHolder(s: Scope): SharedPreferencesHolder = SharedPreferencesHolder(s.get<SharedPreferences>())
    private fun provideAlertRecordEncryptor(s: Scope): AlertRecordEncryptor = AlertRecordEncryptor(s.get<LocalDeviceStore>())
    private fun provideTenantSyncer(s: Scope): TenantSyncer = TenantSyncer(s.get<LocationsByUserLoader>())
    private fun provideCameraCloudClientHelper(s: Scope): CameraCloudClientHelper = CameraCloudClientHelper(s.get<LocationStore>())
    private fun provideCameraCloudClient(s: Scope): CameraCloudClient = CameraCloudClient(s.get<CloudAccount>(), s.get<MessageStore>())
    /**
     * Resolves eight dependencies. None of the definitions here depend back on CloudAccount, so
     * resolution has no cycle.
     */
    private fun provideCloudAccount(s: Scope): CloudAccount = CloudAccount(s.get<APXApplication>(), s.get<SharedPreferencesHolder>(), s.get<ApplicationStore>(), s.get<MessageStore>(), s.get<TenantSyncer>(), s.get<CameraCloudClientHelper>(), s.get<AlertRuleSyncer>(), s.get<PushRegistrar>())
    private fun provideVideoSourceSelector(s: Scope): VideoSourceSelector = VideoSourceSelector()
    private fun providePushRegistrarHelper(s: Scope): PushRegistrarHelper = PushRegistrarHelper()
    private fun provideSessionManager(s: Scope): SessionManager = SessionManager()
    private fun provideAppTitleProvider(s: Scope): AppTitleProvider = AppTitleProvider(s.get<APXApplication>())
    /**
     * Parameter #0 must be an Activity. An empty parameter list throws NoParameterFoundException,
     * and a non-Activity value fails the cast.
     */
    private fun provideAdIntegration(s: Scope, params: ParametersHolder): AdIntegration {
        val activityClass = Activity::class
        val values = params.values
        if (values.size <= 0) {
            throw NoParameterFoundException("Can't get injected parameter #0 from " + params + " for type '" + activityClass.getFullName() + "'")
        }
        val activity = values[0] as Activity
        return AdIntegration(activity, s.get<CloudAccount>(), s.get<MessageStore>(), s.get<CameraCloudClientHelper>(), s.get<TenantSyncer>())
    }
    private fun provideAlertRuleSyncer(s: Scope): AlertRuleSyncer = AlertRuleSyncer(s.get<AlertRuleStore>())
    private fun providePushRegistrar(s: Scope): PushRegistrar = PushRegistrar(s.get<PushRegistrarHelper>(), s.get<AlertRuleSyncer>(), s.get<ApplicationStore>())
    private fun provideApplicationStore(s: Scope): ApplicationStore = ApplicationStore(s.get<APXApplication>())
    /**
     * The element is ignored and the accumulated result is passed on unchanged.
     */
    private fun keepResult(result: Boolean, element: CoroutineContext.Element): Boolean = result
    private fun accumulateContext(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = acc.plus(element)
    private fun foldContext(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = acc.plus(element)
    private fun provideEncryptedPreferences(s: Scope): q0.b_2 {
        s.get<Context>().applicationContext
        // Purposes 3 is the encrypt|decrypt combination that is checked below.
        val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
            .setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding")
            .setKeySize(256)
            .build()
        if (spec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check")
        }
        // These checks run on the built spec, so any builder change that drifts from 256-bit GCM,
        // NoPadding and encrypt|decrypt fails at runtime here.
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
        // When user authentication is required, the validity must be at least 1 second;
        // per-operation authentication is rejected.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }
        // Ensure master key exists
        synchronized(q0.c_2.a) {
            val keystoreAlias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance(
                        "AES",
                        "AndroidKeyStore",
                    )
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (ex: ProviderException) {
                    // Provider failures from key generation surface as GeneralSecurityException,
                    // so callers handle one checked type.
                    throw GeneralSecurityException(ex.message, ex)
                }
            }
        }
        val keyAlias = spec.keystoreAlias
        val context = s.get<Context>()

        // Crypto registration before the keysets are read; the first read only initializes its class.
        F1.a_2.a
        A1.o_2.h(F1.c_2.b)
        if (!E1.a_2.b.get()) {
            val primitiveEntries = arrayOf(B1.f_2(A1.c_2::class.java, 9))
            A1.o_2.f(B1.h_2(M1.F_2::class.java, primitiveEntries, 8), true)
        }
        B1.a_2.a()

        val applicationContext = context.applicationContext
        // AES256_SIV is deterministic, so the same preference name always encrypts to the same
        // stored name. That is what lets an entry be looked up again.
        val keyKeysetBuilder = AndroidKeysetBuilder(2)
        keyKeysetBuilder.keyTemplate = A1.b_2.a("AES256_SIV")
        if (applicationContext == null) {
            throw IllegalArgumentException("need an Android context")
        }
        keyKeysetBuilder.context = applicationContext
        // The key and value keysets share the "xsharedprefs" file under different keyset names.
        // Renaming either means the stored keyset is not found, and existing entries can no longer
        // be read.
        keyKeysetBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        keyKeysetBuilder.prefFileName = "xsharedprefs"
        // The master key URI is the prefix plus the keystore alias. The check rejects any result
        // not carrying that prefix.
        val keyMasterKeyUri = u2_2.p("android-keystore://", keyAlias)
        if (!keyMasterKeyUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        keyKeysetBuilder.masterKeyUri = keyMasterKeyUri
        val keyKeysetManager = keyKeysetBuilder.build()
        val metadataKeysetHandle = synchronized(keyKeysetManager) {
            keyKeysetManager.a.c()
        }

        val valueKeysetBuilder = AndroidKeysetBuilder(2)
        valueKeysetBuilder.keyTemplate = A1.b_2.a("AES256_GCM")
        valueKeysetBuilder.context = applicationContext
        valueKeysetBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
        valueKeysetBuilder.prefFileName = "xsharedprefs"
        val valueMasterKeyUri = u2_2.p("android-keystore://", keyAlias)
        if (!valueMasterKeyUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        valueKeysetBuilder.masterKeyUri = valueMasterKeyUri
        val valueKeysetManager = valueKeysetBuilder.build()
        val valueKeysetHandle = synchronized(valueKeysetManager) {
            valueKeysetManager.a.c()
        }

        val metadataAead = metadataKeysetHandle.m(A1.c_2::class.java) as A1.c_2
        val valueAead = valueKeysetHandle.m(A1.a_2::class.java) as A1.a_2

        // Argument order matters: the value AEAD comes before the metadata AEAD.
        return q0.b_2(
            applicationContext.getSharedPreferences("xsharedprefs", Context.MODE_PRIVATE),
            valueAead,
            metadataAead,
        )
    }
    private fun incrementCount(count: Int, element: CoroutineContext.Element): Int = count + 1
    /**
     * Non-matching elements pass the accumulator through unchanged. On a match, a count of 0
     * becomes the element itself, and a non-Int accumulator counts as 1. Example: 0 → element → 2
     * → 3 for three matching elements.
     */
    private fun countThreadElements(count: Any?, element: CoroutineContext.Element): Any? {
        var result = count
        if (element is i4.u_2) {
            val oldCount = if (count is Int) count else 1
            result = if (oldCount == 0) element else oldCount + 1
        }
        return result
    }
    /**
     * Keeps the first matching element found; later matches are ignored.
     */
    private fun findThreadElement(found: i4.u_2?, element: CoroutineContext.Element): i4.u_2? = found ?: if (element is i4.u_2) element else null
    /**
     * Fills the parallel arrays b and c at slot d and then advances d. Both arrays must have room
     * for every matching element in the context, or the store goes out of bounds.
     */
    private fun updateThreadState(state: i4.x_2, element: CoroutineContext.Element): i4.x_2 {
        if (element is i4.u_2) {
            val value = element.d(state.a)
            val index = state.d
            state.b[index] = value
            state.d = index + 1
            state.c[index] = element
        }
        return state
    }
    /**
     * Fails with ClassCastException if the Android context is not an APXApplication.
     */
    private fun provideApplication(s: Scope): APXApplication = s.androidContext() as APXApplication
    private fun provideServiceRegistry(): ServiceRegistry = ServiceRegistry()
    private fun provideDatabase(s: Scope): ApexMobileDatabase {
        val context = s.androidContext()
        if (a4.j_2.H0("apex_database")) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        val configEntries = ArrayList<Any?>()
        val typeConverters = ArrayList<Any?>()
        val requestedJournalMode = i0.z_2.TRUNCATE
        val migrationContainer = i0.A_2(0)
        val destructiveMigrationFrom = LinkedHashSet<Int>()
        val migrationVersions = LinkedHashSet<Int>()
        val autoMigrationSpecs = ArrayList<Any?>()
        val databaseClass = D1_2.p(ApexMobileDatabase::class.java)
        val ioExecutor = m.a_2.d
        if (!migrationVersions.isEmpty()) {
            val iterator = migrationVersions.iterator()
            while (iterator.hasNext()) {
                val version = (iterator.next() as Number).toInt()
                if (destructiveMigrationFrom.contains(version)) {
                    val message = u2_2.f(
                        version,
                        "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                    ).toString()
                    throw IllegalArgumentException(message)
                }
            }
        }
        val openHelperFactory = s1.F_2(5)
        val fallbackJournalMode = i0.z_2.TRUNCATE
        // Missing or unexpected system services fall back to TRUNCATE.
        val systemService = context.getSystemService("activity")
        val manager = if (systemService is ActivityManager) systemService else null
        // Write-ahead logging unless the device reports low RAM.
        val journalMode = if (manager != null && !manager.isLowRamDevice) i0.z_2.WRITE_AHEAD_LOGGING else i0.z_2.TRUNCATE
        val configuration = i0.a_2(
            context, "apex_database", openHelperFactory, migrationContainer, configEntries, false, journalMode,
            ioExecutor, ioExecutor, null, true, false, destructiveMigrationFrom, null, null, null, typeConverters,
            autoMigrationSpecs, false, null, null,
        )

        // Locate and instantiate the generated "_Impl" class.
        val databaseJavaClass = D1_2.m(databaseClass)
        // A class in the default package yields an empty package name. Example:
        // net.rendadex.mobile.data.database.ApexMobileDatabase becomes "ApexMobileDatabase" before
        // the "_Impl" suffix.
        val packageName = databaseJavaClass.`package`?.name ?: ""
        var simpleName = databaseJavaClass.canonicalName!!
        if (packageName.length != 0) {
            simpleName = simpleName.substring(packageName.length + 1)
        }
        val implClassName = a4.s_2.v0(simpleName, '.', '_') + "_Impl"
        val instance = try {
            // The class is loaded and initialized through the database class's own loader.
            val implClass = Class.forName(
                if (packageName.length == 0) implClassName else "$packageName.$implClassName",
                true,
                databaseJavaClass.classLoader,
            )
            // Requires a no-argument constructor. Only the three exceptions below are rewrapped;
            // any other reflection failure propagates as is.
            implClass.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(
                "Cannot find implementation for " + databaseJavaClass.canonicalName + ". " + implClassName +
                    " does not exist. Is Room annotation processor correctly configured?",
                e,
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(c0.a_2.k(databaseJavaClass, StringBuilder("Cannot access the constructor ")), e)
        } catch (e: InstantiationException) {
            throw RuntimeException(c0.a_2.k(databaseJavaClass, StringBuilder("Failed to create an instance of ")), e)
        }
        val database = instance as i0.B_2
        database.k = true
        // Construction continues only with a delegate from c(). When w2.h_2 is thrown, this path
        // ends in a NullPointerException.
        val openDelegate: P.f_2? = try {
            database.c() as P.f_2
        } catch (e: w2.h_2) {
            null
        }
        if (openDelegate == null) {
            val fallbackDelegate = E5.a_2(database)
            i0.y_2(configuration, fallbackDelegate)
            throw NullPointerException()
        }
        database.e = i0.y_2(configuration, openDelegate)
        database.f = database.b()

        // Match required auto migration specs against the configured ones.
        val autoMigrationSpecMap = LinkedHashMap<Any?, Any?>()
        val requiredSpecs = database.e() as Set<*>
        val providedSpecs = configuration.r
        val size = providedSpecs.size
        val usedSpecs = BooleanArray(size)
        // Searches from the end, so when several provided specs match, the last one wins. Every
        // required spec must match one, or the build fails.
        for (requiredSpec in requiredSpecs) {
            val specClass = requiredSpec as Q2.c_2
            var foundIndex = -1
            var index = providedSpecs.size - 1
            while (index >= 0) {
                if (specClass.m(providedSpecs[index])) {
                    usedSpecs[index] = true
                    foundIndex = index
                    break
                }
                index--
            }
            if (foundIndex < 0) {
                throw IllegalArgumentException("A required auto migration spec (" + specClass.k() + ") is missing in the database configuration.")
            }
            autoMigrationSpecMap[specClass] = providedSpecs[foundIndex]
        }
        // Every provided spec must have been claimed by some required spec; an extra one fails the
        // build.
        var specIndex = providedSpecs.size - 1
        while (specIndex >= 0) {
            if (specIndex >= size || !usedSpecs[specIndex]) {
                throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
            }
            specIndex--
        }
        val autoMigrations = database.a(autoMigrationSpecMap).iterator()
        if (autoMigrations.hasNext()) {
            // An auto migration entry cannot be used by this database.
            autoMigrations.next()!!
            throw ClassCastException()
        }

        // Match required type converters against the configured ones.
        val requiredConverters = database.f() as Map<*, *>
        val providedConverters = configuration.q
        val usedConverters = BooleanArray(providedConverters.size)
        // Same matching as for auto migration specs: the last matching provided converter is used,
        // and it is stored in database.j under the converter class.
        for (entry in requiredConverters.entries) {
            val key = entry.key as Q2.c_2
            for (requiredConverter in entry.value as List<*>) {
                val converterClass = requiredConverter as Q2.c_2
                var foundIndex = -1
                var index = providedConverters.size - 1
                while (index >= 0) {
                    if (converterClass.m(providedConverters[index])) {
                        usedConverters[index] = true
                        foundIndex = index
                        break
                    }
                    index--
                }
                if (foundIndex < 0) {
                    throw IllegalArgumentException("A required type converter (" + converterClass.k() + ") for " + key.k() + " is missing in the database configuration.")
                }
                val converter = providedConverters[foundIndex]
                database.j.put(converterClass, converter)
            }
        }
        // A provided converter that no required converter claimed fails the build.
        var converterIndex = providedConverters.size - 1
        while (converterIndex >= 0) {
            if (!usedConverters[converterIndex]) {
                throw IllegalArgumentException("Unexpected type converter " + providedConverters[converterIndex] + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
            }
            converterIndex--
        }

        // Executors and coroutine scope.
        val configuredContext = configuration.u
        // With a configured coroutine context, both executors derive from its dispatcher. Without
        // one, the configured executors drive a new scope.
        if (configuredContext != null) {
            val dispatcher = configuredContext.get(ContinuationInterceptor) as d4.w_2
            // Reuses the dispatcher's own executor when it has one; otherwise the dispatcher is
            // wrapped.
            val executor: Executor = (dispatcher as? d4.Y_2)?.b0() ?: d4.L_2(dispatcher)
            database.c = executor
            database.d = i0.D(executor)
            val parentJob = configuredContext.get(d4.x_2.o) as d4.f0_2?
            database.a = d4.C_2.a(configuredContext.plus(d4.t0_2(parentJob)))
            // When g() is true, transactions run on a dispatcher derived from the configured one
            // with argument 1. Otherwise they share the scope's context.
            val transactionContext = if (database.g()) {
                val scope = database.a
                val limitedDispatcher = dispatcher.a0(1)
                scope.n.plus(limitedDispatcher)
            } else {
                database.a.n
            }
            database.b = transactionContext
        } else {
            database.c = configuration.h
            val transactionExecutor = configuration.i
            database.d = i0.D(transactionExecutor)
            val queryExecutor = database.c
            val scope = d4.C_2.a(G5.c_2.A(d4.C_2.j(queryExecutor), d4.C_2.c()))
            database.a = scope
            val transactionDispatcher = d4.C_2.j(database.d)
            database.b = scope.n.plus(transactionDispatcher)
        }
        database.h = configuration.f

        // Unwrap the open helper chain for both helper kinds.
        var firstHelper: s0.b_2? = database.e.c()
        while (firstHelper != null && firstHelper !is m0.b_2) {
            firstHelper = if (firstHelper is i0.b_2) firstHelper.b() else null
        }
        val firstKindHelper = firstHelper as m0.b_2?
        var secondHelper: s0.b_2? = database.e.c()
        while (secondHelper != null && secondHelper !is m0.a_2) {
            secondHelper = if (secondHelper is i0.b_2) secondHelper.b() else null
        }
        val secondKindHelper = secondHelper as m0.a_2?

        val invalidationIntent = configuration.j
        // Invalidation tracking is set up only when configuration.j is set, and it then requires a
        // database name.
        if (invalidationIntent != null) {
            val name = configuration.b ?: throw IllegalArgumentException("Required value was null.")
            val tracker = database.d()
            val appContext = configuration.a
            tracker.h = invalidationIntent
            tracker.i = i0.o_2(appContext, name, tracker)
        }
        return database as ApexMobileDatabase
    }
}
