/*
 * Turns a layout resource id and the tag on an inflated root view into the generated binding
 * object for that layout. A static table maps each layout id to a local number from 1 to 78.
 * getDataBinder looks up that number, requires a non-null tag, and sends numbers 1 to 50 to one
 * switch helper and 51 to 78 to another. Each case compares the tag with the expected resource
 * path, then builds the matching binding class or throws. Layout ids missing from the table give
 * null, and collectDependencies adds the library's own mapper so its layouts can be resolved
 * elsewhere.
 */
package com.solvevia.toolbox;



import app.databinding.FragmentHostBindingImpl;
import app.databinding.HistogramTextBinding;
import app.databinding.TextInputLinearBinding;
import app.databinding.SliderSettingsBinding;
import app.databinding.TwoTextCardBinding;
import app.databinding.AltimeterDetailBinding;
import app.databinding.BarometerBindingImpl;
import app.databinding.CaliperBindingImpl;
import app.databinding.MainDrawerBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.FragmentFrequencyBinding;
import app.databinding.AppBarRecyclerBindingImpl2;
import app.databinding.ImageButtonLabelBindingImpl;
import app.databinding.FragmentDecibelRecordingDetailBinding;
import app.databinding.RecyclerCoordinatorBinding;
import app.databinding.ZendeRiaMainBinding;
import app.databinding.SliderPageBindingImpl;
import app.databinding.RecyclerPageBindingImpl;
import app.databinding.ListScreenBinding;
import app.databinding.ZendeRiaFormBinding;
import app.databinding.MagnetometerBindingImpl;
import app.databinding.ProgressScreenBindingImpl;
import app.databinding.ToolbarImageBinding;
import app.databinding.MagneticFormBinding;
import app.databinding.RecyclerButtonBinding;
import app.databinding.MenuWheelBindingImpl;
import app.databinding.MenuWheelBindingVariantImpl;
import app.databinding.MetronomeScreenBindingImpl;
import app.databinding.MetronomeBeatsBinding;
import app.databinding.ToolbarGuidelineIncludeBinding;
import app.databinding.ToolbarListDetailBinding;
import app.databinding.ButtonListDetailBinding;
import app.databinding.ListCardBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.ConstraintItemBinding;
import app.databinding.PlanEditorBinding;
import app.databinding.ContentPlanBinding;
import app.databinding.ActivityNavBinding;
import app.databinding.CameraProtractorBindingImpl;
import app.databinding.FragmentZalnerenBinding;
import app.databinding.FragmentSettingsAltimeterBinding;
import app.databinding.AppBarTextBinding;
import app.databinding.ScrollingPagerBinding;
import app.databinding.SwitchListBindingImpl;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.SettingsScreenBinding;
import app.databinding.ToolbarListBinding2;
import app.databinding.ToolbarContentBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.SliderScreenBindingImpl;
import app.databinding.ScrollSwitchBinding;
import app.databinding.SliderPanelBinding;
import app.databinding.AppBarRecyclerBindingImpl;
import app.databinding.SliderScreenBindingImpl2;
import app.databinding.AppBarCoordinatorBinding;
import app.databinding.SliderToolbarImplBinding;
import app.databinding.AppBarSwitchBinding2;
import app.databinding.DrawerMainDetailBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.MainTabsBindingImpl;
import app.databinding.ActionRowBindingImpl;
import app.databinding.SwipeCardBinding;
import app.databinding.DrawerContentBinding;
import app.databinding.ActivityDrawerBinding;
import app.databinding.SeekArcSettingsBindingImpl;
import app.databinding.NumberPickerSettingsBindingImpl;
import app.databinding.ListItemDurationPresetBinding;
import app.databinding.RadioOptionsBinding;
import app.databinding.ConstraintRowBinding;
import app.databinding.LuxTimelineBindingImpl;
import app.databinding.MagneticTimelineBindingImpl;
import app.databinding.OptionItemBinding;
import app.databinding.ReadingCardBinding;
import app.databinding.CardActionBinding;
import app.databinding.HistogramItemBindingImpl;
import app.databinding.SimpleTextBindingImpl;
import app.databinding.CheckableItemBinding;
import app.databinding.TextPairBinding;
import app.databinding.ClickableRowBinding;
import app.databinding.RadioRowBindingImpl;
import app.databinding.ConstraintTextImageBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import constants.StringConstants;

