/*
 * Shows a WordDetailDialog for text taken from the Intent's EXTRA_PROCESS_TEXT, the text-selection
 * action available from API 23. Without that text the activity finishes. Any exception while
 * building or showing the dialog appears as a long Toast.
 */
package com.velraRel.maltese

import app.listeners.WordDetailDialog

import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import java.util.regex.Pattern

class DialogTranslateActivity() : AppCompatActivity() {

    companion object {
        /**
         * Matches a run of ASCII letters, digits or underscores at the end of the input. With
         * matcher().matches() the whole string must be such a run: "word_1" passes and "two words"
         * does not.
         */
        val PATTERN: Pattern = Pattern.compile(
            "[a-zA-Z_0-9]+$"
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogFragment: DialogFragment


        val clipboard =
            applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        try {

            if (intent != null) {
                var translate: String? = null
                // Below API 23 translate stays null, so the activity finishes without a dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) translate =
                    getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
                // finish() only schedules closing, so the method returns before it shows the
                // dialog.
                if (translate == null) {
                    finish()
                    return
                }
                dialogFragment = WordDetailDialog(translate.toString())

            } else {

                // This branch runs only when intent was null, so the check fails and the clipboard
                // text is used; a null clip becomes the text "null".
                if (getIntent() != null) return
                val textToTranslate = clipboard.text.toString()
                dialogFragment = WordDetailDialog(textToTranslate)

            }
            // A null tag means the dialog cannot be found again by tag.
            dialogFragment.show(supportFragmentManager, null)

        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }


    }


}
