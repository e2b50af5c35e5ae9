/*
 * On creation it inflates activity_about and fills the appVersion text with the about_version
 * string, formatted with the versionName that PackageManager reports for this app's own package.
 */
package com.velraRel.maltese

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A plain screen with the app's name and version, opened from Settings.
 */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.appVersion).text = getString(R.string.about_version, version)
    }
}
