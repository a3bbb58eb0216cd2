/*
 * Shows and edits the metronome settings: three beat sounds, whether flashing is on, and the
 * flashing type. onCreateView inflates the binding and lists the sound files under the assets
 * folder sounds/metronome into soundNames. initUI then wires the toolbar, menu and click listeners
 * and calls updateLabels to show the saved values. Each sound dialog plays the tapped row through
 * one shared MediaPlayer. Only the Use button writes the chosen index into the activity view
 * model's SharedPreferences and passes the file path to SoundManager. Every saved sound setting is
 * a position in soundNames, so labels and dialogs read it back by index.
 */
package com.solvevia.toolbox.metronome.settings

import viewmodel.ActivityViewModel

import app.databinding.SettingsBinding

import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MetronomeFlashingType
import com.solvevia.toolbox.utilities.SoundManager

import java.io.IOException

import kotlin.jvm.internal.Ref

class MetronomeSettingsFragment : Fragment() {

    /**
     * Set in onCreateView before initUI runs; every handler below reads views through it, so none
     * may run before inflation.
     */
    private lateinit var binding: SettingsBinding
    /**
     * Scoped to the host activity, so fragments of that activity share one instance and its
     * preferences.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Sound names without the .mp3 suffix, in listing order; saved sound settings are indexes into
     * this list.
     */
    private val soundNames: ArrayList<String> = ArrayList()
    /**
     * One player reused for every preview; playSound resets it before loading each new file.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * Moves to the metronome screen through MetronomeSettingsDirections; the view argument exists
     * only so this fits the click listener signature.
     */
    private fun navigateToSettings(view: View) {
        findNavController().navigate(MetronomeSettingsDirections.getNavigationAction())
    }

    private fun onFirstBeatClick(view: View) {
        showFirstBeatDialog()
    }

    private fun onMainBeatClick(view: View) {
        showMainBeatDialog()
    }

    private fun onSubdivisionBeatClick(view: View) {
        showSubdivisionDialog()
    }

    /**
     * Runs on every change of the switch, whether from a tap or from code, and stores the new
     * state.
     */
    private fun onFlashingToggled(button: CompoundButton, isChecked: Boolean) {
        setFlashingEnabled(isChecked)
    }

    private fun onFlashingTypeClick(view: View) {
        showFlashingTypeDialog()
    }


    /**
     * Load the sound names from the assets resource directory.
     */
    private fun loadSoundNames() {
        // Cleared first so calling this again does not duplicate entries.
        soundNames.clear()
        try {
            // If list returns null nothing is added, and an IOException also leaves the list
            // empty.
            requireActivity().assets.list("sounds/metronome")?.forEach {
                // Strips the extension to get the label; the full path is rebuilt from it when
                // playing or saving.
                soundNames.add(it.replace(".mp3", ""))
            }
        } catch (e: IOException) {
            // Ignored
        }
    }


    // SoundId.METRONOME_FIRST_MAIN_BEAT
    @Suppress("PrivatePropertyName")
    private val settingKeyFirstBeat = "settingKeyMetronomeFirstBeatSound"

