/*
 * Holds the views of a layout with hour, minute and second NumberPickers and their labels, a
 * RecyclerView, a text input, a guideline, images, a button and linear layouts, each as a public
 * final field. A subclass maps the inflated tree and passes all eighteen views through the
 * protected constructor. The static inflate methods create the binding: the three-argument form
 * forwards a null component to the four-argument form, which asks the data binding library to
 * inflate a fixed layout and return it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class NumberPickerSettingsBinding extends ViewDataBinding {
  public final NumberPicker minutesPicker;

  public final NumberPicker secondsPicker;

  public final Button actionButton;

  public final ImageView menuImage;

  public final TextView minutesLabel;

  public final TextView titleText;

  public final LinearLayout bottomLayout;

  public final Guideline guideline;

  public final ImageView playImage;

  public final TextView secondsLabel;

  public final RecyclerView itemList;

  public final LinearLayout pickerLayout;

  public final TextView hoursLabel;

  public final NumberPicker hoursPicker;

  public final TextView statusText;

  public final TextInputEditText nameInput;

  public final View dividerView;

  public final LinearLayout containerLayout;

  /**
   * The eighteen views arrive in this order, not the field order, so a subclass must match it
   * position by position; e.g. hoursPicker is seventh and secondsPicker twelfth. Each view is
   * stored unchanged, null included.
   */
  protected NumberPickerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, View dividerView, TextView titleText, RecyclerView itemList,
      Guideline guideline, TextView hoursLabel, NumberPicker hoursPicker, TextView minutesLabel,
      NumberPicker minutesPicker, LinearLayout pickerLayout, TextView secondsLabel,
      NumberPicker secondsPicker, Button actionButton, TextView statusText, ImageView playImage,
      TextInputEditText nameInput, LinearLayout containerLayout, ImageView menuImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minutesPicker = minutesPicker;
    this.secondsPicker = secondsPicker;
    this.actionButton = actionButton;
    this.menuImage = menuImage;
    this.minutesLabel = minutesLabel;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
    this.guideline = guideline;
    this.playImage = playImage;
    this.secondsLabel = secondsLabel;
    this.itemList = itemList;
    this.pickerLayout = pickerLayout;
    this.hoursLabel = hoursLabel;
    this.hoursPicker = hoursPicker;
    this.statusText = statusText;
    this.nameInput = nameInput;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static NumberPickerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up, but no component is handed on
    DataBindingUtil.getDefaultComponent();
    // Behaves exactly like the four-argument form called with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NumberPickerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; component may be
    // null.
    return ViewDataBinding.inflateInternal(inflater, 2131558519, root, attachToRoot, component);
  }
}
