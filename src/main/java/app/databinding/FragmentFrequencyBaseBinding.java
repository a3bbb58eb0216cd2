/*
 * Declares typed, public final references to twenty-five views of one layout, set once by the
 * protected constructor from arguments that a subclass such as FragmentFrequencyBinding gathers.
 * Instances come from the static inflate methods. These ask the data-binding runtime to inflate
 * the layout and build its binding, then cast the result to this type. The three-argument form
 * forwards to the four-argument form with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFrequencyBaseBinding extends ViewDataBinding {

  
  /**
   * Slot 1 in FragmentFrequencyBinding, directly under the root.
   */
  public final com.google.android.material.appbar.AppBarLayout appBar;

  
  public final android.widget.ImageView logoImage;

  
  public final android.widget.Button primaryButton;

  
  public final android.widget.Button secondaryButton;

  
  public final android.widget.ImageView shareImage;

  
  /**
   * Slot 0 in FragmentFrequencyBinding: the layout root, whose plain tag the subclass clears after
   * mapping.
   */
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  
  public final androidx.core.widget.NestedScrollView nestedScroll;

  
  public final android.widget.TextView titleText;

  
  /**
   * Custom view from slot 9. The subclass's cast throws ClassCastException if the layout puts
   * another view type there.
   */
  public final com.solvevia.toolbox.decibel.custom_views.FrequencyResponseView frequencyResponse;

  
  public final android.widget.TextView minLabel;

  
  public final android.widget.TextView maxLabel;

  
  public final android.widget.TextView valueLabel;

  
  public final android.widget.Button resetButton;

  
  public final android.view.View separatorView;

  
  public final android.widget.LinearLayout controlsLayout;

  
  public final android.widget.TextView unitText;

  
  /**
   * Slot 15 in FragmentFrequencyBinding.
   */
  public final com.google.android.material.slider.Slider frequencySlider;

  
  public final android.widget.ImageButton playButton;

  
  /**
   * Slot 4 in FragmentFrequencyBinding.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout chartContainer;

  
  public final android.widget.ImageButton stopButton;

  
  public final android.widget.Button startButton;

  
  public final android.widget.Button pauseButton;

  
  public final android.widget.LinearLayout leftPanel;

  
  public final android.widget.LinearLayout rightPanel;

  
  /**
   * Slot 2 in FragmentFrequencyBinding.
   */
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * The subclass's super call must pass views in exactly this order. Many neighbouring parameters
   * share a type (Button, TextView, LinearLayout), so a swap compiles but silently puts each view
   * in the other's field.
   */
  protected FragmentFrequencyBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.ImageView logoImage, android.widget.Button primaryButton,
      android.widget.Button secondaryButton, android.widget.ImageView shareImage,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.core.widget.NestedScrollView nestedScroll, android.widget.TextView titleText,
      com.solvevia.toolbox.decibel.custom_views.FrequencyResponseView frequencyResponse,
      android.widget.TextView minLabel, android.widget.TextView maxLabel,
      android.widget.TextView valueLabel, android.widget.Button resetButton,
      android.view.View separatorView, android.widget.LinearLayout controlsLayout,
      android.widget.TextView unitText, com.google.android.material.slider.Slider frequencySlider,
      android.widget.ImageButton playButton,
      androidx.constraintlayout.widget.ConstraintLayout chartContainer,
      android.widget.ImageButton stopButton, android.widget.Button startButton,
      android.widget.Button pauseButton, android.widget.LinearLayout leftPanel,
      android.widget.LinearLayout rightPanel,
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    // FragmentFrequencyBinding passes 0 as _localFieldCount because it observes no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.logoImage = logoImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.shareImage = shareImage;
    this.coordinator = coordinator;
    this.nestedScroll = nestedScroll;
    this.titleText = titleText;
    this.frequencyResponse = frequencyResponse;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.valueLabel = valueLabel;
    this.resetButton = resetButton;
    this.separatorView = separatorView;
    this.controlsLayout = controlsLayout;
    this.unitText = unitText;
    this.frequencySlider = frequencySlider;
    this.playButton = playButton;
    this.chartContainer = chartContainer;
    this.stopButton = stopButton;
    this.startButton = startButton;
    this.pauseButton = pauseButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.toolbar = toolbar;
  }

  public static FragmentFrequencyBaseBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    // the default component is looked up, but inflation goes on without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, group, attachToParent, null);
  }

  public static FragmentFrequencyBaseBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    // The integer is the layout resource id. The runtime constructs the concrete binding, so the
    // result is cast back to this base type.
    return (FragmentFrequencyBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131558467, group, attachToParent, component);
  }
}
