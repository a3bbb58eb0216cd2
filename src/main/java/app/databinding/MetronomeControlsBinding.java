/*
 * Abstract binding for a metronome controls layout, holding sixteen final view references: seven
 * TextViews, four ImageButtons, a BeatsView, two plain Views, a ChipGroup and a LinearLayout. The
 * static inflate overloads inflate the layout resource through ViewDataBinding.inflateInternal and
 * return the concrete subclass the library maps to it, such as MetronomeBeatsBinding. That
 * subclass's constructor supplies the views in this constructor's parameter order, and callers
 * then read the fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.solvevia.toolbox.metronome.views.BeatsView;

public abstract class MetronomeControlsBinding extends ViewDataBinding {

  /**
   * The parameter list is long and positional; swapping two parameters of the same type, such as
   * two of the four ImageButtons, compiles but assigns each view to the other's field.
   */
  protected MetronomeControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tempoText, ImageButton decreaseButton, ImageButton increaseButton,
      TextView bpmText, TextView bpmLabel, ImageButton tapButton, ImageButton resetButton,
      TextView beatsLabel, TextView subdivisionLabel, BeatsView beatsView, View separatorTop,
      View separatorBottom, TextView soundLabel, ChipGroup soundChips, LinearLayout settingsLayout,
      TextView footerText) {
    // The superclass receives only the component, root and local field count; the views are stored
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tempoText = tempoText;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.bpmText = bpmText;
    this.bpmLabel = bpmLabel;
    this.tapButton = tapButton;
    this.resetButton = resetButton;
    this.beatsLabel = beatsLabel;
    this.subdivisionLabel = subdivisionLabel;
    this.beatsView = beatsView;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.soundLabel = soundLabel;
    this.soundChips = soundChips;
    this.settingsLayout = settingsLayout;
    this.footerText = footerText;
  }

  @NonNull
  public static MetronomeControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calls for the default component, then delegates to the four-argument overload with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MetronomeControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic result is cast to this type on return, so the layout id must map to a subclass
    // of this class.
    return ViewDataBinding.inflateInternal(inflater, 2131558484, root, attachToRoot, component);
  }

  @NonNull
  public final TextView tempoText;

  @NonNull
  public final ImageButton decreaseButton;

  @NonNull
  public final ImageButton increaseButton;

  @NonNull
  public final TextView bpmText;

  @NonNull
  public final TextView bpmLabel;

  @NonNull
  public final ImageButton tapButton;

  @NonNull
  public final ImageButton resetButton;

  @NonNull
  public final TextView beatsLabel;

  @NonNull
  public final TextView subdivisionLabel;

  /**
   * Typed as BeatsView so callers can use its own methods without casting; the layout must place
   * that class at the matching slot.
   */
  @NonNull
  public final BeatsView beatsView;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView soundLabel;

  /**
   * A ChipGroup, so a caller can read the selected chip from one field rather than from each chip.
   */
  @NonNull
  public final ChipGroup soundChips;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView footerText;
}
