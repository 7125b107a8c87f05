/*
 * Shows the about screen: it fills the version text from a string template with a fixed version
 * name and number, and the button closes the activity.
 */
package net.rendadex.mobile.ui.about

import android.os.Bundle
import screens.BaseActivity
import layouts.AboutBinding
import net.rendadex.mobile.R

class AboutActivity : BaseActivity() {

    private lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.versionText.text = String.format(
            getString(R.string.about_version_string_template),
            "3.1.2",
            312001
        )
        binding.button.setOnClickListener {
            finish()
        }
    }

}
