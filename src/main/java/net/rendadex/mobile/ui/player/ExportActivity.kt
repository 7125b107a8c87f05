/*
 * A screen that inflates its layout from a view binding, keeps the root layout's own padding when
 * window insets are applied, and attaches a click handler to the export button plus a validator
 * and text watcher to the input field. The lazy properties obtain their values from
 * ExportExtrasProvider on first read. The action bar offers up navigation, which simply finishes,
 * and an add item, which finishes with result code 1620.
 */
package net.rendadex.mobile.ui.player

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import screens.BaseActivity
import app.ui.handlers.CloudSyncLambda as InputValidator
import app.ui.ClickHandler
import databinding.ExportActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.util.setValidator
import app.player.ExportExtrasProvider
import playback.InputWatcher
import app.player.InsetsPaddingListener

class ExportActivity : BaseActivity() {
  companion object {
    const val EMPTY_FLAG = 0
  }

  private lateinit var binding: ExportActivityBinding

  /**
   * Each value is produced by ExportExtrasProvider on first read and then cached; like every
   * default lazy, it is initialised at most once under a lock.
   */
  private val cloudClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ExportExtrasProvider(this, 0))
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val videoSourceSelector by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ExportExtrasProvider(this, 1))
  private val cameras by lazy(ExportExtrasProvider(this, 2))
  private val timestamp by lazy(ExportExtrasProvider(this, 3))
  private val duration by lazy(ExportExtrasProvider(this, 4))
  private val quality by lazy(ExportExtrasProvider(this, 5))
  private val videoType by lazy(ExportExtrasProvider(this, 6))
  private val audio by lazy(ExportExtrasProvider(this, 7))

  private var lastInput: String? = null
  private var lastOutput: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding must be set as content before the findViewById below, which expects R.id.frmMain
    // in this layout and throws if it is missing.
    binding = ExportActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    /* keep the layout's own padding when window insets are applied */
    findViewById<LinearLayout>(R.id.frmMain)!!.let { mainLayout ->
      val paddingTop = mainLayout.paddingTop
      // The padding is read once, before any insets arrive, and handed to the listener as fixed
      // values.
      val paddingBottom = mainLayout.paddingBottom
      val paddingLeft = mainLayout.paddingLeft
      val paddingRight = mainLayout.paddingRight
      ViewCompat.setOnApplyWindowInsetsListener(
        mainLayout,
        InsetsPaddingListener(paddingLeft, paddingTop, paddingRight, paddingBottom, 0),
      )
    }

    // supportActionBar is null when the theme has no action bar, and then both calls are
    // skipped.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setTitle(R.string.export_activity_title)

    // Export clicks, input validation and text changes are delegated to handler objects
    // constructed with this activity.
    binding.btExport.setOnClickListener(ClickHandler(4, this))

    binding.tbxInput.requestFocus()

    binding.tbxInput.setValidator(InputValidator(1, this, binding.tbxInput))
    binding.tbxInput.addTextChangedListener(InputWatcher(0, this))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.action_bar_menu, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Up finishes and consumes the item; the add item finishes with result code 1620 but still
   * passes the item to the superclass, whose return value is used.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    if (item.itemId == R.id.amAdd) {
      setResult(1620)
      finish()
    }

    return super.onOptionsItemSelected(item)
  }

}
