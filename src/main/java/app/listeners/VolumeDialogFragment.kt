/*
 * Shows a full-width, centered dialog with a SeekBar for media volume. When the view is created,
 * the slider's range is set to the music stream's maximum and its position to the current level,
 * and changes go to a VolumeSeekListener that holds the AudioManager. Window size, background and
 * gravity are set in onStart, after the dialog exists.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.velraRel.maltese.R

class VolumeDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the volume controller layout
        return inflater.inflate(R.layout.fragment_volume_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This sets night mode for the whole app, not only this dialog, each time the view is
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val volumeSlider = view.findViewById<SeekBar>(R.id.volumeSlider)!!
        val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The slider uses raw stream steps; for example, with a maximum of 15 and a level of 7,
        // the slider sits at 7 of 15.
        val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        volumeSlider.max = maxVolume
        volumeSlider.progress = currentVolume

        volumeSlider.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))
    }

    /**
     * The dialog and its window exist by onStart, so layout changes made here take effect;
     * requireDialog throws IllegalStateException if no dialog was created.
     */
    override fun onStart() {
        super.onStart()
        requireDialog().window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requireDialog().window!!.setGravity(Gravity.CENTER)
    }
}
