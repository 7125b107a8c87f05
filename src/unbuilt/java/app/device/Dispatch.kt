package app.device

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import adc.integration.AdIntegration
import adc.integration.Dialogs
import app.device.store.LocationsByUserLoader
import app.device.store.OwnerRef
import app.device.store.OwnerType
import app.device.store.TenantRow
import app.di.repositories.repositoryModule
import app.di.services.servicesModule
import app.di.viewmodels.viewModelModule
import app.event.Site
import app.ui.arm.ArmControls
import app.ui.arm.ControlsUpdater
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.player.ExportOptionsActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each kind selects one behaviour, and target must be the type that branch casts it to; a
 * mismatched pair throws ClassCastException.
 */
class Dispatch(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (kind) {

        // True for devices not already in the set, so it can filter out ones already held.
        0 -> {
            val device = (p1 as Device)
            !(target as DeviceSet).devices.contains(device)
        }

        1 -> {
            val device = (p1 as Device)
            !(target as ArrayList<*>).contains(device)
        }

        2 -> {
            val state = p1 as Boolean
            val controls = target as ArmControls
            // Controls are updated on the UI thread; with no activity the update is dropped.
            controls.activity()?.runOnUiThread(ControlsUpdater(controls, state))
            Unit
        }

        3 -> {
            val item = p1 as ArrayList<*>
            val activity = target as ExportOptionsActivity
            // Export stays disabled until at least one camera is selected.
            val enabled = item.isNotEmpty()
            activity.binding.exportButton.isEnabled = enabled
            activity.selectedCameras = item
            Unit
        }

        4 -> {
            (target as Function0<*>).invoke()
        }

        5 -> {
            val site = p1 as Site
            val adIntegration = target as AdIntegration
            // Identity check: only the site this integration is waiting for is handled, and any
            // other is ignored.
            if (site === adIntegration.adResponse) {
                if (!site.settings.contains("VIDEO_SEARCH")) {
                    Dialogs.createDialogFromResource(adIntegration.activity, R.string.adc_nofeature).show()
                } else {
                    val mainActivity = adIntegration.mainActivity
                    if (mainActivity != null) {
                        val info = adIntegration.eventInfo
                        val retryCount = adIntegration.retryCount
                        val bundle = Bundle().apply {
                            putParcelable("AlertEventInfo", info)
                        }
                        // The notification whose id is retryCount is cleared before the player
                        // opens.
                        if (retryCount != null) {
                            (mainActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                .cancel(retryCount.toInt())
                        }
                        mainActivity.openVideoPlayer(site, bundle)
                    }
                }
            }
            Unit
        }

        6 -> {
            val i = p1 as Int
            (target as JSONArray).get(i) as JSONObject
        }

        7 -> {
            val db = p1 as s0.a_2
            (target as i0.y_2).g_2 = db
            Unit
        }

        8 -> {
            val i = p1 as Int
            val descriptor = target as o4.f_2
            "${descriptor.e[i]}: ${descriptor.f[i].d()}"
        }

        9 -> Unit

        10 -> {
            val index = p1 as Int
            val descriptor = target as q4.Q_2
            "${descriptor.e[index]}: ${descriptor.j(index).d()}"
        }

        11 -> {
            val koinApplication = p1 as B5.b_2
            val level = H5.b_2.INFO
            val logger: H1.d_2 = z5.a_2()
            logger.n = level
            val koin = koinApplication.a
            // Throws IllegalStateException if a logger was already swapped in, so this runs once
            // per Koin instance.
            check(koin.a is H5.a_2) {
                "Trying to register Koin logger '$logger' but ${koin.a} is already registered!"
            }
            koin.a = logger
            val application = target as APXApplication
            if ((logger.n as H5.b_2) <= level) {
                koin.a.W0(level, "[init] declare Android Context")
            }
            // Module that exposes the application as its Context
            val contextModule = I5.a_2()
            // Context definitions are loaded, with override allowed, before the app modules.
            Dispatch(14, application).invoke(contextModule)
            koin.b(listOf(contextModule), true)
            val appModule = I5.a_2()
            E5.a_2(5).invoke(appModule)
            val modules = listOf(appModule, servicesModule, repositoryModule, viewModelModule)
            val allowOverride = koinApplication.b
            if ((koin.a.n as H5.b_2) <= level) {
                val start = TimeSource.Monotonic.markNow()
                koin.b(modules, allowOverride)
                val elapsed = start.elapsedNow()
                // Count is read after loading, so it also includes the context definitions.
                val count = (koin.d.q as ConcurrentHashMap<*, *>).size
                koin.a.S0(
                    level,
                    "Started $count definitions in ${elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms"
                )
            } else {
                koin.b(modules, allowOverride)
            }
            Unit
        }

        12 -> {
            // Stops endless recursion when a collection contains itself.
            if (p1 === target) "(this Collection)" else p1.toString()
        }

        13 -> {
            val loader = target as LocationsByUserLoader
            val connection = p1 as r0.a_2
            val stmt = connection.V("SELECT * FROM tenants WHERE type = 'END_USER' ORDER BY name ASC")
            val rows: ArrayList<TenantRow>
            try {
                val tenantId = P1.b_2.N(stmt, "tenantId")
                val nameIdx = P1.b_2.N(stmt, "name")
                val typeIdx = P1.b_2.N(stmt, "type")
                val ownersById = o.e<String, ArrayList<*>>(0)
                // First pass: one empty list per distinct tenant id, and repeated ids reuse the
                // same list.
                while (stmt.L()) {
                    val id = stmt.k(tenantId)
                    if (!ownersById.containsKey(id)) {
                        ownersById.put(id, ArrayList<Any?>())
                    }
                }

                // Rewind so the second pass reads the same rows again.
                stmt.reset()
                // Fill each tenant's list before the rows are built
                loader.loadLocations(connection, ownersById)

                rows = ArrayList()
                while (stmt.L()) {
                    val id = stmt.k(tenantId)
                    val name = stmt.k(nameIdx)
                    val type = OwnerType.valueOf(stmt.k(typeIdx))
                    val owner = OwnerRef(id, name, type)
                    // getValue cannot miss, because the first pass added every id.
                    val tenantIds = ownersById.getValue(stmt.k(tenantId))
                    rows.add(TenantRow(owner, tenantIds))
                }
            } finally {
                // Closed even when reading or loading throws.
                stmt.close()
            }
            rows
        }

        else -> {
            val module = p1 as I5.a_2
            val context = target as Context
            val rootQualifier = L5.a_2.c
            // An Application is bound both as Application and as Context, sharing one singleton.
            if (context is Application) {
                val definition = y5.a_2(context, 0)
                val definitionKind = E5.c_2.Singleton
                val beanDefinition = E5.b_2(rootQualifier, Application::class, definition, definitionKind)
                val factory: G5.b_2 = G5.d_2(beanDefinition)
                module.a(factory)
                // Also bind the same singleton as Context
                val contextClass = Context::class
                val bound = factory.a
                bound.e = bound.e + contextClass
                val mapping = P5.a_2.a(contextClass) + "::" + bound.a
                module.c.put(mapping, factory)
            } else {
                val definition = y5.a_2(context, 1)
                val definitionKind = E5.c_2.Singleton
                val beanDefinition = E5.b_2(rootQualifier, Context::class, definition, definitionKind)
                module.a(G5.d_2(beanDefinition))
            }
            Unit
        }
    }
}
