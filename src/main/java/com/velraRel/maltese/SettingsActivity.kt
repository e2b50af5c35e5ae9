/*
 * Shows the stored pronunciation and attaches a listener to each control. The radio buttons are
 * checked from PrefsHelper before their listeners are attached, so setting the initial state never
 * triggers a listener. Each of the three radio buttons gets a different listener class, and the
 * four buttons each get a click listener with its own code. onResume reads the colour again so
 * that a change made with the colour button shows on return.
 */
package com.velraRel.maltese

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ActionClickListener3
import app.listeners.BackClickListener
import app.listeners.ButtonClickListener
import app.listeners.CheckedChangeDispatcher
import app.listeners.ControlClickListener
import app.listeners.PrefsHelper
import app.listeners.SettingsCheckListener
import app.listeners.SettingsSwitchListener

/**
 * Settings: the pronunciation the word screens play (US, Australian or British), the background
 * colour of every screen, log out, and About. Back leads to the all-words screen.
 */
class SettingsActivity : AppCompatActivity() {

    @JvmField
    var sharedPrefs: PrefsHelper? = null
    /**
     * Assigned in onCreate before onResume first reads it.
     */
    private lateinit var top: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        sharedPrefs = PrefsHelper()
        top = findViewById<ConstraintLayout>(R.id.constraintLayout)
        top.setBackgroundColor(PrefsHelper.getColor(this))

        val us = findViewById<RadioButton>(R.id.usRadio)
        val aus = findViewById<RadioButton>(R.id.ausRadio)
        val br = findViewById<RadioButton>(R.id.brRadio)
        // The stored choice, read as the players read it: 1 US, 2 Australian, any other British.
        when (PrefsHelper.getPronunciation(this)) {
            1 -> us.isChecked = true
            2 -> aus.isChecked = true
            else -> br.isChecked = true
        }
        // The listeners go on only after the initial check, so restoring the stored choice does
        // not trigger a save.
        us.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))
        aus.setOnCheckedChangeListener(SettingsCheckListener(this))
        br.setOnCheckedChangeListener(SettingsSwitchListener(this))

        findViewById<Button>(R.id.colorButton).setOnClickListener(ButtonClickListener(6, this))
        findViewById<Button>(R.id.logoutButton).setOnClickListener(BackClickListener(8, this))
        findViewById<Button>(R.id.aboutButton).setOnClickListener(ControlClickListener(8, this))
        findViewById<ImageView>(R.id.backSettings).setOnClickListener(ActionClickListener3(8, this))
    }

    override fun onResume() {
        super.onResume()
        top.setBackgroundColor(PrefsHelper.getColor(this))
    }
}
