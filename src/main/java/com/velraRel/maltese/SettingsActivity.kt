package com.velraRel.maltese

import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity()
