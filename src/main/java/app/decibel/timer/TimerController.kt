/*
 * Collects a new timer's name, duration and alarm sound and hands them to the activity-scoped
 * TimersViewModel. Changes on the hour, minute and second pickers and picks from the preset list
 * both end in updateStartButton. updateStartButton reads all three pickers through durationMillis,
 * so Start is enabled exactly when the total is above zero. The alarm sound starts as the device
 * default and is replaced by whatever the system picker returns in onActivityResult. The static
 * companion handlers take the fragment as owner and reach its binding, view model and alarm sound
 * directly.
 */
package app.decibel.timer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.NumberPickerSettingsBinding
import com.solvevia.toolbox.R
import presets.PresetAdapter
import timers.TimersViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The new-timer screen: a name, a duration from the pickers or a preset, and an alarm sound; Start
 * adds the timer, running, and goes back to the list.
 */
class TimerController : Fragment() {

    /**
     * Scoped to the activity, so the timer list screen sees the timer created here.
     */
    private val timersViewModel: TimersViewModel by activityViewModels()

    private lateinit var binding: NumberPickerSettingsBinding

    /**
     * Matched in onActivityResult to recognise the picker's reply.
     */
    private val ringtoneRequestCode = 0x25
    /**
     * Null when there is no default alarm sound and nothing has been picked; then no title is
     * shown and createTimer gets null.
     */
    private var ringtoneUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NumberPickerSettingsBinding.inflate(inflater, container, false)
        // Set on the hosting activity, so it applies to the whole activity and not only this
        // screen.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, TimerInsetsListener())
        // The device's alarm sound until another is picked
        ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
        initUI()
        return binding.root
    }

    private fun initUI() {
        // Hours go up to 99, while minutes and seconds go up to 59, so the longest timer is
        // 99:59:59, or 359,999,000 ms.
        setUpPicker(binding.hoursPicker, 99, TimerHoursListener(this))
        setUpPicker(binding.minutesPicker, 59, TimerMinutesListener(this))
        setUpPicker(binding.secondsPicker, 59, TimerSecondsListener(this))
        binding.hoursLabel.text = label(R.string.hour_small)
        binding.minutesLabel.text = label(R.string.minute_small)
        binding.secondsLabel.text = label(R.string.second_small)
        binding.nameInput.setText(R.string.title_timer)

        val adapter = PresetAdapter(TimerCallbackInvoker(binding, this))
        adapter.submitList(TimerPresets.INSTANCE.presets)
        binding.itemList.adapter = adapter

        binding.actionButton.setOnClickListener(TimerStartClickListener(this))
        binding.containerLayout.setOnClickListener(TimerAlarmSoundClickListener(this))
        // Runs after the pickers are set up, so Start begins disabled at 0:00:00.
        showRingtoneTitle()
        updateStartButton()
    }

    private fun setUpPicker(picker: NumberPicker, max: Int, listener: NumberPicker.OnValueChangeListener) {
        picker.minValue = 0
        picker.maxValue = max
        picker.setOnValueChangedListener(listener)
    }

    /**
     * Lowercases the string, then capitalises its first character: "HOUR" becomes "Hour".
     */
    private fun label(resId: Int): String =
        getString(resId).lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }

    /**
     * Long arithmetic throughout: 1 h 2 min 3 s gives (3600 + 120 + 3) * 1000 = 3,723,000 ms.
     */
    private fun durationMillis(): Long =
        ((binding.hoursPicker.value * 3600L) + (binding.minutesPicker.value * 60L) + binding.secondsPicker.value) * 1000L

    /** A timer needs a duration: Start is off at 0:00:00. */
    private fun updateStartButton() {
        binding.actionButton.isEnabled = durationMillis() > 0L
    }

    private fun showRingtoneTitle() {
        ringtoneUri?.let {
            // getRingtone can return null, in which case the previous text stays.
            binding.statusText.text = RingtoneManager.getRingtone(requireContext(), it)?.getTitle(requireContext())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick or another request leaves the alarm sound unchanged, as does a result
        // with no picked URI.
        if (resultCode == Activity.RESULT_OK && requestCode == ringtoneRequestCode) {
            data?.let { IntentCompat.getParcelableExtra(it, RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java) }?.let {
                ringtoneUri = it
                showRingtoneTitle()
            }
        }
    }

    companion object InsetsHandler {
        /** Start: adds the timer and goes back to the list. */
        @JvmStatic
        fun onStartClick(owner: TimerController, view: View) {
            // The name is taken exactly as typed; it is not checked here.
            val name = owner.binding.nameInput.text.toString()
            // Reads the pickers at click time, so the duration is the one on screen.
            owner.timersViewModel.createTimer(name, owner.durationMillis(), owner.ringtoneUri)
            owner.findNavController().navigateUp()
        }

        /** The alarm sound row opens the system's alarm sound picker. */
        @JvmStatic
        fun onAlarmSoundClick(owner: TimerController, view: View) {
            // Lists alarm sounds with the current one marked, offers the default entry and hides
            // the silent one.
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, owner.getString(R.string.select_ringtone))
                .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, owner.ringtoneUri)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            // The reply comes back through onActivityResult with ringtoneRequestCode.
            owner.startActivityForResult(intent, owner.ringtoneRequestCode)
        }

        @JvmStatic
        fun onHoursChange(owner: TimerController, picker: NumberPicker, oldValue: Int, newValue: Int) {
            // The old and new values are not needed, because durationMillis reads all three
            // pickers again.
            owner.updateStartButton()
        }

        @JvmStatic
        fun onMinutesChange(owner: TimerController, picker: NumberPicker, oldValue: Int, newValue: Int) {
            owner.updateStartButton()
        }

        @JvmStatic
        fun onSecondsChange(owner: TimerController, picker: NumberPicker, oldValue: Int, newValue: Int) {
            owner.updateStartButton()
        }

        /** A preset fills the pickers, whose listeners do not fire for values set from code. */
        @JvmStatic
        fun onPresetSelected(binding: NumberPickerSettingsBinding, owner: TimerController, preset: TimerPreset) {
            // Splits the preset into its parts: Minute45, 2,700,000 ms, gives 0 h, 45 min and 0 s,
            // and Hour6 gives 6 h, 0 min and 0 s.
            binding.hoursPicker.value = TimeUnit.MILLISECONDS.toHours(preset.millis).toInt()
            binding.minutesPicker.value = (TimeUnit.MILLISECONDS.toMinutes(preset.millis) % 60).toInt()
            binding.secondsPicker.value = (TimeUnit.MILLISECONDS.toSeconds(preset.millis) % 60).toInt()
            owner.updateStartButton()
        }

        /** Keeps the screen clear of the system bars. */
        fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar sizes, on every side.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returns the insets unconsumed, so child views still receive them.
            return insets
        }
    }
}
