/*
 * Edits one stored timer, chosen by the navigation argument id, through hour, minute and second
 * pickers, a preset list, a name field and an alarm ringtone chooser, and shows its running state
 * with a countdown, finish time and seek arc. Two observers, one over the full timer list and one
 * over the single timer from the repository, each store the timer in selectedTimer and redraw the
 * views through bindTimerUi. Picker changes, presets and a picked ringtone go through
 * saveTimerFromInputs, which writes into selectedTimer and asks the view model to save it.
 * onCreateView must inflate the binding before onViewCreated wires listeners and starts observing.
 */
package com.solvevia.toolbox.timer.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solvevia.toolbox.R
import app.databinding.SeekArcSettingsBinding
import viewmodel.ActivityViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import presets.PresetAdapter
import app.decibel.timer.TimerPreset
import app.decibel.timer.TimerPresets
import app.timers.db.TimerInfo
import timeredit.TimerEditArgs
import timers.TimersViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Tool for editing a single timer.
 */
class TimerEditFragment : Fragment() {
  /**
   * Supplies the id that both observers use to find the timer being edited.
   */
  private val args: TimerEditArgs by navArgs()

  private val viewModel: ActivityViewModel by activityViewModels()

  private val timersViewModel: TimersViewModel by activityViewModels()

  private lateinit var binding: SeekArcSettingsBinding

  /**
   * Sent with the ringtone picker request and checked again in onActivityResult, so only that
   * result is handled.
   */
  private val ringtoneRequestCode = 0x24
  /**
   * Alarm sound used when saving. onCreateView seeds it with the system default alarm, bindTimerUi
   * replaces it with the timer's own alarmUri even when that is null, and a picker result replaces
   * it again.
   */
  private var ringtoneUri: Uri? = null

  /**
   * Stays null until an observer delivers the timer, so saves, toggles, resets and deletes before
   * then do nothing.
   */
  private var selectedTimer: TimerInfo? = null

  /**
   * Splits the preset's milliseconds across the pickers, then saves. For example, 90000 ms gives 0
   * hours, 1 minute and 30 seconds.
   */
  private fun applyPreset(binding: SeekArcSettingsBinding, data: TimerPreset) {
    binding.hoursPicker.value = TimeUnit.MILLISECONDS.toHours(data.millis).toInt()
    binding.minutesPicker.value = TimeUnit.MILLISECONDS.toMinutes(data.millis).rem(60).toInt()
    binding.secondsPicker.value = TimeUnit.MILLISECONDS.toSeconds(data.millis).rem(60).toInt()
    saveTimerFromInputs()
  }

  private fun onToggleClick(view: View?) {
    toggleTimer()
  }

  private fun onResetClick(view: View?) {
    resetTimer()
  }

  private fun onRingtoneClick(view: View?) {
    launchRingtonePicker()
  }

  private fun onHourPicked(picker: NumberPicker?, oldVal: Int, newVal: Int) {
    saveTimerFromInputs()
  }

  private fun onMinutePicked(picker: NumberPicker?, oldVal: Int, newVal: Int) {
    saveTimerFromInputs()
  }

  private fun onSecondPicked(picker: NumberPicker?, oldVal: Int, newVal: Int) {
    saveTimerFromInputs()
  }

  private fun observeTimers() {
    timersViewModel.allTimers.observe(viewLifecycleOwner) { handleTimerList(it) }
  }

  /**
   * If no timer in the list has the argument id, the screen keeps what it last showed.
   */
  private fun handleTimerList(list: List<TimerInfo>) {
    list.find {
      it.id == args.id
    }?.also {
      selectedTimer = it
      bindTimerUi(it)
    }
  }

  private fun observeActiveTimer() {
    timersViewModel.repository?.observeTimer(
        args.id
    )?.asLiveData()?.observe(viewLifecycleOwner) { handleTimerLoaded(it) }
  }

  /**
   * A null timer means the repository no longer has this id, for instance after deletion, so the
   * screen closes.
   */
  private fun handleTimerLoaded(timer: TimerInfo?) {
    if (timer != null) {
      selectedTimer = timer
      showTimer(timer)
    }
    else {
      findNavController().navigateUp()
    }
  }

