/*
 * Abstract binding for a coordinator layout with an app bar, toolbar, title and value texts, a
 * Slider, a Button and two LinearLayout panels, all held as final fields. The static inflate
 * methods inflate the layout resource through ViewDataBinding.inflateInternal and hand back the
 * concrete subclass the library maps to it, such as SliderToolbarImplBinding. The subclass passes
 * the mapped views to this constructor in its parameter order, and callers then use the fields
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

public abstract class SliderToolbarBinding extends ViewDataBinding {

  /**
   * Nine positional view parameters, two TextViews and two LinearLayouts among them; a swap
   * between same-typed ones compiles but assigns the wrong view.
   */
  protected SliderToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button actionButton, CoordinatorLayout coordinator, Slider slider,
      TextView titleText, LinearLayout leftPanel, MaterialToolbar toolbar, TextView valueText,
      LinearLayout rightPanel) {
    // Only the component, root and local field count go to ViewDataBinding; the views are stored
    // in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.coordinator = coordinator;
    this.slider = slider;
    this.titleText = titleText;
    this.leftPanel = leftPanel;
    this.toolbar = toolbar;
    this.valueText = valueText;
    this.rightPanel = rightPanel;
  }

  @NonNull
  public static SliderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Requests the default component, then delegates to the four-argument form with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SliderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic return is cast to this type, so the layout id must resolve to a subclass of this
    // class.
    return ViewDataBinding.inflateInternal(inflater, 2131558510, root, attachToRoot, component);
  }

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button actionButton;

  /**
   * The layout's root view in the concrete subclass, which clears its tag through this field.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A Material Slider exposed for callers to attach listeners and read or set values.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout rightPanel;
}
