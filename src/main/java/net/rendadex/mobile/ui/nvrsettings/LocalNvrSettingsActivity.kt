package net.rendadex.mobile.ui.nvrsettings

import android.os.Bundle
import screens.BaseActivity
import base.RepositoryInitializer
import cloudapi.ConnectionStatus
import databinding.LocalNvrSettingsBinding
import dialogs.CancelableProgressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import data.database.entity.AlertRecord
import model.NvrInfo
import model.NvrSettingsCallback
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.cloud.EditorActionListener
import net.rendadex.mobile.ui.util.setValidator
import repository.NvrRepository
import settings.FieldValidator
import settings.SaveNvrAction
import task.StatusRunnable
import util.StringHolder

class LocalNvrSettingsActivity : BaseActivity(), NvrSettingsCallback {

    companion object {
        val TAG = Logger("LocalNvrSettingsActivity")
        /**
         * Shared by all instances; the SupervisorJob keeps one failed save from cancelling other
         * launched saves.
         */
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    var adding = false
    var nvrSaved = false
    var nvr: NvrInfo? = null
    lateinit var binding: LocalNvrSettingsBinding
    var progressDialog: CancelableProgressDialog? = null
    var nvrName: String? = null
    var host: String = ""
    var port: Int = 0
    var site: String = ""
    var extra: String = ""

    val sessionHolder: Lazy<NvrRepository> =
        lazy(LazyThreadSafetyMode.NONE, RepositoryInitializer(this))

    override fun onNvrSaved(nvr: AlertRecord) {
        progressDialog?.let {
            it.isDismissed = true
            it.dismiss()
        }
        adding = false
        nvrSaved = true
        // Gives back this screen's hold on the shared repository before closing.
        NvrRepository.release(sessionHolder.value)
        finish()
    }

    override fun onStatusChanged(status: ConnectionStatus) {
        // Statuses in the first group only update the progress text; statuses in the second group
        // close the dialog and report the status on the UI thread.
        when (status.ordinal) {
            0, 1, 4, 5, 6, 7, 9, 12 -> progressDialog?.apply { setMessage(status.toMessage(context)) }

            2, 3, 8, 10, 11 -> {
                progressDialog?.dismiss()
                runOnUiThread(StatusRunnable(this, status))
            }

            else -> Unit
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocalNvrSettingsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.name.setValidator(FieldValidator(this, it.name, 0))
            it.host.setValidator(FieldValidator(this, it.host, 1))
            it.site.setValidator(FieldValidator(this, it.site, 2))
            it.extra.setValidator(FieldValidator(this, it.extra, 3))
            it.extra.setOnEditorActionListener(EditorActionListener(this::submit))
            it.submit.setOnClickListener { submit() }

            // With no NvrInfo extra, the fields stay empty and the subtitle shows the new-NVR
            // label.
            val wrapper = intent.getParcelableExtra<NvrInfo>("NvrInfo")
            if (wrapper != null) {
                nvr = wrapper
                nvrName = wrapper.name
                host = wrapper.host
                port = wrapper.port
                site = wrapper.site
                extra = wrapper.extra
                it.name.setText(nvrName)
                it.port.setText(port.toString())
                it.host.setText(host)
                it.site.setText(site)
                it.extra.setText(extra)
            }
            supportActionBar?.apply {
                subtitle =
                    if (nvr != null) "${getString(R.string.nvr_settings)} ${nvr?.name}" else getString(
                        R.string.new_nvr_label
                    )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // count this screen as a user of the shared repository
        val repository = sessionHolder.value
        val refCount = repository.refCount
        // The count object is shared, so the increment is done under its lock.
        synchronized(refCount) {
            refCount.count++
        }
        repository.refCount = refCount
    }

    override fun onStop() {
        progressDialog?.cancel()
        nvr?.let {
            // Settings are written back only if onNvrSaved has not already run.
            if (!nvrSaved) {
                if (adding) {
                    sessionHolder.value.save(it)
                } else {
                    // update settings
                    it.name = nvrName
                    it.host = host
                    it.port = port
                    val temp = site
                    // The site field changes only when updateSetting returns 1.
                    if (it.repository.updateSetting("oe_site", it.nvrId, temp, NvrRepository.SITE_SETTING) == 1) {
                        it.site = temp
                    }
                    it.extra = extra
                }
            }
        }
        // onNvrSaved has already given this screen's hold back.
        if (!nvrSaved) NvrRepository.release(sessionHolder.value)
        super.onStop()
    }

    fun submit() {
        val valid =
            binding.run { name.isValid and host.isValid and site.isValid and extra.isValid }
        if (!valid) return
        // An empty port, or text that is not a number, is 0: no explicit port.
        scope.launch(
            block = SaveNvrAction(
                this,
                binding.name.text.toString(),
                binding.host.text.toString(),
                StringHolder(binding.host.text.toString()),
                binding.port.text.toString().toIntOrNull() ?: 0,
                binding.site.text.toString(),
                binding.extra.text.toString()
            )
        )
    }
}