  private fun navigateBack() {
    findNavController().navigateUp()
  }

  /**
   * The current ringtoneUri is offered as the default choice. Silent is hidden, so a successful
   * pick should carry a real sound.
   */
  private fun launchRingtonePicker() {
    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)

    intent.putExtra(
        RingtoneManager.EXTRA_RINGTONE_TYPE,
        RingtoneManager.TYPE_ALARM
    )
    intent.putExtra(
        RingtoneManager.EXTRA_RINGTONE_TITLE,
        getString(R.string.select_ringtone)
    )
    intent.putExtra(
        RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
        ringtoneUri
    )
    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)

    startActivityForResult(
        intent,
        ringtoneRequestCode
    )
  }

  /**
   * Hides the reset button at once instead of waiting for the observers to redraw.
   */
  private fun resetTimer() {
    selectedTimer?.let {
      timersViewModel.resetTimer(it)
      binding.actionButton.visibility = View.GONE
    }
  }

  /**
   * Chooses stop or start from the cached isRunning, so it relies on the last timer the observers
   * delivered.
   */
  private fun toggleTimer() {
    selectedTimer?.let {
      if (it.isRunning) {
        timersViewModel.stopTimer(it)
      }
      else {
        timersViewModel.startTimer(it)
      }
    }
  }

  private fun onNavigateUpClick(view: View?) {
    navigateBack()
  }

  private fun ignoreDialogClick(dlg: DialogInterface?, which: Int) {

  }

  /**
   * Navigates up even when no timer was loaded and nothing was deleted.
   */
  private fun onDeleteConfirmed(dialog: DialogInterface?, which: Int) {
    selectedTimer?.also {
      timersViewModel.deleteTimer(it)
    }
    findNavController().navigateUp()
  }

  private fun showTimer(timer: TimerInfo) {
    bindTimerUi(timer)
  }

  /**
   * Converts the pickers to milliseconds. All zeros falls back to 15000 ms. Otherwise 1 h 2 m 3 s
   * gives 3723 s, which is 3723000 ms. The largest input, 99:59:59, is 359999 s, so the Int sum
   * fits before the Long multiply.
   */
  private fun saveTimerFromInputs() {
    selectedTimer?.apply {
      durationMillis = if (binding.hoursPicker.value == 0 && binding.minutesPicker.value == 0 && binding.secondsPicker.value == 0)
        15000L
      else
        ((binding.hoursPicker.value * 3600) + (binding.minutesPicker.value * 60) + binding.secondsPicker.value) * 1000L
      name = binding.nameInput.text.toString()
      alarmUri = ringtoneUri
    }?.also {
      timersViewModel.saveTimer(it)
    }
  }

  /**
   * Redraws every view from the timer. Once it has elapsed time, the setup controls are hidden and
   * the countdown, seek arc and reset button are shown.
   */
  private fun bindTimerUi(timer: TimerInfo) {
    val isElapsed = timer.hasElapsedTime
    val visibility = if (isElapsed) View.GONE else View.VISIBLE
    binding.toolbar.title = timer.name
    binding.titleText.visibility = visibility
    binding.itemList.visibility = visibility
    binding.hoursLabel.visibility = visibility
    binding.hoursPicker.visibility = visibility
    binding.minutesLabel.visibility = visibility
    binding.minutesPicker.visibility = visibility
    binding.secondsLabel.visibility = visibility
    binding.secondsPicker.visibility = visibility
    binding.hoursPicker.value = TimeUnit.MILLISECONDS.toHours(timer.durationMillis).toInt()
    binding.minutesPicker.value = TimeUnit.MILLISECONDS.toMinutes(timer.durationMillis).rem(60).toInt()
    binding.secondsPicker.value = TimeUnit.MILLISECONDS.toSeconds(timer.durationMillis).rem(60).toInt()
    binding.nameInput.setText(timer.name)
    // Before the timer starts, the start button is greyed and disabled while all pickers read
    // zero. After that, it shows pause while running and play while stopped.
    if (!timer.hasElapsedTime) {
      val isSet = binding.hoursPicker.value == 0 && binding.minutesPicker.value == 0 && binding.secondsPicker.value == 0
      val background = if (isSet) R.drawable.edit_button_grey else R.drawable.edit_button_white
      binding.closeButton.background = ContextCompat.getDrawable(requireContext(), background)
      binding.closeButton.isEnabled = !isSet
    }
    else {
      val closeButtonBackground = if (timer.isRunning)
        R.drawable.edit_button_blue
      else
        R.drawable.edit_button_white
      binding.closeButton.background = ContextCompat.getDrawable(requireContext(), closeButtonBackground)
      val closeButtonImage = if (timer.isRunning)
        R.drawable.asl_pause_20p
      else
        R.drawable.asl_play_20p
      binding.closeButton.setImageResource(closeButtonImage)
    }
    binding.actionButton.isEnabled = !timer.isRunning
    binding.actionButton.visibility = if (timer.hasElapsedTime) View.VISIBLE else View.GONE
    val actionTextColor = if (timer.isRunning)
      ContextCompat.getColor(requireContext(), R.color.decibelCyan)
    else
      ContextCompat.getColor(requireContext(), R.color.decibelCharcoal40)
    binding.actionButton.setTextColor(actionTextColor)
    binding.actionButton.background = if (timer.isRunning)
      ContextCompat.getDrawable(requireContext(), R.drawable.edit_button_grey)
    else
      ContextCompat.getDrawable(requireContext(), R.drawable.edit_button_blue)
    binding.iconImage.visibility = if (timer.isRunning) View.VISIBLE else View.GONE
    binding.subtitleText.visibility = if (timer.isRunning) View.VISIBLE else View.GONE
    // Shows the full duration when the timer is complete and the remaining time otherwise. For
    // example, 5000000 ms duration with 1400000 ms elapsed leaves 3600000 ms, which shows as
    // "1:00:00".
    val currentMillis = System.currentTimeMillis()
    val duration = if (timer.isComplete) {
      timer.durationMillis
    }
    else {
      timer.durationMillis - timer.elapsedMillis
    }
    when {
      duration >= 3600000L -> {
        binding.statusText.text = String.format(
            Locale.getDefault(),
            "%d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(duration),
            TimeUnit.MILLISECONDS.toMinutes(duration).rem(60),
            TimeUnit.MILLISECONDS.toSeconds(duration).rem(60)
        )
      }
      // Negative remaining time leaves the status text as it was.
      duration < 0L      -> {
      }
      else               -> {
        // Under an hour only minutes and seconds show, so 125000 ms shows as "02:05".
        binding.statusText.text = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(duration).rem(60),
            TimeUnit.MILLISECONDS.toSeconds(duration).rem(60)
        )
      }
    }
    binding.statusText.visibility = if (timer.hasElapsedTime) View.VISIBLE else View.GONE

    val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    // The finish time is wall-clock now plus the remaining milliseconds, shown as HH:mm:ss.
    val futureMillis = currentMillis + duration
    binding.subtitleText.text = dateFormat.format(futureMillis)

    binding.seekArc.visibility = if (timer.hasElapsedTime) View.VISIBLE else View.GONE
    // The seek arc shows percent elapsed. With the example above, 1400000 * 100 / 5000000 gives
    // 28.
    binding.seekArc.progress = (timer.elapsedMillis * 100 / timer.durationMillis).toInt()
    val alarmUri = timer.alarmUri
    ringtoneUri = alarmUri

    // The ringtone title only changes when the timer has its own alarm sound.
    if (alarmUri != null) {
      binding.valueText.text = RingtoneManager.getRingtone(
          requireContext(),
          alarmUri
      ).getTitle(
          requireContext()
      )
    }
  }

  /**
   * Sets picker ranges and listeners, fills the preset list and wires the buttons, the name field
   * and the ringtone row. It must run before the observers first bind values to the pickers.
   */
  private fun initUI() {
    binding.hoursPicker.also { picker ->
      picker.minValue = 0
      picker.maxValue = 99
      picker.setOnValueChangedListener { p, oldVal, newVal -> onHourPicked(p, oldVal, newVal) }
    }
        .also { picker ->
          binding.hoursLabel.text = getString(R.string.hour_small).lowercase(Locale.ROOT).replaceFirstChar { firstChar ->
            firstChar.uppercase(Locale.ROOT)
          }
        }

    binding.minutesPicker.also { picker ->
      picker.minValue = 0
      picker.maxValue = 59
      picker.setOnValueChangedListener { p, oldVal, newVal -> onMinutePicked(p, oldVal, newVal) }
    }
        .also { picker ->
          binding.minutesLabel.text = getString(R.string.minute_small).lowercase(Locale.ROOT).replaceFirstChar { firstChar ->
            firstChar.uppercase(Locale.ROOT)
          }
        }

    binding.secondsPicker.also { picker ->
      picker.minValue = 0
      picker.maxValue = 59
      picker.setOnValueChangedListener { p, oldVal, newVal -> onSecondPicked(p, oldVal, newVal) }
    }
        .also { picker ->
          binding.secondsLabel.text = getString(R.string.second_small).lowercase(Locale.ROOT).replaceFirstChar { firstChar ->
            firstChar.uppercase(Locale.ROOT)
          }
        }

    val adapter = PresetAdapter { preset -> applyPreset(binding, preset) }
    adapter.submitList(TimerPresets.INSTANCE.presets)
    binding.itemList.adapter = adapter

    // The close button starts or stops the timer, and the action button resets it.
    binding.closeButton.setOnClickListener { onToggleClick(it) }
    binding.actionButton.setOnClickListener { onResetClick(it) }

    binding.nameInput.addTextChangedListener(object : TextWatcher {
      // Renames the toolbar and the in-memory timer on each keystroke without saving. The name is
      // stored on the next saveTimerFromInputs call, which reads the field again.
      override fun afterTextChanged(s: Editable?) {
        binding.toolbar.title = s.toString()
        selectedTimer?.also {
          it.name = s.toString()
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }
    })

    binding.containerLayout.setOnClickListener { onRingtoneClick(it) }
  }

  /**
   * Ignores cancelled results, other request codes and results without a picked URI. Otherwise it
   * shows the new ringtone's title and saves it.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && requestCode == ringtoneRequestCode) {

      val ringtoneUri = data?.let {
        IntentCompat.getParcelableExtra(
            it,
            RingtoneManager.EXTRA_RINGTONE_PICKED_URI,
            Uri::class.java
        )
      }

      if (ringtoneUri != null) {
        this.ringtoneUri = ringtoneUri

        binding.valueText.text = RingtoneManager.getRingtone(
            requireContext(),
            ringtoneUri
        ).getTitle(
            requireContext()
        )

        saveTimerFromInputs()
      }
    }
  }

  override fun onCreateOptionsMenu(
      menu: Menu,
      inflater: MenuInflater
  ) {
    inflater.inflate(
        R.menu.delete_exercise_menu, menu
    )
  }

  /**
   * Locks the screen to portrait, using the sensor to pick the orientation, and sets the toolbar
   * as the action bar so the delete menu and up button appear.
   */
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = SeekArcSettingsBinding.inflate(
        inflater,
        container,
        false
    )

    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

    setHasOptionsMenu(true)
    (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

    binding.toolbar.also { tb ->
      tb.setNavigationOnClickListener { onNavigateUpClick(it) }
    }

    // Default alarm sound, which bindTimerUi overwrites once the timer arrives.
    ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
        context,
        RingtoneManager.TYPE_ALARM
    )

    return binding.root
  }

  /**
   * Delete asks for confirmation with a two-line message. Yes deletes the timer and leaves the
   * screen, and cancel does nothing.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.delete_exercise_menu_item -> {
        val message = String.format(
            "%s\n%s",
            resources.getString(R.string.toast_confirm_delete_timer),
            resources.getString(R.string.cant_undo)
        )

        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setNegativeButton(
                resources.getString(R.string.label_cancel),
                DialogInterface.OnClickListener { dlg, which -> ignoreDialogClick(dlg, which) }
            )
            .setPositiveButton(
                resources.getString(R.string.label_yes),
                DialogInterface.OnClickListener { dlg, which -> onDeleteConfirmed(dlg, which) }
            )
            .show()

        true
      }
      else                           -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  /**
   * Builds the UI and then starts both observers, since their callbacks write to views and
   * listeners that initUI sets up.
   */
  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    initUI()
    observeTimers()
    observeActiveTimer()
  }
}
