package com.velraRel.maltese

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view model SearchActivity gets through ViewModelFactory; it holds only the Application.
 */
class AppViewModel(application: Application) : AndroidViewModel(application)
