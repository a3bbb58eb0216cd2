/*
 * Drives a metronome screen: it keeps tempo, time signature, note value, subdivision and flash
 * settings in an activity-scoped MetronomeState, draws them in refreshUi, and plays clicks from a
 * main-thread Handler loop in which playTick re-posts tickRunnable after each note's delay.
 * Settings reach the screen through preference LiveData observers and the handlers in the
 * companion object, which the listener classes built in initUI receive as entry points. A keypad
 * overlay lets the user type a BPM, which applyTypedBpm clamps and writes back to preferences.
 * Setlists are stored through a repository that loadSetlists must create before observeSetlist can
 * follow its count.
 */
package com.solvevia.toolbox.metronome

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.metronome.listeners.Accent
import app.metronome.listeners.MusicBeat
import app.metronome.listeners.MetronomeState
import app.metronome.listeners.NoteTables
import app.metronome.listeners.NoteValue
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.custom_controls.KeypadView
import com.solvevia.toolbox.database.metronome.SetlistDatabase
import com.solvevia.toolbox.metronome.views.TempoWheelView
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.MetronomeFlashingType
import com.solvevia.toolbox.utilities.SoundManager
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.showConfirmDialog
import app.databinding.MetronomeScreenBinding
import app.databinding.TwoTextBinding2
import app.databinding.TextInputEditBinding
import app.metronome.dialog.MetronomeSettingsSheet
import app.metronome.listeners.DialogClickDelegate
import app.metronome.listeners.DialogDismissDelegate
import app.metronome.listeners.DialogItemDelegate
import app.metronome.listeners.FragmentRunDelegate
import app.metronome.listeners.FragmentRunDelegateN
import app.metronome.listeners.MetronomeFragmentClickListener
import app.metronome.listeners.MetronomeFragmentMenuListener
import app.metronome.listeners.MetronomeFragmentResetListener
import app.metronome.listeners.MetronomeFragmentRunnable
import app.metronome.listeners.MetronomeFragmentTapListener
import app.metronome.listeners.MetronomeFragmentToggleListener
import app.metronome.listeners.ValueDelegateH
import app.metronome.listeners.ValueDelegateI
import app.metronome.listeners.ValueDelegateJ
import app.metronome.listeners.ValueDelegateK
import app.metronome.listeners.ValueDelegateL
import app.metronome.listeners.ValueDelegateM
import app.metronome.listeners.ValueDelegateO
import app.metronome.listeners.ValueDelegateP
import app.metronome.listeners.ViewClickDelegate
import app.metronome.listeners.ViewClickDelegateD
import app.metronome.listeners.ViewClickDelegateE
import app.metronome.listeners.ViewClickDelegateF
import app.metronome.listeners.ViewClickDelegateG
import app.metronome.listeners.ViewOptionDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.solvevia.toolbox.database.metronome.SetlistInfo
import database.setlist.SetlistRepository
import viewmodel.ActivityViewModel
import java.util.Locale

/**
 * Fragment that hosts the metronome screen, receives keypad presses from KeypadView and learns
 * when the keypad's slide animation ends.
 */
class MetronomeFragment: Fragment(), KeypadView.KeyPressListener, Animation.AnimationListener
{

    // ViewBinding
    private lateinit var binding: MetronomeScreenBinding

    // Keypad
    private var overlayView: KeypadView? = null
    // True while the text in titleText is a value the next key press should replace rather than
    // extend; showOverlay sets it and onKeyPressed clears it.
    private var isResultShown = false

    // Activity Scope ViewModels
    private val activityViewModel: ActivityViewModel by activityViewModels()
    // Both view models are scoped to the activity, so tempo, running state and tap times outlive
    // this fragment's view and are shared with any other fragment of the same activity that
    // requests them.
    private val viewModel: MetronomeState by activityViewModels()

    // Runnables
    private var handler = Handler(Looper.getMainLooper())
    // The runnable that playTick re-posts for each next note; start and stop remove it first so at
    // most one pending tick is queued on the main-thread handler.
    private var tickRunnable = FragmentRunDelegate(this)


    /**
     * --------------------------------------------------------------------------------------------
     * UI Actions
     * --------------------------------------------------------------------------------------------
     */

