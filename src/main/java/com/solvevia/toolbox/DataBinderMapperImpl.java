package com.solvevia.toolbox;

import prefs.constants.PreferenceKeys;

import res.constants.TagConstants;

import databinding.ActivityMainBindingImpl;
import databinding.DialogDecibelSummaryReportBindingImpl;
import databinding.DialogMetronomeSaveBindingImpl;
import databinding.DialogSeismometerAlarmBindingImpl;
import databinding.DrawerNavigationHeaderBindingImpl;
import databinding.FragmentAltimeterBindingImpl;
import databinding.FragmentBarometerBindingImpl;
import databinding.FragmentCaliperBindingImpl;
import databinding.FragmentCompassBindingImpl;
import databinding.FragmentDecibelBindingImpl;
import databinding.FragmentDecibelCalibrationBindingImpl;
import databinding.FragmentDecibelDataBindingImpl;
import databinding.FragmentDecibelMinimalBindingImpl;
import databinding.FragmentDecibelRecordingDetailBindingImpl;
import databinding.FragmentDecibelScaleChartReferencesBindingImpl;
import databinding.FragmentLuxmeterBindingImpl;
import databinding.FragmentLuxmeterCalibrationBindingImpl;
import databinding.FragmentLuxmeterDataBindingImpl;
import databinding.FragmentLuxmeterGlossaryBindingImpl;
import databinding.FragmentLuxmeterRecordingDetailBindingImpl;
import databinding.FragmentMagnetometerBindingImpl;
import databinding.FragmentMagnetometerCalibrationBindingImpl;
import databinding.FragmentMagnetometerGlossaryBindingImpl;
import databinding.FragmentMagnetometerRecordingDetailBindingImpl;
import databinding.FragmentMagnetometerRecordingsListBindingImpl;
import databinding.FragmentMenuBindingImpl;
import databinding.FragmentMenuBindingLandImpl;
import databinding.FragmentMetronomeBindingImpl;
import databinding.FragmentMetronomeConfigureBindingImpl;
import databinding.FragmentMetronomeSetlistEditBindingImpl;
import databinding.FragmentMetronomeSetlistsBindingImpl;
import databinding.FragmentOnboardingSelectLanguageBindingImpl;
import databinding.FragmentOnboardingSelectMenuTypeBindingImpl;
import databinding.FragmentOnboardingSelectToolBindingImpl;
import databinding.FragmentOnboardingWelcomeBindingImpl;
import databinding.FragmentPaywallBindingImpl;
import databinding.FragmentPaywallBindingLandImpl;
import databinding.FragmentPlumbBobBindingImpl;
import databinding.FragmentProtractorBindingImpl;
import databinding.FragmentSeismometerBindingImpl;
import databinding.FragmentSettingsAltimeterBindingImpl;
import databinding.FragmentSettingsBarometerBindingImpl;
import databinding.FragmentSettingsBindingImpl;
import databinding.FragmentSettingsCaliperBindingImpl;
import databinding.FragmentSettingsCompassBindingImpl;
import databinding.FragmentSettingsDecibelBindingImpl;
import databinding.FragmentSettingsLuxmeterBindingImpl;
import databinding.FragmentSettingsMagnetometerBindingImpl;
import databinding.FragmentSettingsMetronomeBindingImpl;
import databinding.FragmentSettingsPlumbBobBindingImpl;
import databinding.FragmentSettingsProtractorBindingImpl;
import databinding.FragmentSettingsSeismometerBindingImpl;
import databinding.FragmentSettingsSelectLanguageBindingImpl;
import databinding.FragmentSettingsSpiritLevelBindingImpl;
import databinding.FragmentSettingsStopwatchBindingImpl;
import databinding.FragmentSettingsSurfaceLevelBindingImpl;
import databinding.FragmentSettingsTimerBindingImpl;
import databinding.FragmentSpiritLevelBindingImpl;
import databinding.FragmentSplashBindingImpl;
import databinding.FragmentStopwatchBindingImpl;
import databinding.FragmentSubscriptionThankYouBindingImpl;
import databinding.FragmentSubscriptionThankYouBindingLandImpl;
import databinding.FragmentSurfaceLevelBindingImpl;
import databinding.FragmentTimerBindingImpl;
import databinding.FragmentTimerEditBindingImpl;
import databinding.FragmentTimerNewBindingImpl;
import databinding.ListItemDurationPresetBindingImpl;
import databinding.ListItemLanguagePackBindingImpl;
import databinding.ListItemLuxChartBindingImpl;
import databinding.ListItemLuxRecordingBindingImpl;
import databinding.ListItemMagneticRecordingBindingImpl;
import databinding.ListItemMenuTypeBindingImpl;
import databinding.ListItemPlanOptionBindingImpl;
import databinding.ListItemPromoCardBindingImpl;
import databinding.ListItemRecordingBindingImpl;
import databinding.ListItemScaleChartBindingImpl;
import databinding.ListItemSetlistBindingImpl;
import databinding.ListItemStopwatchLapBindingImpl;
import databinding.ListItemTimerBindingImpl;
import databinding.ListItemToolBindingImpl;
import databinding.ListItemUserReviewBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.internal.client.owhE.TabkrCDu;

