/*
 * Declares twelve view references for a slider screen: an app bar and toolbar, a coordinator, a
 * scroll view, a ConstraintLayout, a container, an icon, several text views and a Slider. The
 * static inflate overloads build the binding from the screen's layout resource. The constructor
 * just stores the views it is given, so the class adds nothing beyond view lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

public abstract class SliderPageBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  public final ConstraintLayout contentLayout;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView summary;

  public final TextView title;

  public final NestedScrollView scrollView;

  /**
   * The material Slider; its value and listeners are not bound here, so callers set them directly.
   */
  public final Slider slider;

  public final TextView footer;

  public final MaterialToolbar toolbar;

  /**
   * Views arrive positionally in this order (appBar, icon, container, title, slider and so on),
   * not the field order; SliderPageBindingImpl casts its slots to match.
   */
  protected SliderPageBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, AppBarLayout appBar, ImageView icon,
                              LinearLayout container, TextView title, Slider slider,
                              CoordinatorLayout coordinator, NestedScrollView scrollView,
                              TextView subtitle, TextView summary, ConstraintLayout contentLayout,
                              MaterialToolbar toolbar, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.slider = slider;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.summary = summary;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.footer = footer;
  }

  public static SliderPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The return value is discarded, and delegation passes a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static SliderPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558473, root, attachToRoot, component);
  }
}