    private fun openSettingsScreen()
    {
        // Navigate only while the metronome is the current destination, so a repeated tap during a
        // transition does not push the action from the wrong screen.
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.metronome)
        {
            val action = MetronomeDirections.actionToSettings()
            findNavController().navigate(action)

            // The analytics event is logged only when the navigation actually happened.
            Firebase.analytics.logEvent("metronome_btn_settings") {}
        }
    }

    private fun toggleMetronome()
    {
        // Running state lives in the view model, so the same button both starts and stops.
        if (viewModel.running)
        {
            stopMetronome()
        }
        else
        {
            startMetronome()
        }

        Firebase.analytics.logEvent("metronome_btn_start_stop") {}
    }

    private fun registerTap()
    {
        // Milliseconds since the previous tap; on the very first tap lastTapTime may be far in the
        // past, which makes this gap too long and resets the sequence.
        val currentTap = System.currentTimeMillis() - viewModel.lastTapTime
        // Longest accepted gap: one beat at the first entry of NoteTables.bpmValues, e.g. 2000 ms
        // if that entry were 30 BPM.
        val longestTapPeriod = 60f * 1000 / NoteTables.bpmValues.first()

        // A gap within range extends the current tap sequence; a longer gap discards it, and the
        // tap then only serves as the start point for the next gap.
        if (currentTap <= longestTapPeriod)
        {
            viewModel.tapTimes.add(currentTap)

            // Only calculate and change the BPM after 3 taps have been entered.
            if (viewModel.tapTimes.size >= 3)
            {
                viewModel.tapTimes.sort()

                // Get the mean BPM
                val newBPM = (60f * 1000f / viewModel.tapTimes.average()).toInt()
                // Worked example: gaps of 480, 500 and 520 ms average to 500 ms, so 60000 / 500
                // gives 120 BPM; the result is truncated by toInt and not clamped here.
                viewModel.tempo = newBPM
                binding.titleText.text = "${newBPM}"
                binding.tempoWheelView.setBPM(newBPM)
            }
        }
        else
        {
            // The gap itself is not stored, so after a pause three fresh gaps (four taps) are
            // needed before the tempo changes again.
            viewModel.tapTimes.clear()
        }

        // Remember the time of this tap for the next one
        viewModel.lastTapTime = System.currentTimeMillis()
    }


    private fun showConfigureDialog()
    {
        // Create and show the bottom sheet dialog
        val bottomSheetDialogFragment = MetronomeSettingsSheet()
        // The sheet is shown on the activity's fragment manager, not this fragment's child
        // manager.
        bottomSheetDialogFragment.show(requireActivity().supportFragmentManager, "MetronomeConfigureDialogFragment")

        Firebase.analytics.logEvent("metronome_btn_configure") {}
    }

    private fun animateOverlay(down: Boolean)
    {
        // Sliding down moves the keypad from one divider height below into place; sliding up
        // reverses it, and only that exit animation reports its end to this fragment.
        val startHeight = if (down) binding.dividerBottom.height.toFloat() else 0f
        val endHeight = if (down) 0f else binding.dividerBottom.height.toFloat()
        val animate = TranslateAnimation(0f, 0f, startHeight, endHeight)
        animate.duration = 300L
        animate.fillBefore = true
        animate.fillAfter = true
        // onAnimationEnd reacts to this exit slide, so the listener is attached only when hiding
        // the keypad.
        if (!down) animate.setAnimationListener(this)

        overlayView?.startAnimation(animate)
    }

    private fun startMetronome()
    {
        viewModel.running = true

        // Removing first prevents a second tick loop when start is called while one is already
        // pending, e.g. from onResume.
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, 0)

        refreshUi()
    }

    private fun stopMetronome()
    {
        viewModel.running = false

        // Dropping the pending tick ends the loop; playTick also stops re-posting once running is
        // false.
        handler.removeCallbacks(tickRunnable)

        refreshUi()
    }

    private fun refreshUi()
    {
        binding.titleText.text = "${viewModel.tempo}"

        binding.tempoWheelView.apply {
            setBPM(viewModel.tempo)
        }

        // Time signature label as beats over note value, e.g. 3 beats with NoteEighth reads "3/8";
        // any other note value shows the beat count with a dash.
        binding.resetButton.text =
            when (viewModel.noteValue)
            {
                NoteValue.NoteWhole ->          String.format(Locale.getDefault(), "%d/1",  viewModel.beatsPerMeasure)
                NoteValue.NoteHalf ->           String.format(Locale.getDefault(), "%d/2",  viewModel.beatsPerMeasure)
                NoteValue.NoteQuarter ->        String.format(Locale.getDefault(), "%d/4",  viewModel.beatsPerMeasure)
                NoteValue.NoteEighth ->         String.format(Locale.getDefault(), "%d/8",  viewModel.beatsPerMeasure)
                NoteValue.NoteSixteenth ->      String.format(Locale.getDefault(), "%d/16", viewModel.beatsPerMeasure)
                NoteValue.NoteThirtySecond ->   String.format(Locale.getDefault(), "%d/32", viewModel.beatsPerMeasure)
                else ->                         String.format("%s/-", viewModel.beatsPerMeasure)
            }

        // One primary beat per beat in the bar, the first accented and the rest normal; each
        // carries the summed duration of the note value's volume table, so with 4 beats the
        // primary bar has 4 entries.
        val list: ArrayList<MusicBeat> = ArrayList()
        val count = viewModel.beatsPerMeasure
        for (b in 1 .. count)
        {
            // The !! requires that NoteTables.noteVolumes has an entry for every note value the
            // view model can hold.
            val duration = NoteTables.noteVolumes[viewModel.noteValue]!!.sumOf { it.beatDuration }
            val accent = if (b == 1) Accent.Accented else Accent.Normal
            list.add(MusicBeat(accent, duration))
        }

        binding.beatsViewPrimary.setBeatList(list)

        var noteSymbolText = ""
        // The grouping index must lie within the note value's groupings; onNoteTypeSelected and
        // onPatternSelected clamp it before calling here.
        NoteTables.noteGroupings[viewModel.noteValue]!![viewModel.subdivisionIndex].forEach {
            noteSymbolText += NoteTables.noteSymbols[it]
        }

        binding.decrementButton.text = noteSymbolText

        val secondaryBarList: ArrayList<MusicBeat> = ArrayList()
        // The secondary bar concatenates the volume entries of every symbol in the chosen
        // grouping, so its length is the number of sub-notes per main beat that playTick steps
        // through.
        for (symbol in NoteTables.noteGroupings[viewModel.noteValue]!![viewModel.subdivisionIndex])
        {
            NoteTables.noteVolumes[symbol]!!.forEach {
                secondaryBarList.add(it)
            }
        }
        binding.beatsViewSecondary.setBeatList(secondaryBarList)

        binding.playButton.background = ContextCompat.getDrawable(requireContext(), if (!viewModel.running) R.drawable.button_green else R.drawable.button_red)
        binding.playButton.setImageResource(if (!viewModel.running) R.drawable.ic_play else R.drawable.ic_stop)

        // The flash surface is hidden entirely when visual cues are off, so flashBeat has no
        // visible effect then.
        binding.contentView.visibility = if (!viewModel.flashEnabled) View.GONE else View.VISIBLE
    }

    /**
     * --------------------------------------------------------------------------------------------
     * Keypad Overlay
     * --------------------------------------------------------------------------------------------
     */

    private fun removeOverlay()
    {
        // The keypad is detached from whatever parent holds it and the reference cleared, which
        // lets showOverlay create a new one next time.
        overlayView?.parent?.apply {
            (this as ViewGroup).removeView(overlayView)
        }
        overlayView = null
    }

    private fun showOverlay()
    {
        // Guard against stacking a second keypad over one already shown.
        if (overlayView != null) return

        // Marks the current BPM text as replaceable, so the first digit typed starts a new number
        // instead of appending.
        isResultShown = true

        // The keypad is sized to the bottom divider and told the toolbar height, matching the area
        // it slides over.
        overlayView = KeypadView(
            this.requireContext(),
            0,
            binding.dividerBottom.width,
            binding.dividerBottom.height,
            binding.toolbar.height,
            0
        )
        overlayView!!.setListener(this)

        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        overlayView?.layoutParams = params

        (binding.dividerBottom as ViewGroup).addView(overlayView)

        // Slide in and bring the keypad above the divider's other children so it receives touches.
        animateOverlay(true)
        overlayView?.bringToFront()
    }

    private fun applyTypedBpm()
    {
        animateOverlay(false)

        // The typed text in titleText is the input; the keypad writes into it directly.
        val strBPM = binding.titleText.text.toString()
        val parsedBPM = try
        {
            // Clamp to the span of the tempo markings, e.g. with a span of 20 to 250 a typed 999
            // becomes 250 and 5 becomes 20.
            Integer.parseInt(strBPM).coerceIn(NoteTables.tempoMarkings.first().first, NoteTables.tempoMarkings.last().second)
        }
        catch (e: NumberFormatException)
        {
            // Empty or non-numeric text falls back to the lowest marked tempo.
            NoteTables.tempoMarkings.first().first
        }

        binding.titleText.text = String.format(Locale.getDefault(), "%d", parsedBPM)

        // Only the preference is written here; the view model's tempo changes through the BPM
        // preference observer registered in observePreferences.
        activityViewModel.preferences.edit().putInt("settingKeyMetronomeBpm", parsedBPM).apply()
    }

    /**
     * --------------------------------------------------------------------------------------------
     * UI Animations
     * --------------------------------------------------------------------------------------------
     */

    private fun flashBeat(beatSymbol: Accent, beatLength: Long)
    {
        // Colour by accent: accented and normal beats use their beat colours, silent beats become
        // transparent.
        binding.contentView.background =
            when (beatSymbol)
            {
                Accent.Accented ->  ContextCompat.getDrawable(requireContext(), R.color.colorBeatMaxAccented)
                Accent.Normal ->    ContextCompat.getDrawable(requireContext(), R.color.colorBeatNormal)
                Accent.Silent ->    ContextCompat.getDrawable(requireContext(), R.color.transparent)
            }

        // Fade from 0.75 opacity to nothing over the given length; fillAfter keeps the surface
        // invisible until the next flash starts.
        val animation = AlphaAnimation(0.75f, 0.0f)
        animation.duration = beatLength
        animation.fillAfter = true
        binding.contentView.alpha = 0.75f
        binding.contentView.startAnimation(animation)
    }

    /**
     * --------------------------------------------------------------------------------------------
     * UI Helper Functions
     * --------------------------------------------------------------------------------------------
     */

    private fun initUI()
    {
        // Setup the toolbar menu
        val menuHost = requireActivity()
        // The menu provider is tied to the view lifecycle and the RESUMED state, so its items
        // appear only while this screen is resumed and go away with the view.
        menuHost.addMenuProvider(object : MenuProvider
        {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
            {
                menuInflater.inflate(R.menu.app_bar_menu_metronome, menu)
                // The paywall entry is hidden for premium users; onPremiumChanged keeps it in step
                // later.
                binding.toolbar.menu.findItem(R.id.action_paywall).isVisible = !activityViewModel.isPremium()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean
            {
                return when (menuItem.itemId)
                {
                    R.id.action_settings ->
                    {
                        openSettingsScreen()
                        true
                    }

                    R.id.action_paywall ->
                    {
                        (activity as MainActivity).showPaywall()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        // Setup the navigation button: open the drawer or the tool wheel, depending on the menu type
        binding.toolbar.setNavigationOnClickListener(ViewOptionDelegate(this, binding))

        // The navigation drawer
        val menuType = (activity as MainActivity).getLastUsedToolLayoutId()
        binding.navigationView.setCheckedItem(menuType)
        // The listener receives the current tool's id so that selecting the same tool again does
        // not reload it.
        binding.navigationView.setNavigationItemSelectedListener(MetronomeFragmentMenuListener(menuType, this, binding))

        // The navigation header
        val header = TwoTextBinding2.bind(binding.navigationView.getHeaderView(0))
        header.titleView.text = getString(R.string.app_name)
        header.subtitleView.text = String.format("%s %s", getString(R.string.toolbox), "4.0.2")

        // Taps on the BPM title are handled by MetronomeFragmentTapListener.
        binding.titleText.setOnClickListener(MetronomeFragmentTapListener(this))

        binding.beatsViewPrimary.apply {
            setBeatHeight(dpToPx(requireContext(), 20f))
        }
        binding.beatsViewPrimary.setOnClickListener(ViewClickDelegateD(this))

        binding.beatsViewSecondary.apply {
            setBeatHeight(dpToPx(requireContext(), 15f))
        }
        binding.beatsViewSecondary.setOnClickListener(ViewClickDelegateG(this))

        binding.tempoWheelView.apply {
            // The wheel gets the same BPM table and tempo markings that tap tempo and typed input
            // use for their limits.
            setTempoValues(NoteTables.bpmValues)
            setTempoMarkings(NoteTables.tempoMarkings)
            setOnTempoWheelViewEventListener(object: TempoWheelView.OnBpmChangeListener {
                override fun onBpmChanged(value: Int)
                {
                    activityViewModel.preferences.edit().putInt("settingKeyMetronomeBpm", value).apply()
                    // A BPM chosen on the wheel discards any tap sequence so later taps do not
                    // average with gaps from before the change.
                    viewModel.tapTimes.clear()
                }
            })
        }

        binding.incrementButton.setOnClickListener(MetronomeFragmentToggleListener(this))
        binding.menuButton.setOnClickListener(ViewClickDelegateE(this))
        binding.tapButton.setOnClickListener(ViewClickDelegate(this))
        binding.playButton.setOnClickListener(ViewClickDelegateF(this))
        binding.resetButton.setOnClickListener(MetronomeFragmentResetListener(this))
        binding.decrementButton.setOnClickListener(MetronomeFragmentClickListener(this))

        // Sync the tempo wheel with the BPM once the layout has settled
        Handler(Looper.getMainLooper()).postDelayed(MetronomeFragmentRunnable(binding, this), 100)

        refreshUi()
    }

    /**
     * --------------------------------------------------------------------------------------------
     * ViewModel Observers
     * --------------------------------------------------------------------------------------------
     */

    private fun observePreferences()
    {
        // Hide the paywall menu item for premium users
        activityViewModel.preferences.booleanLiveData("settingKeyIsPremium", false).observe(viewLifecycleOwner, ValueDelegateI(this)::invoke)

        // Resume the BPM
        activityViewModel.preferences.intLiveData("settingKeyMetronomeBpm", 90).observe(viewLifecycleOwner, ValueDelegateJ(this)::invoke)

        // Resume the Sig Over
        activityViewModel.preferences.intLiveData("settingKeyMetronomeBeat", 4).observe(viewLifecycleOwner, ValueDelegateH(this)::invoke)

        // Resume the Note selection and keep the grouping index within the note's groupings
        activityViewModel.preferences.intLiveData("settingKeyMetronomeNote", NoteValue.NoteQuarter.ordinal).observe(viewLifecycleOwner, ValueDelegateL(this)::invoke)

        // Resume the Note grouping (subdivision) selection
        activityViewModel.preferences.intLiveData("settingKeyMetronomeSubdivisionIndex", 0).observe(viewLifecycleOwner, ValueDelegateM(this)::invoke)

        // Resume the Visual Cue state
        activityViewModel.preferences.booleanLiveData("settingKeyMetronomeIsEnabledFlashing", false).observe(viewLifecycleOwner, ValueDelegateO(this)::invoke)

        // Resume the Visual Cue type
        activityViewModel.preferences.intLiveData("settingKeyMetronomeFlashingType", MetronomeFlashingType.FirstMainBeat.ordinal).observe(viewLifecycleOwner, ValueDelegateP(this)::invoke)
    }

    // Relies on loadSetlists having set setlistRepository; if it is still null the safe calls
    // register no observer.
    private fun observeSetlist()
    {
        // Keep the setlist count in sync with the database
        viewModel.setlistRepository?.count?.asLiveData()?.observe(viewLifecycleOwner, ValueDelegateK(this)::invoke)
    }

    private fun loadSetlists()
    {
        // Load the setlists
        viewModel.dao = SetlistDatabase.getDatabase(requireContext()).setlistDao()
        // The repository is built from the DAO just stored, so the !! holds as long as these two
        // lines stay in this order.
        viewModel.setlistRepository = SetlistRepository(viewModel.dao!!)
    }


    /**
     * --------------------------------------------------------------------------------------------
     * Metronome Logic
     * --------------------------------------------------------------------------------------------
     */

    private fun playTick()
    {
        if (viewModel.running)
        {
            // If the sub-note just played was the last of its group, the next sub-note opens a new
            // main beat, so the primary bar advances too.
            val isMainBeat = binding.beatsViewSecondary.isLastBeat()
            if (isMainBeat) binding.beatsViewPrimary.advancePlayingBeat()
            // Advancing before the delay is computed makes the delay that of the note now playing:
            // at 120 BPM a sub-note of duration 1 out of a total of 2 waits 60000 / 120 * 1 / 2 =
            // 250 ms; tempo is raised to at least 1 to avoid dividing by zero.
            binding.beatsViewSecondary.advancePlayingBeat()

            // The delay for the note now playing: its share of the whole beat duration at the current BPM
            val currentNoteDelay = 60000f / viewModel.tempo.coerceAtLeast(1) * binding.beatsViewSecondary.playingBeat.beatDuration / binding.beatsViewSecondary.totalBeatsDuration

            if (isMainBeat)
            {
                // Play a click unless the beat is silent
                if (binding.beatsViewPrimary.playingBeat.beatType != Accent.Silent)
                {
                    if (binding.beatsViewPrimary.playingBeatIndex == 0)
                    {
                        // First main beat of the bar
                        SoundManager.getInstance().playSound(SoundManager.SoundId.METRONOME_FIRST_MAIN_BEAT)

                        if (viewModel.flashEnabled)
                        {
                            // The flash lasts 200 ms at most but never longer than the note, e.g.
                            // a 125 ms note flashes for 125 ms.
                            flashBeat(Accent.Accented, 200L.coerceAtMost(currentNoteDelay.toLong()))
                        }
                    }
                    else
                    {
                        // Other main beats flash only when using the every main beat flashing type
                        SoundManager.getInstance().playSound(SoundManager.SoundId.METRONOME_MAIN_BEAT)

                        // The bar's first beat always flashes when cues are on; other main beats
                        // flash only with the EveryMainBeat type.
                        if (viewModel.flashEnabled && viewModel.flashingType == MetronomeFlashingType.EveryMainBeat)
                        {
                            flashBeat(Accent.Normal, 200L.coerceAtMost(currentNoteDelay.toLong()))
                        }
                    }
                }
            }
            else
            {
                // Sub-notes click only when marked normal; accented and silent sub-notes are not
                // sounded here.
                if (binding.beatsViewSecondary.playingBeat.beatType == Accent.Normal)
                {
                    SoundManager.getInstance().playSound(SoundManager.SoundId.METRONOME_SUB_BEAT)
                }
            }

            // Re-posting keeps the loop going; once running is false nothing is posted and the
            // metronome stops.
            handler.postDelayed(tickRunnable, currentNoteDelay.toLong())
        }
    }

    /**
     * --------------------------------------------------------------------------------------------
     * UI Action
     * --------------------------------------------------------------------------------------------
     */

    private fun navigateToSetlists()
    {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.metronome)
        {
            val action = MetronomeDirections.actionToSetlists()
            findNavController().navigate(action)
        }
    }

    private fun showSaveDialog()
    {
        // Non-premium users may keep two setlists at most; from the second one on the paywall
        // prompt replaces the save dialog.
        if (!activityViewModel.isPremium() && viewModel.setlistCount >= 2)
        {
            showConfirmDialog(requireActivity(), getString(R.string.paywall_locked_title), getString(R.string.paywall_locked_setlist_message), DialogClickDelegate(this))
            return
        }

        // Stops playback so the saved settings are not heard changing while the dialog is open.
        stopMetronome()

        // Show the save dialog
        val binding = TextInputEditBinding.inflate(LayoutInflater.from(requireContext()))

        // Tempos below the first marking take its label, tempos above the last take the last
        // label, and tempos in between take the marking whose range contains them.
        val marking = if (viewModel.tempo < NoteTables.tempoMarkings.first().first)
            NoteTables.tempoMarkings.first().third
        else if (viewModel.tempo > NoteTables.tempoMarkings.last().second)
            NoteTables.tempoMarkings.last().third
        else
            NoteTables.tempoMarkings.firstOrNull {
                // The !! requires the markings to cover every tempo between the first lower bound
                // and the last upper bound without gaps.
                it.first <= viewModel.tempo && it.second >= viewModel.tempo
            }!!.third

        binding.secondText.text = String.format("%s BPM (%s)", viewModel.tempo, marking)

        binding.thirdText.text =
            when (viewModel.noteValue)
            {
                NoteValue.NoteWhole ->          String.format(Locale.getDefault(), "%d/1",  viewModel.beatsPerMeasure)
                NoteValue.NoteHalf ->           String.format(Locale.getDefault(), "%d/2",  viewModel.beatsPerMeasure)
                NoteValue.NoteQuarter ->        String.format(Locale.getDefault(), "%d/4",  viewModel.beatsPerMeasure)
                NoteValue.NoteEighth ->         String.format(Locale.getDefault(), "%d/8",  viewModel.beatsPerMeasure)
                NoteValue.NoteSixteenth ->      String.format(Locale.getDefault(), "%d/16", viewModel.beatsPerMeasure)
                NoteValue.NoteThirtySecond ->   String.format(Locale.getDefault(), "%d/32", viewModel.beatsPerMeasure)
                else ->                         String.format("%s/-", viewModel.beatsPerMeasure)
            }

        var noteSymbolText = ""
        NoteTables.noteGroupings[viewModel.noteValue]!![viewModel.subdivisionIndex].forEach {
            noteSymbolText += NoteTables.noteSymbols[it]
        }
        binding.firstText.text = noteSymbolText

        // Not cancelable, so the dialog closes only through Cancel or Save, and Save hands the
        // input binding and marking on to saveSetlist.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.metronome_save_set))
            .setView(binding.root)
            .setCancelable(false)
            .setNegativeButton(resources.getString(R.string.button_cancel), DialogDismissDelegate())
            .setPositiveButton(resources.getString(R.string.button_save), DialogItemDelegate(this, binding, marking))

        dialog.show()

        Firebase.analytics.logEvent("metronome_btn_save_ask") {}
    }

    private fun onPaywallConfirm()
    {
        (activity as MainActivity).showPaywall()
        Firebase.analytics.logEvent("paywall_from_metro_exceed_setlists") {}
    }

    private fun saveSetlist(binding: TextInputEditBinding, marking: String)
    {
        (activity as? MainActivity)?.playScreenTransitionAnimation()

        // Fall back to a name built from the tempo marking when none was typed
        val name = if (binding.inputEdit.text?.length == 0)
            "Setlist $marking"
        else
            binding.inputEdit.text.toString()

        // A setlist stores name, tempo, beats per bar, note value and grouping index, the same
        // values refreshUi displays.
        val set = SetlistInfo(
            name,
            viewModel.tempo,
            viewModel.beatsPerMeasure,
            viewModel.noteValue,
            viewModel.subdivisionIndex)

        // Save the setlist asynchronously
        activityViewModel.viewModelScope.launch(Dispatchers.Default) {
            // The insert runs on the default dispatcher in the activity's view model scope, so it
            // finishes even if this view is destroyed; with no repository nothing is saved.
            viewModel.setlistRepository?.insert(set)
        }

        Firebase.analytics.logEvent("metronome_btn_save_yes") {}
    }

    /**
     * --------------------------------------------------------------------------------------------
     * Keypad Listener
     * --------------------------------------------------------------------------------------------
     */

    override fun onKeyPressed(key: String)
    {
        // Done applies the typed value and slides the keypad away instead of editing the text.
        if (key === "Done")
        {
            applyTypedBpm()
            return
        }

        // The first key after the keypad opens clears the shown BPM through a recursive "C" press,
        // e.g. BPM 120 then key "9" yields "9" rather than "1209".
        if (isResultShown)
        {
            isResultShown = false
            onKeyPressed(("C"))
        }

        // If user presses CLC, reset the display
        val newText = if (key === "C")
        {
            binding.titleText.text = "0"
            ""
        }
        else
        {
            // Digits and dots pass through appendDigit, which may return the old text unchanged to
            // reject the key.
            appendDigit(key, binding.titleText.text.toString())
        }

        binding.titleText.text = "$newText"
    }

    private fun appendDigit(key: String, old: String): String
    {
        if (isResultShown)
        {
            // The shown value is replaced by the new input
            return ""
        }

        if (key == ".")
        {
            // A leading dot becomes "0.", and a second dot is ignored.
            if (old.isEmpty())
            {
                // User pressed dot (.) first
                isResultShown = false
                return "0."
            }
            if (old.indexOf(".") != -1)
            {
                // There is already a dot
                return old
            }
        }
        else if (old == "0")
        {
            // Replaced first zero (0) with other than a dot (.)
            return key
        }

        // Length limits apply only to digits added to existing text: with no dot, once three
        // leading digits are present further digits are rejected, e.g. "123" plus "4" stays "123".
        if (key != "." && old != "")
        {
            val dotIndex = old.indexOf(".")
            if (dotIndex != -1)
            {
                // There is a dot in the expression
                val decimalPlaces = old.length - dotIndex - 1
                if (decimalPlaces >= 0)
                {
                    // No digits are added after the dot
                    return old
                }
            }
            else
            {
                // Limit 999 on this input if there is no decimal (.)
                var count = 0
                for (c in old)
                {
                    // Counts the run of leading characters from '0' to '9'; ':' is the character
                    // right after '9'.
                    if (c < '0' || c >= ':') break
                    count++
                }
                if (count >= 3)
                {
                    return old
                }
            }
        }

        // Good to go
        isResultShown = false
        return old + key
    }

    /**
     * --------------------------------------------------------------------------------------------
     * Android Lifecycle
     * --------------------------------------------------------------------------------------------
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflate the layout for this fragment
        binding = MetronomeScreenBinding.inflate(inflater, container, false)
        // The screen is locked to portrait, following the sensor between the two portrait
        // orientations.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // initUI runs before the observers are attached; its refreshUi draws from the view model
        // as it stands.
        initUI()
        loadSetlists()
        observePreferences()
        // observeSetlist must follow loadSetlists, which creates the repository it observes.
        observeSetlist()

        return binding.root
    }

    override fun onPause()
    {
        super.onPause()

        // Leaving the screen stops playback and clears the running flag in the view model.
        stopMetronome()
    }

    override fun onResume()
    {
        super.onResume()

        // startMetronome removes any pending tick before posting a new one, so resuming never runs
        // two tick loops.
        if (viewModel.running)
        {
            startMetronome()
        }
    }

    /**
     * --------------------------------------------------------------------------------------------
     * Animation Listener
     * --------------------------------------------------------------------------------------------
     */

    override fun onAnimationStart(animation: Animation)
    {
    }

    override fun onAnimationEnd(animation: Animation)
    {
        if (animation is TranslateAnimation)
        {
            // Posting defers the work until after this animation callback has returned.
            overlayView?.post(FragmentRunDelegateN(this))
        }
    }

    override fun onAnimationRepeat(animation: Animation)
    {
    }

    /**
     * --------------------------------------------------------------------------------------------
     * Handlers (app.metronome.listeners): each one calls its member here
     * --------------------------------------------------------------------------------------------
     */

    companion object
    {
        // Static entry points for the listener classes: each forwards to a member of the given
        // fragment so those classes need no access to its private state.
        @JvmStatic
        fun onBpmSettled(fragment: MetronomeFragment) = fragment.playTick()

        @JvmStatic
        fun bindBpm(binding: MetronomeScreenBinding, fragment: MetronomeFragment) = binding.tempoWheelView.setBPM(fragment.viewModel.tempo)

        @JvmStatic
        fun removeOverlay(fragment: MetronomeFragment) = fragment.removeOverlay()

        @JvmStatic
        fun onOverlayRequested(fragment: MetronomeFragment, view: View) = fragment.showOverlay()

        @JvmStatic
        fun onOverlayTap(fragment: MetronomeFragment, view: View) = fragment.registerTap()

        @JvmStatic
        fun onSaveClick(fragment: MetronomeFragment, view: View) = fragment.showSaveDialog()

        @JvmStatic
        fun onSetlistsClick(fragment: MetronomeFragment, view: View) = fragment.navigateToSetlists()

        @JvmStatic
        fun onStartClick(fragment: MetronomeFragment, view: View) = fragment.toggleMetronome()

        @JvmStatic
        fun onConfigureClick(fragment: MetronomeFragment, view: View) = fragment.showConfigureDialog()

        // The flashing, settings and add entry points all open the same configure sheet.
        @JvmStatic
        fun onFlashingClick(fragment: MetronomeFragment, view: View) = fragment.showConfigureDialog()

        @JvmStatic
        fun onSettingsClick(fragment: MetronomeFragment, view: View) = fragment.showConfigureDialog()

        @JvmStatic
        fun onAddClick(fragment: MetronomeFragment, view: View) = fragment.showConfigureDialog()

        // Open the drawer or the tool wheel, depending on the menu type
        @JvmStatic
        fun onMenuClick(fragment: MetronomeFragment, binding: MetronomeScreenBinding, view: View)
        {
            // The menu type is read from preferences on each tap, defaulting to the wheel.
            val menuTypeIndex = fragment.activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)
            // The stored index must be a valid MenuType ordinal, or the entries lookup throws.
            if (MenuType.entries[menuTypeIndex] == MenuType.Drawer)
            {
                binding.drawerLayout.open()
            }
            else
            {
                fragment.findNavController().navigate(R.id.menuFragment)
            }
        }

        @JvmStatic
        fun onMenuItemSelected(menuType: Int, fragment: MetronomeFragment, binding: MetronomeScreenBinding, menuItem: MenuItem): Boolean
        {
            // Switch to another tool
            if (menuType != menuItem.order && menuItem.order in ToolListItem.Protractor.ordinal until ToolListItem.Settings.ordinal)
            {
                (fragment.activity as MainActivity).showToolPage(menuItem.order, ToolListItem.Metronome.ordinal)
                menuItem.isChecked = true
                binding.drawerLayout.close()
                return true
            }

            // Items outside the tool range only close the drawer, except Settings, which also
            // navigates to the settings screen.
            if (menuItem.order == ToolListItem.Settings.ordinal)
            {
                fragment.findNavController().navigate(R.id.settings)
            }
            menuItem.isChecked = true
            binding.drawerLayout.close()
            return true
        }

        @JvmStatic
        fun onPremiumChanged(fragment: MetronomeFragment, isPremium: Boolean)
        {
            // The item is looked up with a safe call, so the update does nothing before the menu
            // has been created.
            fragment.binding.toolbar.menu.findItem(R.id.action_paywall)?.isVisible = isPremium == false
        }

        @JvmStatic
        fun onBpmSelected(fragment: MetronomeFragment, bpm: Int)
        {
            fragment.viewModel.tempo = bpm
            fragment.refreshUi()
        }

        @JvmStatic
        fun onBeatsPerBarChanged(fragment: MetronomeFragment, beats: Int)
        {
            fragment.viewModel.beatsPerMeasure = beats
            fragment.refreshUi()
        }

        @JvmStatic
        fun onNoteTypeSelected(fragment: MetronomeFragment, note: Int)
        {
            val viewModel = fragment.viewModel
            viewModel.noteValue = NoteValue.entries[note]
            // A new note value can have fewer groupings, so the grouping index is clamped, e.g.
            // index 3 with only 2 groupings becomes 1.
            viewModel.subdivisionIndex = viewModel.subdivisionIndex.coerceIn(0, NoteTables.noteGroupings[viewModel.noteValue]!!.size - 1)
            fragment.refreshUi()
        }

        @JvmStatic
        fun onPatternSelected(fragment: MetronomeFragment, index: Int)
        {
            // Out-of-range pattern indices are clamped to the current note value's groupings
            // before refreshUi indexes them.
            fragment.viewModel.subdivisionIndex = index.coerceIn(0, NoteTables.noteGroupings[fragment.viewModel.noteValue]!!.size - 1)
            fragment.refreshUi()
        }

        @JvmStatic
        fun onAccentChanged(fragment: MetronomeFragment, isFlashing: Boolean)
        {
            fragment.viewModel.flashEnabled = isFlashing
            fragment.refreshUi()
        }

        @JvmStatic
        fun onFlashingSelected(fragment: MetronomeFragment, type: Int)
        {
            // The type must be a valid MetronomeFlashingType ordinal; no redraw is needed because
            // playTick reads it on each beat.
            fragment.viewModel.flashingType = MetronomeFlashingType.entries[type]
        }

        @JvmStatic
        fun onBeatCountSelected(fragment: MetronomeFragment, count: Int)
        {
            // This count is what showSaveDialog checks against the free setlist limit.
            fragment.viewModel.setlistCount = count
        }

        @JvmStatic
        fun onSaveDialogButton(fragment: MetronomeFragment, dialog: DialogInterface, which: Int) = fragment.onPaywallConfirm()

        @JvmStatic
        fun onDialogDismiss(dialog: DialogInterface, which: Int)
        {
        }

        // The dialog and button arguments are ignored; saving uses only the input binding and the
        // marking computed when the dialog opened.
        @JvmStatic
        fun onSaveConfirm(fragment: MetronomeFragment, binding: TextInputEditBinding, marking: String, dialog: DialogInterface, which: Int) = fragment.saveSetlist(binding, marking)
    }
}