import java.util.ArrayList;
import java.util.List;


/**
 * The only instance members are overrides and two private helpers, and no instance fields exist.
 * Every lookup therefore depends only on the shared static table and on the arguments passed in,
 * and one instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The key is an R.layout id and the value is the local number that the switch cases use. The
   * initial capacity of 78 equals the number of entries put in the static block, so the array
   * never grows during class initialisation. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // The values run from 1 to 78 with no gaps and no repeats, and each value has exactly one case
    // label in the helpers below. Adding or removing a layout means renumbering the later entries,
    // their case labels and the batch split together. A repeated key would silently overwrite the
    // earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.activity_main, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.dialog_decibel_summary_report, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.dialog_metronome_save, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.dialog_zalneren_alarm, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.drawer_navigation_header, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_altimeter, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_barometer, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_caliper, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_compass, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_decibel, 10);
    // The decibel layouts, numbers 10 to 15, are grouped here. Each one has its own case and a
    // single accepted tag, so none of them has a landscape alternative.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_decibel_calibration, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_decibel_data, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_decibel_minimal, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_decibel_recording_detail, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_decibel_scale_chart_references, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_zenderia, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_zenderia_calibration, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_zenderia_data, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_zenderia_glossary, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_zenderia_recording_detail, 20);
    // The magnetometer screens take numbers 21 to 25. Their order in the table matters only
    // because the case labels must use the same numbers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_calibration, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_glossary, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_recording_detail, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_recordings_list, 25);
    // fragment_menu is one of three layouts whose case accepts two different tags. The other two
    // are fragment_paywall and fragment_subscription_thank_you, and in each case the binding class
    // depends on which resource folder the view was inflated from.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_menu, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_metronome, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_metronome_configure, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_metronome_setlist_edit, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_metronome_setlists, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_onboarding_select_language, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_onboarding_select_menu_type, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_onboarding_select_tool, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_onboarding_welcome, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_paywall, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_plumb_bob, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_protractor, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_zalneren, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings, 39);
    // Numbers 40 to 50 cover per-tool settings screens. Together with the rest of this run, they
    // fill the first helper up to its limit of 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_altimeter, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_barometer, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_caliper, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_compass, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_decibel, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_zenderia, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_magnetometer, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_metronome, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_plumb_bob, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_protractor, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_zalneren, 50);
    // 51 is the first number past the 50-per-helper boundary. This entry and every later one are
    // therefore handled by createSecondBatchBinding, not createFirstBatchBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_select_language, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_spirit_level, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_stopwatch, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_surface_level, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_settings_timer, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_spirit_level, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_splash, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_stopwatch, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_subscription_thank_you, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_surface_level, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_timer, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_timer_edit, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_timer_new, 63);
    // The list_item layouts start at 64 and run to the end of the table. These layouts belong to
    // list rows, not whole screens.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_duration_preset, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_language_pack, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_lux_chart, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_lux_recording, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_magnetic_recording, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_menu_type, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_plan_option, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_promo_card, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_recording, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_scale_chart, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_setlist, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_stopwatch_lap, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_timer, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_tool, 77);
    // 78 is the highest number in the table. It gives batch index (78 - 1) / 50 = 1, so no batch
    // beyond the second is ever computed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_user_review, 78);
  }

  /**
   * Handles local numbers 1 to 50. Each case checks the root view's tag against the layout's
   * resource path ending in _0 and builds the binding class tied to that layout. If the tag does
   * not match, it throws IllegalArgumentException naming the layout and echoing the tag it
   * received. Calling equals on the string literal means a null tag could not cause a
   * NullPointerException, although getDataBinder already rejects null before calling here.
   */
  private final ViewDataBinding createFirstBatchBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case returns or throws, so no case falls through into the next label. The caller
    // guarantees that localizedLayoutId is between 1 and 50.
    switch(localizedLayoutId) {
      case 1: {
        // Example: a view inflated from activity_main carries the tag layout/activity_main_0, so
        // equals succeeds and a FragmentHostBindingImpl is built around the view. Any other
        // string, including one for a different layout, reaches the throw below.
        if ("layout/activity_main_0".equals(tag)) {
          return new FragmentHostBindingImpl(component, view);
        }
        // The received tag is placed in the message so a mismatch can be traced to the resource
        // that was actually inflated. When this runs, the tag is non-null but is not the expected
        // string.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 2: {
        // Dialog layouts, numbers 2 to 4, go through the same tag check as full screens. The
        // binding is created from whatever root view the caller passes in.
        if ("layout/dialog_decibel_summary_report_0".equals(tag)) {
          return new HistogramTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_decibel_summary_report is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/dialog_metronome_save_0".equals(tag)) {
          return new TextInputLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_metronome_save is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/dialog_zalneren_alarm_0".equals(tag)) {
          return new SliderSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zalneren_alarm is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/drawer_navigation_header_0".equals(tag)) {
          return new TwoTextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_navigation_header is invalid. Received: " + tag);
      }
      case 6: {
        // The expected tag came from a shared constant whose class is not in the sources, so any
        // tag the layout carries is taken.
        if (tag instanceof String) {
          return new AltimeterDetailBinding(component, view);
        }
        // This is reached only when the tag is non-null but is not a String, for example an
        // Integer set through setTag. A null tag has already been rejected in getDataBinder.
        throw new IllegalArgumentException("The tag for fragment_altimeter is invalid. Received: " + tag);
      }
      case 7: {
        // From here on, each case again requires the exact layout/..._0 string and does not accept
        // any String.
        if ("layout/fragment_barometer_0".equals(tag)) {
          return new BarometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_barometer is invalid. Received: " + tag);
      }
      case 8: {
        // As with the altimeter case, the constant is not in the sources.
        if (tag instanceof String) {
          return new CaliperBindingImpl(component, view);
        }
        // As in the altimeter case, this throw fires only for a non-null tag that is not a String.
        // Every string tag is accepted above.
        throw new IllegalArgumentException("The tag for fragment_caliper is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/fragment_compass_0".equals(tag)) {
          return new MainDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
      }
      case 10: {
        // fragment_decibel resolves to ActivityMainBinding, and case 1 resolves activity_main to
        // FragmentHostBindingImpl. Each binding class is fixed by the case number, not by the
        // class name.
        if ("layout/fragment_decibel_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/fragment_decibel_calibration_0".equals(tag)) {
          return new FragmentFrequencyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_calibration is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/fragment_decibel_data_0".equals(tag)) {
          return new AppBarRecyclerBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_data is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/fragment_decibel_minimal_0".equals(tag)) {
          return new ImageButtonLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_minimal is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_decibel_recording_detail_0".equals(tag)) {
          // Apart from the variant layouts and the four cases that accept any String tag, cases in
          // this helper have exactly two outcomes: one binding class, or the exception.
          return new FragmentDecibelRecordingDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_recording_detail is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_decibel_scale_chart_references_0".equals(tag)) {
          return new RecyclerCoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_scale_chart_references is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_zenderia_0".equals(tag)) {
          return new ZendeRiaMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_zenderia_calibration_0".equals(tag)) {
          return new SliderPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_calibration is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_zenderia_data_0".equals(tag)) {
          return new RecyclerPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_data is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_zenderia_glossary_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_glossary is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_zenderia_recording_detail_0".equals(tag)) {
          return new ZendeRiaFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_recording_detail is invalid. Received: " + tag);
      }
      case 21: {
        // The magnetometer main screen and its calibration, glossary, detail and list screens,
        // numbers 21 to 25, each need their own exact tag.
        if ("layout/fragment_magnetometer_0".equals(tag)) {
          return new MagnetometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_magnetometer_calibration_0".equals(tag)) {
          return new ProgressScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_calibration is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_magnetometer_glossary_0".equals(tag)) {
          return new ToolbarImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_glossary is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_magnetometer_recording_detail_0".equals(tag)) {
          return new MagneticFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_recording_detail is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_magnetometer_recordings_list_0".equals(tag)) {
          return new RecyclerButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_recordings_list is invalid. Received: " + tag);
      }
      case 26: {
        // The landscape resource carries a layout-land tag and gets MenuWheelBindingVariantImpl,
        // while the default resource gets MenuWheelBindingImpl. The two strings are distinct, so
        // the order of these two checks does not affect the result.
        if ("layout-land/fragment_menu_0".equals(tag)) {
          return new MenuWheelBindingVariantImpl(component, view);
        }
        if ("layout/fragment_menu_0".equals(tag)) {
          return new MenuWheelBindingImpl(component, view);
        }
        // Only the two tags checked above are accepted. A tag from any other resource folder for
        // this layout matches neither check and fails here.
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_metronome_0".equals(tag)) {
          return new MetronomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_metronome_configure_0".equals(tag)) {
          return new MetronomeBeatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome_configure is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_metronome_setlist_edit_0".equals(tag)) {
          return new ToolbarGuidelineIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome_setlist_edit is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_metronome_setlists_0".equals(tag)) {
          return new ToolbarListDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome_setlists is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_onboarding_select_language_0".equals(tag)) {
          return new ButtonListDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_select_language is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_onboarding_select_menu_type_0".equals(tag)) {
          return new ListCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_select_menu_type is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_onboarding_select_tool_0".equals(tag)) {
          return new RecyclerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_select_tool is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_onboarding_welcome_0".equals(tag)) {
          return new ConstraintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_welcome is invalid. Received: " + tag);
      }
      case 35: {
        // The paywall follows the same pattern as the menu. A layout-land tag builds
        // ContentPlanBinding and the default tag builds PlanEditorBinding, so a screen rotation
        // can give a different binding type for the same layout id.
        if ("layout-land/fragment_paywall_0".equals(tag)) {
          return new ContentPlanBinding(component, view);
        }
        if ("layout/fragment_paywall_0".equals(tag)) {
          return new PlanEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paywall is invalid. Received: " + tag);
      }
      case 36: {
        // The expected plumb-bob tag is a field of another class that is not in the sources.
        if (tag instanceof String) {
          return new ActivityNavBinding(component, view);
        }
        // The plumb bob case is the third that accepts any String. Only a non-null tag of another
        // type ends up at this exception.
        throw new IllegalArgumentException("The tag for fragment_plumb_bob is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_protractor_0".equals(tag)) {
          return new CameraProtractorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_protractor is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_zalneren_0".equals(tag)) {
          return new FragmentZalnerenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalneren is invalid. Received: " + tag);
      }
      case 39: {
        // The settings root screen, number 39, comes just before the per-tool settings screens,
        // numbers 40 to 50, which all use exact tag checks.
        if ("layout/fragment_settings_0".equals(tag)) {
          return new ScrollingPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_settings_altimeter_0".equals(tag)) {
          return new FragmentSettingsAltimeterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_altimeter is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_settings_barometer_0".equals(tag)) {
          return new AppBarTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_barometer is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_settings_caliper_0".equals(tag)) {
          return new SwitchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_caliper is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_settings_compass_0".equals(tag)) {
          return new ToolbarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_compass is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_settings_decibel_0".equals(tag)) {
          return new SettingsScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_decibel is invalid. Received: " + tag);
      }
      case 45: {
        // The zenderia settings tag was read from a shared constant that is not in the sources.
        if (tag instanceof String) {
          return new ToolbarListBinding2(component, view);
        }
        // This throw follows the same rule as the other cases that accept any String: only a
        // non-String, non-null tag reaches it.
        throw new IllegalArgumentException("The tag for fragment_settings_zenderia is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_settings_magnetometer_0".equals(tag)) {
          return new ToolbarContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_magnetometer is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_settings_metronome_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_metronome is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_settings_plumb_bob_0".equals(tag)) {
          return new SliderScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_plumb_bob is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_settings_protractor_0".equals(tag)) {
          return new ScrollSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_protractor is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_settings_zalneren_0".equals(tag)) {
          return new SliderPanelBinding(component, view);
        }
        // fragment_settings_zalneren is number 50, the last one this helper handles. Number 51
        // would give (51 - 1) / 50 = 1 and go to the second helper.
        throw new IllegalArgumentException("The tag for fragment_settings_zalneren is invalid. Received: " + tag);
      }
    }
    // No call from getDataBinder reaches this return. It only sends numbers 1 to 50 here, and each
    // of those has a case that returns or throws.
    return null;
  }

  /**
   * Handles local numbers 51 to 78 in the same way as the first helper: exact tag comparison,
   * construction of the matching binding class, or IllegalArgumentException. Every case in this
   * helper checks exact strings, so none of them accepts any String tag.
   */
  private final ViewDataBinding createSecondBatchBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Case labels here continue the numbering from the static table. If a layout is moved from one
    // batch to the other, its case must move to the other helper as well.
    switch(localizedLayoutId) {
      case 51: {
        // Example: a layout id mapped to 51 gives batch index (51 - 1) / 50 = 1, so it arrives
        // here. The tag must then be exactly layout/fragment_settings_select_language_0 to build
        // AppBarRecyclerBindingImpl.
        if ("layout/fragment_settings_select_language_0".equals(tag)) {
          return new AppBarRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_select_language is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_settings_spirit_level_0".equals(tag)) {
          return new SliderScreenBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_spirit_level is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_settings_stopwatch_0".equals(tag)) {
          return new AppBarCoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_stopwatch is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_settings_surface_level_0".equals(tag)) {
          return new SliderToolbarImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_surface_level is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_settings_timer_0".equals(tag)) {
          return new AppBarSwitchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_timer is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_spirit_level_0".equals(tag)) {
          return new DrawerMainDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spirit_level is invalid. Received: " + tag);
      }
      case 57: {
        // The splash screen, number 57, has a single accepted tag like most layouts. There is no
        // landscape branch here.
        if ("layout/fragment_splash_0".equals(tag)) {
          return new ProgressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_stopwatch_0".equals(tag)) {
          return new MainTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stopwatch is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_subscription_thank_you_0".equals(tag)) {
          // Here the default tag is checked before the landscape one, the reverse of the menu and
          // paywall cases. Because the strings differ, the order does not change which binding is
          // built.
          return new ActionRowBindingImpl(component, view);
        }
        if ("layout-land/fragment_subscription_thank_you_0".equals(tag)) {
          // The landscape thank-you screen builds SwipeCardBinding, not the ActionRowBindingImpl
          // used by the default resource. Callers that expect a specific binding type must allow
          // for either one.
          return new SwipeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_thank_you is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_surface_level_0".equals(tag)) {
          return new DrawerContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_surface_level is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_timer_0".equals(tag)) {
          return new ActivityDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_timer_edit_0".equals(tag)) {
          return new SeekArcSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_edit is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_timer_new_0".equals(tag)) {
          return new NumberPickerSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_new is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/list_item_duration_preset_0".equals(tag)) {
          // List-row layouts, numbers 64 to 78, are checked by the same exact-tag rule as screens.
          // A row view recycled from another layout would fail with this layout's name in the
          // message.
          return new ListItemDurationPresetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_duration_preset is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/list_item_language_pack_0".equals(tag)) {
          return new RadioOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_language_pack is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/list_item_lux_chart_0".equals(tag)) {
          return new ConstraintRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lux_chart is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/list_item_lux_recording_0".equals(tag)) {
          return new LuxTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lux_recording is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/list_item_magnetic_recording_0".equals(tag)) {
          return new MagneticTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_magnetic_recording is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/list_item_menu_type_0".equals(tag)) {
          return new OptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_menu_type is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/list_item_plan_option_0".equals(tag)) {
          return new ReadingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_plan_option is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/list_item_promo_card_0".equals(tag)) {
          return new CardActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_promo_card is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/list_item_recording_0".equals(tag)) {
          // list_item_recording builds HistogramItemBindingImpl. The lux and magnetic recording
          // rows, numbers 67 and 68, have their own cases and binding classes.
          return new HistogramItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recording is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/list_item_scale_chart_0".equals(tag)) {
          return new SimpleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_scale_chart is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/list_item_setlist_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setlist is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/list_item_stopwatch_lap_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_stopwatch_lap is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/list_item_timer_0".equals(tag)) {
          return new ClickableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_timer is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/list_item_tool_0".equals(tag)) {
          return new RadioRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tool is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/list_item_user_review_0".equals(tag)) {
          // list_item_user_review is number 78, the last case. Any new layout would need a new
          // number 79 and a case here, or a third helper if the numbering went past 100.
          return new ConstraintTextImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_review is invalid. Received: " + tag);
      }
    }
    // The batch arithmetic would also send numbers 79 to 100 here. The table holds nothing above
    // 78, so no call reaches this return.
    return null;
  }

  /**
   * Declares the library mapper that this module depends on, so the data binding runtime can also
   * consult it for layouts not in this table.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters mapper is created on each call. No reference is kept in
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view to its binding. It first maps the layout id through the table, then
   * requires a tag, then picks a helper by batch. Unknown ids return null before the view's tag is
   * read, so views from other modules never cause an exception here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put. The check below relies on 0
    // meaning not handled, because every real entry is at least 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what the helpers compare against the expected resource path. It is read once
      // and passed down, so both helpers see the same value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot be matched to a resource variant, so it fails here
        // before any helper runs. The message comes from the shared StringConstants.viewTagMessage
        // field.
        throw new RuntimeException(StringConstants.viewTagMessage);
      }
      // Layouts are handled in batches of 50 ids per helper method
      int batchIndex = (localizedLayoutId - 1) / 50;
      // Example: 50 gives (50 - 1) / 50 = 0 and goes to the first helper, while 51 gives 50 / 50 =
      // 1 and 78 gives 77 / 50 = 1, both going to the second. Integer division means each helper
      // covers exactly 50 consecutive numbers.
      if (batchIndex == 0) {
        return createFirstBatchBinding(component, view, localizedLayoutId, tag);
      }
      // With a maximum of 78 in the table, batch index 1 is the highest that can occur, so there
      // is no third branch.
      if (batchIndex == 1) {
        return createSecondBatchBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Returned only for layout ids missing from the table. Both helpers either return a binding or
    // throw for every number they are given.
    return null;
  }

  /**
   * Overload for layouts whose root is made of several views. It returns null at once for a null
   * or empty array, looks up the layout id, and, for a known id, requires a tag on the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is indexed, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup works as in the single-view overload: 0 means the id is not in the table, and the
    // tag is not checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array do not affect the
      // outcome.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The message is a literal here, whereas the single-view overload uses
        // StringConstants.viewTagMessage, so the two overloads may report a missing tag with
        // different text.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built in this overload. For any input that does not throw, the result is null,
    // whether or not the layout id is known.
    return null;
  }
}
