/*
 * Abstract binding for a layout holding a title, two LinearLayout panels, a Slider, value and unit
 * TextViews and a SwitchMaterial, all exposed as final fields. The static inflate overloads
 * inflate the layout resource through ViewDataBinding.inflateInternal and return the concrete
 * subclass the library maps to that layout. That subclass's constructor fills the fields in the
 * parameter order declared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SliderSwitchBinding2 extends ViewDataBinding {

  /**
   * Parameters are positional; the three TextViews and two LinearLayouts share types, so a mix-up
   * in a subclass would compile and wire the wrong views.
   */
  protected SliderSwitchBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout leftPanel, Slider slider, LinearLayout rightPanel,
      TextView valueText, TextView unitText, SwitchMaterial enabledSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leftPanel = leftPanel;
    this.slider = slider;
    this.rightPanel = rightPanel;
    this.valueText = valueText;
    this.unitText = unitText;
    this.enabledSwitch = enabledSwitch;
  }

  @NonNull
  public static SliderSwitchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, then delegates with a null component to the overload below.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SliderSwitchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic inflateInternal result is cast to this type, so the layout id must map to a
    // subclass of this class or a ClassCastException follows.
    return ViewDataBinding.inflateInternal(inflater, 2131558459, root, attachToRoot, component);
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftPanel;

  /**
   * A Material Slider; callers register listeners and read values on this field directly.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  /**
   * Typed SwitchMaterial, so the subclass must cast its slot to that class or a subclass.
   */
  @NonNull
  public final SwitchMaterial enabledSwitch;
}
