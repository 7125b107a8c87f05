/*
 * Packs many unrelated one-argument callbacks into one Function1: kind picks the branch, target is
 * the value the branch was built around, and p1 is the argument given at call time. Each branch
 * casts p1 and target to the types it expects, so a Dispatch built with a mismatched pair fails
 * with ClassCastException only when it is invoked. Depending on kind, a branch returns a Boolean,
 * a String, a JSONObject, a list of rows or Unit. Kind 11 reuses the class itself: it builds a
 * Dispatch of kind 14, which falls to the else branch, to register the application as Koin's
 * Context.
 */
package app.device

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import adc.integration.AdIntegration
import adc.integration.Dialogs
import app.device.store.LocationsByUserLoader
import app.di.repositories.repositoryModule
import app.di.services.servicesModule
import app.di.viewmodels.viewModelModule
import app.di2.DefinitionLambda
import app.event.Site
import app.ui.arm.ArmStateHolder
import app.ui.arm.ControlsUpdater
import data.database.entity.OwnerRef
import data.database.entity.OwnerType
import data.database.entity.TenantRow
import data.database.entity.ZoneRow
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.player.ExportOptionsActivity
import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Level
import org.koin.core.logger.Logger as KoinLogger
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.ext.getFullName

@OptIn(KoinInternalApi::class)
class Dispatch(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * Kinds 8 and 10 produce the same text, and any kind without a branch of its own, such as 7 or
     * 14, takes the else branch.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {
            val device = (p1 as Device)
            // Returns true when the device is absent from the set's devices.
            !(target as DeviceSet).devices.contains(device)
        }

        1 -> {
            val device = (p1 as Device)
            !(target as ArrayList<*>).contains(device)
        }

        2 -> {
            val state = p1 as Boolean
            val controls = target as ArmStateHolder
            // The update runs on the activity's UI thread, and when the holder has no activity the
            // state change is dropped.
            controls.activity?.runOnUiThread(ControlsUpdater(controls, state))
            Unit
        }

        3 -> {
            val selected = p1 as ArrayList<*>
            val activity = target as ExportOptionsActivity
            // An empty selection disables the export button, and the selection is stored either
            // way.
            val enabled = selected.isNotEmpty()
            activity.binding.exportOptionsExportButton.isEnabled = enabled
            activity.currentlySelectedCameras = selected as ArrayList<app.camera.Camera>
            Unit
        }

        // Ignores p1 and returns whatever the wrapped function returns.
        4 -> {
            (target as Function0<*>).invoke()
        }

        5 -> {
            val site = p1 as Site
            val adIntegration = target as AdIntegration
            // Identity comparison: a Site that is equal to the integration's location but is a
            // different instance does nothing.
            if (site === adIntegration.location) {
                // Without the VIDEO_SEARCH setting only a dialog appears. With it, the player
                // opens only if a main activity exists.
                if (!site.settings.contains("VIDEO_SEARCH")) {
                    Dialogs.createDialogFromResource(adIntegration.activity, R.string.adc_nofeature).show()
                } else {
                    val mainActivity = adIntegration.mainActivity
                    if (mainActivity != null) {
                        val info = adIntegration.eventInfo
                        val notificationId = adIntegration.notificationId
                        val bundle = Bundle().apply {
                            putParcelable("AlertEventInfo", info)
                        }
                        // The alert's notification is cleared before the player
                        // opens.
                        if (notificationId != null) {
                            (mainActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                .cancel(notificationId.toInt())
                        }
                        mainActivity.openVideoPlayer(site, bundle)
                    }
                }
            }
            Unit
        }

        6 -> {
            // An index out of range makes JSONArray.get throw, and an element that is not a
            // JSONObject fails the cast.
            val index = p1 as Int
            (target as JSONArray).get(index) as JSONObject
        }

        8 -> {
            val index = p1 as Int
            // Describes one element by its name and type, e.g. a field id of type Int gives "id:
            // kotlin.Int".
            val descriptor = target as SerialDescriptor
            "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
        }

        9 -> Unit

        10 -> {
            val index = p1 as Int
            val descriptor = target as SerialDescriptor
            "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
        }

        11 -> {
            val koinApplication = p1 as KoinApplication
            val level = Level.INFO
            val logger: KoinLogger = AndroidLogger()
            logger.level = level
            val koin = koinApplication.koin
            // Throws IllegalStateException if a non-empty logger is already installed, so this
            // branch can set up a given KoinApplication only once.
            check(koin.logger is EmptyLogger) {
                "Trying to register Koin logger '$logger' but ${koin.logger} is already registered!"
            }
            koin.setupLogger(logger)
            val application = target as APXApplication
            if (logger.level <= level) {
                koin.logger.log(level, "[init] declare Android Context")
            }
            // Module that exposes the application as its Context
            val contextModule = Module()
            Dispatch(14, application).invoke(contextModule)
            // The context module is loaded first and on its own, with overriding allowed.
            koin.loadModules(listOf(contextModule), true)
            val appModule = Module()
            DefinitionLambda(5).invoke(appModule)
            val modules = listOf(appModule, servicesModule, repositoryModule, viewModelModule)
            // KoinApplication keeps its override flag private; startKoin leaves it at its default.
            val allowOverride = true
            // Timing and the definition count are produced only when the installed logger would
            // print INFO, and the other path loads the same modules untimed.
            if (koin.logger.level <= level) {
                val start = TimeSource.Monotonic.markNow()
                koin.loadModules(modules, allowOverride)
                val elapsed = start.elapsedNow()
                // The count covers the whole registry, including the context module loaded
                // earlier.
                val count = koin.instanceRegistry.size()
                koin.logger.display(
                    level,
                    "Started $count definitions in ${elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms"
                )
            } else {
                koin.loadModules(modules, allowOverride)
            }
            Unit
        }

        12 -> {
            // A collection that contains itself would otherwise recurse without end while being
            // printed.
            if (p1 === target) "(this Collection)" else p1.toString()
        }

        13 -> {
            val loader = target as LocationsByUserLoader
            val connection = p1 as SQLiteConnection
            // Returns only END_USER tenants in name order. The statement is stepped twice over the
            // same rows.
            val stmt = connection.prepare("SELECT * FROM tenants WHERE type = 'END_USER' ORDER BY name ASC")
            val rows: ArrayList<TenantRow>
            try {
                val tenantIdIdx = getColumnIndexOrThrow(stmt, "tenantId")
                val nameIdx = getColumnIndexOrThrow(stmt, "name")
                val typeIdx = getColumnIndexOrThrow(stmt, "type")
                val zonesByTenant = ArrayMap<String, ArrayList<ZoneRow>>(0)
                // The first pass only collects distinct tenant ids, each with an empty zone list.
                while (stmt.step()) {
                    val id = stmt.getText(tenantIdIdx)
                    if (!zonesByTenant.containsKey(id)) {
                        zonesByTenant.put(id, ArrayList<ZoneRow>())
                    }
                }

                // Rewinds the statement so that the second loop reads the rows again from the
                // start.
                stmt.reset()
                // Fill each tenant's list before the rows are built
                loader.loadLocations(connection, zonesByTenant)

                rows = ArrayList()
                while (stmt.step()) {
                    val id = stmt.getText(tenantIdIdx)
                    val name = stmt.getText(nameIdx)
                    // An unknown type string makes valueOf throw IllegalArgumentException, which
                    // aborts the whole load, and the finally block still closes the statement.
                    val type = OwnerType.valueOf(stmt.getText(typeIdx))
                    val owner = OwnerRef(id, name, type)
                    // getValue cannot miss here because the first pass inserted every id this pass
                    // reads. Rows that repeat a tenant id share one list.
                    val zones = zonesByTenant.getValue(stmt.getText(tenantIdIdx))
                    rows.add(TenantRow(owner, zones))
                }
            } finally {
                stmt.close()
            }
            rows
        }

        else -> {
            val module = p1 as Module
            val context = target as Context
            // Both branches register a singleton under the _root_ qualifier that always returns
            // this same context.
            val rootQualifier = named("_root_")
            // An Application is bound as Application and can also be resolved as Context, while
            // any other Context is bound only as Context.
            if (context is Application) {
                val definition: Definition<Application> = { context }
                val definitionKind = Kind.Singleton
                val beanDefinition = BeanDefinition(rootQualifier, Application::class, null, definition, definitionKind)
                val factory: InstanceFactory<*> = SingleInstanceFactory(beanDefinition)
                module.indexPrimaryType(factory)
                // Also bind the same singleton as Context
                val contextClass = Context::class
                val bound = factory.beanDefinition
                bound.secondaryTypes = bound.secondaryTypes + contextClass
                val mapping = contextClass.getFullName() + "::" + bound.scopeQualifier
                // Stores the factory under a Context key as well. The key joins Context's full
                // class name and the scope qualifier with "::".
                module.mappings.put(mapping, factory)
            } else {
                val definition: Definition<Context> = { context }
                val definitionKind = Kind.Singleton
                val beanDefinition = BeanDefinition(rootQualifier, Context::class, null, definition, definitionKind)
                module.indexPrimaryType(SingleInstanceFactory(beanDefinition))
            }
            Unit
        }
    }
}