import constants.StringConstants;

import java.util.ArrayList;
import java.util.List;

import keypad.constants.KeypadConstants;

/**
 * Maps layout resource ids to generated binding classes. Each known layout gets a dense local id
 * from 1 to 78, and each local id selects one constructor. A view's tag names the layout variant
 * it was inflated from; a tag that doesn't match the expected string for its layout is an error,
 * not a silent fallback.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 78 equals the number of entries put below. SparseIntArray.get returns 0 for a
   * missing key, so 0 must never be used as a local id. Both getDataBinder methods rely on "> 0"
   * meaning "known layout". Keep local ids contiguous from 1, because the batch split in
   * getDataBinder derives the helper from the id's range.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // Each R.layout id must appear once. Putting the same key again overwrites the earlier local
    // id, and that layout would then dispatch to the wrong case.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_calibration, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_glossary, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_recording_detail, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.fragment_magnetometer_recordings_list, 25);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvevia.toolbox.R.layout.list_item_user_review, 78);
  }

  /**
   * Handles local ids 1 to 50, which is batch index 0. Any id outside that range falls out of the
   * switch and returns null. For an id in range, the result is either a new binding or an
   * IllegalArgumentException when the tag doesn't match. Only the tag's equals is used, so a tag
   * of a non-String type never matches and throws.
   */
  private final ViewDataBinding createFirstBatchBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 1: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/dialog_decibel_summary_report_0".equals(tag)) {
          return new DialogDecibelSummaryReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_decibel_summary_report is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/dialog_metronome_save_0".equals(tag)) {
          return new DialogMetronomeSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_metronome_save is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/dialog_zalneren_alarm_0".equals(tag)) {
          return new DialogSeismometerAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zalneren_alarm is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/drawer_navigation_header_0".equals(tag)) {
          return new DrawerNavigationHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_navigation_header is invalid. Received: " + tag);
      }
      case 6: {
        // The expected tag comes from a shared constant here, not a literal. It must equal the tag
        // the inflated altimeter view carries, or every inflation of this layout throws.
        if (KeypadConstants.EXPECTED_TAG.equals(tag)) {
          return new FragmentAltimeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_altimeter is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/fragment_barometer_0".equals(tag)) {
          return new FragmentBarometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_barometer is invalid. Received: " + tag);
      }
      case 8: {
        // As with the altimeter case, the caliper tag must equal this constant exactly. Changing
        // the constant's value breaks binding for this layout only.
        if (PreferenceKeys.EXPECTED_TAG.equals(tag)) {
          return new FragmentCaliperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_caliper is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/fragment_compass_0".equals(tag)) {
          return new FragmentCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/fragment_decibel_0".equals(tag)) {
          return new FragmentDecibelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/fragment_decibel_calibration_0".equals(tag)) {
          return new FragmentDecibelCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_calibration is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/fragment_decibel_data_0".equals(tag)) {
          return new FragmentDecibelDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_data is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/fragment_decibel_minimal_0".equals(tag)) {
          return new FragmentDecibelMinimalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_minimal is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_decibel_recording_detail_0".equals(tag)) {
          return new FragmentDecibelRecordingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_recording_detail is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_decibel_scale_chart_references_0".equals(tag)) {
          return new FragmentDecibelScaleChartReferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decibel_scale_chart_references is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_zenderia_0".equals(tag)) {
          return new FragmentLuxmeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_zenderia_calibration_0".equals(tag)) {
          return new FragmentLuxmeterCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_calibration is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_zenderia_data_0".equals(tag)) {
          return new FragmentLuxmeterDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_data is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_zenderia_glossary_0".equals(tag)) {
          return new FragmentLuxmeterGlossaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_glossary is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_zenderia_recording_detail_0".equals(tag)) {
          return new FragmentLuxmeterRecordingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zenderia_recording_detail is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_magnetometer_0".equals(tag)) {
          return new FragmentMagnetometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_magnetometer_calibration_0".equals(tag)) {
          return new FragmentMagnetometerCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_calibration is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_magnetometer_glossary_0".equals(tag)) {
          return new FragmentMagnetometerGlossaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_glossary is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_magnetometer_recording_detail_0".equals(tag)) {
          return new FragmentMagnetometerRecordingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_recording_detail is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_magnetometer_recordings_list_0".equals(tag)) {
          return new FragmentMagnetometerRecordingsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_magnetometer_recordings_list is invalid. Received: " + tag);
      }
      case 26: {
        // This layout has a landscape variant, so two tags are accepted, each bound to its own
        // class. The tags differ, so the order of the two checks doesn't change the result. Only a
        // tag matching neither reaches the throw.
        if ("layout-land/fragment_menu_0".equals(tag)) {
          return new FragmentMenuBindingLandImpl(component, view);
        }
        if ("layout/fragment_menu_0".equals(tag)) {
          return new FragmentMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_metronome_0".equals(tag)) {
          return new FragmentMetronomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_metronome_configure_0".equals(tag)) {
          return new FragmentMetronomeConfigureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome_configure is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_metronome_setlist_edit_0".equals(tag)) {
          return new FragmentMetronomeSetlistEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome_setlist_edit is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_metronome_setlists_0".equals(tag)) {
          return new FragmentMetronomeSetlistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metronome_setlists is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_onboarding_select_language_0".equals(tag)) {
          return new FragmentOnboardingSelectLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_select_language is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_onboarding_select_menu_type_0".equals(tag)) {
          return new FragmentOnboardingSelectMenuTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_select_menu_type is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_onboarding_select_tool_0".equals(tag)) {
          return new FragmentOnboardingSelectToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_select_tool is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_onboarding_welcome_0".equals(tag)) {
          return new FragmentOnboardingWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_welcome is invalid. Received: " + tag);
      }
      case 35: {
        // Same two-variant rule as fragment_menu. The landscape and default tags each select their
        // own binding class.
        if ("layout-land/fragment_paywall_0".equals(tag)) {
          return new FragmentPaywallBindingLandImpl(component, view);
        }
        if ("layout/fragment_paywall_0".equals(tag)) {
          return new FragmentPaywallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paywall is invalid. Received: " + tag);
      }
      case 36: {
        // The expected plumb-bob tag is a field of another class. Whatever string it holds must
        // equal the view's tag exactly, or this case throws.
        if (TabkrCDu.rTjZcYhJ.equals(tag)) {
          return new FragmentPlumbBobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plumb_bob is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_protractor_0".equals(tag)) {
          return new FragmentProtractorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_protractor is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_zalneren_0".equals(tag)) {
          return new FragmentSeismometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalneren is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_settings_altimeter_0".equals(tag)) {
          return new FragmentSettingsAltimeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_altimeter is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_settings_barometer_0".equals(tag)) {
          return new FragmentSettingsBarometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_barometer is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_settings_caliper_0".equals(tag)) {
          return new FragmentSettingsCaliperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_caliper is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_settings_compass_0".equals(tag)) {
          return new FragmentSettingsCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_compass is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_settings_decibel_0".equals(tag)) {
          return new FragmentSettingsDecibelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_decibel is invalid. Received: " + tag);
      }
      case 45: {
        // The zenderia settings tag is read from a shared constant. Other cases use literals, so
        // keep this constant in step with the layout's tag when renaming.
        if (TagConstants.EXPECTED_TAG.equals(tag)) {
          return new FragmentSettingsLuxmeterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_zenderia is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_settings_magnetometer_0".equals(tag)) {
          return new FragmentSettingsMagnetometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_magnetometer is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_settings_metronome_0".equals(tag)) {
          return new FragmentSettingsMetronomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_metronome is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_settings_plumb_bob_0".equals(tag)) {
          return new FragmentSettingsPlumbBobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_plumb_bob is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_settings_protractor_0".equals(tag)) {
          return new FragmentSettingsProtractorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_protractor is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_settings_zalneren_0".equals(tag)) {
          return new FragmentSettingsSeismometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_zalneren is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Handles local ids 51 to 78, which is batch index 1. Ids 79 to 100 would also route here but
   * fall out of the switch and return null unless a case is added.
   */
  private final ViewDataBinding createSecondBatchBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        if ("layout/fragment_settings_select_language_0".equals(tag)) {
          return new FragmentSettingsSelectLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_select_language is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_settings_spirit_level_0".equals(tag)) {
          return new FragmentSettingsSpiritLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_spirit_level is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_settings_stopwatch_0".equals(tag)) {
          return new FragmentSettingsStopwatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_stopwatch is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_settings_surface_level_0".equals(tag)) {
          return new FragmentSettingsSurfaceLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_surface_level is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_settings_timer_0".equals(tag)) {
          return new FragmentSettingsTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_timer is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_spirit_level_0".equals(tag)) {
          return new FragmentSpiritLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spirit_level is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_stopwatch_0".equals(tag)) {
          return new FragmentStopwatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stopwatch is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_subscription_thank_you_0".equals(tag)) {
          return new FragmentSubscriptionThankYouBindingImpl(component, view);
        }
        // The default tag is checked before the landscape one here, the reverse of the other
        // two-variant cases. Since each check is an exact match, either order gives the same
        // result.
        if ("layout-land/fragment_subscription_thank_you_0".equals(tag)) {
          return new FragmentSubscriptionThankYouBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_thank_you is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_surface_level_0".equals(tag)) {
          return new FragmentSurfaceLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_surface_level is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_timer_0".equals(tag)) {
          return new FragmentTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_timer_edit_0".equals(tag)) {
          return new FragmentTimerEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_edit is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_timer_new_0".equals(tag)) {
          return new FragmentTimerNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_new is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/list_item_duration_preset_0".equals(tag)) {
          return new ListItemDurationPresetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_duration_preset is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/list_item_language_pack_0".equals(tag)) {
          return new ListItemLanguagePackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_language_pack is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/list_item_lux_chart_0".equals(tag)) {
          return new ListItemLuxChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lux_chart is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/list_item_lux_recording_0".equals(tag)) {
          return new ListItemLuxRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_lux_recording is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/list_item_magnetic_recording_0".equals(tag)) {
          return new ListItemMagneticRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_magnetic_recording is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/list_item_menu_type_0".equals(tag)) {
          return new ListItemMenuTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_menu_type is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/list_item_plan_option_0".equals(tag)) {
          return new ListItemPlanOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_plan_option is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/list_item_promo_card_0".equals(tag)) {
          return new ListItemPromoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_promo_card is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/list_item_recording_0".equals(tag)) {
          return new ListItemRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recording is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/list_item_scale_chart_0".equals(tag)) {
          return new ListItemScaleChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_scale_chart is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/list_item_setlist_0".equals(tag)) {
          return new ListItemSetlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_setlist is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/list_item_stopwatch_lap_0".equals(tag)) {
          return new ListItemStopwatchLapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_stopwatch_lap is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/list_item_timer_0".equals(tag)) {
          return new ListItemTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_timer is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/list_item_tool_0".equals(tag)) {
          return new ListItemToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tool is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/list_item_user_review_0".equals(tag)) {
          return new ListItemUserReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_review is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the library's base adapters mapper so layouts and ids from that module resolve
    // alongside this app's own layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids map to 0 and skip straight to the final return null. The view's tag is
    // never read for them, so an untagged view of a foreign layout does not throw here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag throws before any dispatch, so the batch helpers never see a
      // null tag.
      if(tag == null) {
        throw new RuntimeException(StringConstants.NULL_TAG_ERROR);
      }
      // Layouts are handled in batches of 50 ids per helper method
      int batchIndex = (localizedLayoutId - 1) / 50;
      if (batchIndex == 0) {
        return createFirstBatchBinding(component, view, localizedLayoutId, tag);
      }
      if (batchIndex == 1) {
        return createSecondBatchBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layouts, or when a known id lands in a batch with no branch.
    return null;
  }

  /**
   * Overload for layouts whose root is split across several views. Only the first view's tag is
   * consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, a missing tag on the first view throws. The other views in the array are
    // not checked. When the tag is present, this method returns null, as it also does for unknown
    // layouts.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