    /**
     * Lets the user pick the first beat sound; choosing a row previews it, and Use saves it.
     */
    private fun showFirstBeatDialog() {
        // Labels are the sound names in the same order, so the dialog's row index matches the
        // soundNames index.
        val soundChoices: Array<CharSequence> =
            Array(soundNames.size) { soundNames[it] }

        // With no saved value the default is the second to last sound; with five sounds that is
        // index 3.
        val selectedOption = activityViewModel.preferences.getInt(
            settingKeyFirstBeat,
            soundNames.size - 2
        )

        // Mutable box that the row listener updates and the Use listener reads, so both lambdas
        // share the latest choice.
        val selected = Ref.IntRef()
        // Starts at the saved index, so pressing Use without tapping a row saves the same choice
        // again.
        selected.element = selectedOption

        val soundName = Ref.ObjectRef<String>()
        soundName.element = ""

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.first_beat_sound))
            .setSingleChoiceItems(
                soundChoices,
                selectedOption,
                { dialog: DialogInterface, which: Int ->
                    selected.element = which
                    // Rebuilds the asset path from the name, e.g. click becomes
                    // sounds/metronome/click.mp3.
                    soundName.element = "sounds/metronome/" + soundNames[selected.element] + ".mp3"
                    // Previews the tapped row right away; nothing is saved until Use is pressed.
                    playSound(soundName.element)
                }
            )
            .setNegativeButton(resources.getString(R.string.cancel),
                this::ignoreFirstBeatDialog
            )
            .setPositiveButton(resources.getString(R.string.use),
                { dialog: DialogInterface, which: Int ->

                    val textView = binding.sectionOneTitle
                    // Updates this one label directly instead of calling updateLabels.
                    textView.text = String.format("%s", soundChoices[selected.element])

                    val preferences: SharedPreferences = activityViewModel.preferences
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // hold the new index, so a later read sees it.
                    preferences.edit().putInt(settingKeyFirstBeat, selected.element).apply()

                    val soundManager = SoundManager.getInstance()
                    // Passes the chosen file path to SoundManager under the first beat sound id.
                    soundManager.loadSound(requireContext(), SoundManager.SoundId.METRONOME_FIRST_MAIN_BEAT, "sounds/metronome/" + soundNames[selected.element] + ".mp3")
                }
            )
            .show()
    }

    /**
     * Used as the Cancel listener; the dialog closes on the button press and the saved choice
     * stays unchanged.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun ignoreFirstBeatDialog(dialog: DialogInterface, which: Int) {
        // cancelled
    }


    // MetronomeFlashingType
    @Suppress("PrivatePropertyName")
    private val settingKeyFlashingRate = "settingKeyMetronomeFlashingType"

    private fun showFlashingTypeDialog() {

        // One row per MetronomeFlashingType entry, labelled by its string resource.
        val flashingOptions = MetronomeFlashingType.entries.size
        val choices: Array<CharSequence> =
            Array(flashingOptions) { getString(MetronomeFlashingType.entries[it].stringResId) }

        // The saved value is a position in MetronomeFlashingType.entries, so that list must keep
        // its order.
        val selectedRate = activityViewModel.preferences.getInt(
            settingKeyFlashingRate,
            MetronomeFlashingType.FirstMainBeat.ordinal
        )

        val selected = Ref.IntRef()
        selected.element = selectedRate

        // Unlike the sound dialogs, tapping a row here only records the choice; nothing plays.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.flashing_rate))
            .setSingleChoiceItems(
                choices,
                selectedRate,
                { dialog: DialogInterface, which: Int ->
                    selected.element = which
                }
            )
            .setNegativeButton(resources.getString(R.string.cancel), this::ignoreDialog)
            .setPositiveButton(
                resources.getString(R.string.use),
                { dialog: DialogInterface, which: Int ->
                    binding.sectionTwoTitle.text = String.format("%s", choices[selected.element])
                    val preferences: SharedPreferences = activityViewModel.preferences
                    // Stores the entry's position, which updateLabels turns back into a
                    // MetronomeFlashingType.
                    preferences.edit().putInt(settingKeyFlashingRate, selected.element).apply()
                }
            )
            .show()
    }

    /**
     * Cancel listener for the flashing type dialog; it does nothing, so the saved value is kept.
     */
    private fun ignoreDialog(dialog: DialogInterface, which: Int) {
        // cancelled
    }


    // SoundId.METRONOME_MAIN_BEAT
    @Suppress("PrivatePropertyName")
    private val settingKeyMainBeat = "settingKeyMetronomeMainBeatSound"

    /**
     * Same flow as showFirstBeatDialog, using the main beat key, label and sound id.
     */
    private fun showMainBeatDialog() {
        val soundChoices: Array<CharSequence> =
            Array(soundNames.size) { soundNames[it] }

        // Defaults to the last sound; with five sounds that is index 4, one past the first beat
        // default of 3.
        val selectedOption = activityViewModel.preferences.getInt(settingKeyMainBeat, soundNames.size - 1)
        val selected = Ref.IntRef()
        selected.element = selectedOption

        val soundName = Ref.ObjectRef<String>()
        soundName.element = ""

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.main_beat_sound))
            .setSingleChoiceItems(soundChoices, selectedOption,
                { dialog: DialogInterface, which: Int ->
                    selected.element = which
                    soundName.element = "sounds/metronome/" + soundNames[selected.element] + ".mp3"
                    playSound(soundName.element)
                }
            )
            .setNegativeButton(resources.getString(R.string.cancel), { dialog: DialogInterface, which: Int ->
            })
            .setPositiveButton(
                resources.getString(R.string.use),
                { dialog: DialogInterface, which: Int ->

                    binding.sectionThreeTitle.text = String.format("%s", soundChoices[selected.element])

                    val preferences: SharedPreferences = activityViewModel.preferences
                    preferences.edit().putInt(settingKeyMainBeat, selected.element).apply()

                    val soundManager = SoundManager.getInstance()
                    soundManager.loadSound(requireContext(), SoundManager.SoundId.METRONOME_MAIN_BEAT, "sounds/metronome/" + soundNames[selected.element] + ".mp3")
                }
            )
            .show()
    }


    // SoundId.METRONOME_SUB_BEAT
    @Suppress("PrivatePropertyName")
    private val settingKeySubBeat = "settingKeyMetronomeSubdivisionBeatSound"

    /**
     * Same flow as showFirstBeatDialog, using the subdivision key, label and sound id.
     */
    private fun showSubdivisionDialog() {
        val soundChoices: Array<CharSequence> =
            Array(soundNames.size) { soundNames[it] }

        // Same default as the first beat: the second to last sound.
        val selectedOption = activityViewModel.preferences.getInt(settingKeySubBeat, soundNames.size - 2)
        val selected = Ref.IntRef()
        selected.element = selectedOption

        val soundName = Ref.ObjectRef<String>()
        soundName.element = ""

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.subdivision_beat_sound))
            .setSingleChoiceItems(soundChoices, selectedOption,
                { dialog: DialogInterface, which: Int ->
                    selected.element = which
                    soundName.element = "sounds/metronome/" + soundNames[selected.element] + ".mp3"
                    playSound(soundName.element)
                }
            )
            .setNegativeButton(resources.getString(R.string.cancel), { dialog: DialogInterface, which: Int ->
            })
            .setPositiveButton(
                resources.getString(R.string.use),
                { dialog: DialogInterface, which: Int ->

                    binding.sectionFourTitle.text = String.format("%s", soundChoices[selected.element])

                    val preferences: SharedPreferences = activityViewModel.preferences
                    preferences.edit().putInt(settingKeySubBeat, selected.element).apply()

                    val soundManager = SoundManager.getInstance()
                    // Registers the choice under the subdivision sound id.
                    soundManager.loadSound(requireContext(), SoundManager.SoundId.METRONOME_SUB_BEAT, "sounds/metronome/" + soundNames[selected.element] + ".mp3")
                }
            )
            .show()
    }



    // Flashing enabled
    @Suppress("PrivatePropertyName")
    private val settingKeyFlashing = "settingKeyMetronomeIsEnabledFlashing"
    /**
     * Saves the switch state, then refreshes every label, which also enables or dims the flashing
     * type row.
     */
    private fun setFlashingEnabled(isEnabled: Boolean) {
        val preferences: SharedPreferences = activityViewModel.preferences
        preferences.edit().putBoolean(settingKeyFlashing, isEnabled).apply()
        // isChecked is set to the value just saved, so the switch does not change again and its
        // listener does not fire a second time.
        updateLabels()
    }


    /**
     * Play an audio sound one time by path within the assets directory.
     */
    private fun playSound(soundPath: String) {
        try {
            // Returns the player to the idle state so a new data source can be set, even while a
            // sound is still playing.
            mediaPlayer.reset()

            // The asset's offset and length within the package file are passed, so the player
            // reads only this sound.
            requireContext().assets.openFd(soundPath).let{fd ->
                mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                // MediaPlayer lets the caller close the descriptor once setDataSource has
                // returned.
                fd.close()
            }

            // Synchronous prepare on the calling thread; start must come after it.
            mediaPlayer.prepare()
            mediaPlayer.isLooping = false
            mediaPlayer.start()
        } catch (e: Exception) {
            // Any failure, including a missing asset, is printed and the preview is skipped.
            e.printStackTrace()
        }
    }


    private fun updateLabels() {
        // Get the current settings from shared preferences and apply them to the UI
        val isChecked: Boolean = activityViewModel.preferences.getBoolean(settingKeyFlashing, false)
        // Reads the flashing state from storage; it is false when nothing is saved.
        binding.switchControl.isChecked = isChecked

        binding.sectionTwo.let {
            it.isEnabled = isChecked
            // Dims the flashing type row to half opacity and disables its clicks while flashing is
            // off.
            it.alpha = if (isChecked) 1.0F else 0.5F
        }

        // First Beat Sound
        val firstBeatIndex = activityViewModel.preferences.getInt(settingKeyFirstBeat, soundNames.size - 2)
        binding.sectionOneTitle.let{
            it.text = String.format("%s", soundNames[firstBeatIndex])
        }

        // Main Beat Sound
        val mainBeatIndex = activityViewModel.preferences.getInt(settingKeyMainBeat, soundNames.size - 1)
        binding.sectionThreeTitle.let{
            it.text = String.format("%s", soundNames[mainBeatIndex])
        }

        // Subdivision Beat Sound
        val subdivisionBeatIndex = activityViewModel.preferences.getInt(settingKeySubBeat, soundNames.size - 2)
        binding.sectionFourTitle.let{
            it.text = String.format("%s", soundNames[subdivisionBeatIndex])
        }

        // Flashing rate settings
        val rateIndex = activityViewModel.preferences.getInt(settingKeyFlashingRate, 0)
        val rate = MetronomeFlashingType.entries[rateIndex]
        binding.sectionTwoTitle.text = String.format("%s", getString(rate.stringResId))
    }

    private fun initUI() {
        // Toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon leads to the metronome screen.
        binding.toolbar.setNavigationOnClickListener(this::navigateToSettings)
        // Bound to the view lifecycle at RESUMED, so the menu items show only while this screen is
        // resumed and are removed when its view is destroyed.
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.metronome_settings_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Pops the back stack and returns true to mark the item handled; other items
                    // return false and are left to other handlers.
                    R.id.action_reset_metronome_settings -> {
                        findNavController().popBackStack()
                        true
                    }
                    else -> false
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Settings
        binding.sectionOne.setOnClickListener(this::onFirstBeatClick)
        binding.sectionThree.setOnClickListener(this::onMainBeatClick)
        binding.sectionFour.setOnClickListener(this::onSubdivisionBeatClick)
        // Attached before updateLabels sets isChecked, so if the switch's current state differs
        // from the saved value, that call fires this listener and writes the same value back.
        binding.switchControl.setOnCheckedChangeListener(this::onFlashingToggled)
        binding.sectionTwo.setOnClickListener(this::onFlashingTypeClick)

        updateLabels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because initUI reads its views through binding.
        binding = SettingsBinding.inflate(inflater, container, false)

        // Let the sensor pick any orientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        // Must come before initUI, whose updateLabels looks up each label by index in soundNames.
        loadSoundNames()
        initUI()

        return binding.root
    }

}
