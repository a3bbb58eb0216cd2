/*
 * Collects the views of a settings layout as public final fields: a SeekArc, hour, minute and
 * second NumberPickers with labels, a toolbar, a RecyclerView, a text input, an ImageButton,
 * images, text views, a guideline, linear layouts and a CoordinatorLayout. A subclass maps the
 * inflated tree and passes the twenty-five views through the protected constructor in its
 * parameter order. Callers obtain an instance through the static inflate methods; the
 * three-argument one passes a null component on, and the four-argument one has the data binding
 * library inflate a fixed layout and return it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.triggertrap.seekarc.SeekArc;

public abstract class SeekArcSettingsBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageButton closeButton;

  public final CoordinatorLayout rootLayout;

  public final LinearLayout bottomLayout;

  public final View dividerView;

  public final Guideline guideline;

  public final ImageView iconImage;

  public final RecyclerView itemList;

  public final TextView titleText;

  public final MaterialToolbar toolbar;

  public final TextView hoursLabel;

  public final NumberPicker hoursPicker;

  public final NumberPicker minutesPicker;

  public final TextView minutesLabel;

  public final ImageView menuImage;

  public final NumberPicker secondsPicker;

  public final TextView secondsLabel;

  public final ImageView playImage;

  public final SeekArc seekArc;

  public final LinearLayout pickerLayout;

  public final TextView subtitleText;

  public final TextView statusText;

  public final TextInputEditText nameInput;

  public final TextView valueText;

  public final LinearLayout containerLayout;

  /**
   * The parameter order differs from the field order and is what subclasses must follow; e.g.
   * seekArc is the fifteenth view and toolbar the twenty-fourth.
   */
  protected SeekArcSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, View dividerView, Button actionButton, CoordinatorLayout rootLayout,
      TextView titleText,
      RecyclerView itemList, ImageView iconImage, TextView subtitleText, Guideline guideline,
      TextView hoursLabel,
      NumberPicker hoursPicker, TextView minutesLabel, NumberPicker minutesPicker,
      ImageButton closeButton, SeekArc seekArc,
      LinearLayout pickerLayout, TextView secondsLabel, NumberPicker secondsPicker,
      ImageView playImage, TextView statusText,
      TextView valueText, TextInputEditText nameInput, LinearLayout containerLayout,
      MaterialToolbar toolbar, ImageView menuImage) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0.
    // Every view below is stored unchanged, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.hoursLabel = hoursLabel;
    this.hoursPicker = hoursPicker;
    this.minutesLabel = minutesLabel;
    this.menuImage = menuImage;
    this.minutesPicker = minutesPicker;
    this.secondsLabel = secondsLabel;
    this.secondsPicker = secondsPicker;
    this.playImage = playImage;
    this.seekArc = seekArc;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.nameInput = nameInput;
    this.containerLayout = containerLayout;
    this.pickerLayout = pickerLayout;
  }

  /**
   * Use this form when no binding component is needed; it behaves like the four-argument form with
   * null.
   */
  @NonNull
  public static SeekArcSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up, but no component is handed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SeekArcSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false with a non-null root only borrows
    // its layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131558518, root, attachToRoot, component);
  }
}
