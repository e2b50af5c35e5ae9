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
import com.velraRel.maltese.R

class VolumeDialogFragment : androidx.fragment.app.m() {
    override fun u(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the volume controller layout
        return inflater.inflate(R.layout.fragment_volume_controller, container, false)
    }

    override fun B(view: View) {
        e.j_2.x()
        val volumeSlider = view.findViewById<SeekBar>(R.id.volumeSlider)
        val audioManager = J().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Slider range is 0 to the STREAM_MUSIC maximum, so each step is one volume index.
        val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // Max is set before progress; otherwise SeekBar would clamp progress to the old max.
        volumeSlider.max = maxVolume
        volumeSlider.progress = currentVolume

        volumeSlider.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))
    }

    override fun z() {
        super.z()
        // Full width, wrapped height, centered; the transparent background leaves only the
        // layout's own shape visible.
        Q().window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        Q().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Q().window!!.setGravity(Gravity.CENTER)
    }
}
