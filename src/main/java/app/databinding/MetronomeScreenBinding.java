/*
 * Abstract binding for a metronome screen that exposes its drawer and coordinator layouts,
 * toolbar, navigation view, tempo wheel, two beat views, buttons, icons, dividers and a guideline
 * as 25 final fields. The protected constructor only stores the views the implementation looked
 * up. The inflate overloads create that implementation through ViewDataBinding.inflateInternal and
 * return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.metronome.views.BeatsView;
import com.solvevia.toolbox.metronome.views.TempoWheelView;

public abstract class MetronomeScreenBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final View contentView;

  public final BeatsView beatsViewPrimary;

  public final ImageView soundIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView volumeIcon;

  public final ImageButton tapButton;

  public final BeatsView beatsViewSecondary;

  @NonNull
  public final Button decrementButton;

  @NonNull
  public final Button incrementButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView tapIcon;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout controlRow;

  @NonNull
  public final View dividerTop;

  /**
   * In MetronomeScreenBindingImpl this is slot 0, the root of the inflated tree, whose tag is
   * cleared before setRootTag ties the binding to it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final TempoWheelView tempoWheelView;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Guideline guideline;

  /**
   * The 25 parameters follow the implementation's cast order, not field declaration order. Several
   * share a type, five ImageViews, four Views, three ImageButtons and three Buttons, so the
   * compiler cannot catch two swapped arguments of the same type. For example, passing leftIcon
   * and rightIcon in each other's place compiles and silently wires each field to the other view.
   */
  protected MetronomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, TextView titleText, CoordinatorLayout coordinatorLayout, View dividerTop,
      Guideline guideline, View dividerBottom, View dividerMiddle, ImageButton playButton,
      ImageView tapIcon, ImageView leftIcon, ImageView rightIcon, BeatsView beatsViewPrimary,
      DrawerLayout drawerLayout, NavigationView navigationView, ImageButton menuButton,
      ImageView soundIcon, ImageView volumeIcon, ImageButton tapButton,
      BeatsView beatsViewSecondary, Button decrementButton, Button incrementButton,
      LinearLayout controlRow, TempoWheelView tempoWheelView, Button resetButton,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.titleText = titleText;
    this.coordinatorLayout = coordinatorLayout;
    this.dividerTop = dividerTop;
    this.guideline = guideline;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.playButton = playButton;
    this.tapIcon = tapIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.beatsViewPrimary = beatsViewPrimary;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.menuButton = menuButton;
    this.soundIcon = soundIcon;
    this.volumeIcon = volumeIcon;
    this.tapButton = tapButton;
    this.beatsViewSecondary = beatsViewSecondary;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.controlRow = controlRow;
    this.tempoWheelView = tempoWheelView;
    this.resetButton = resetButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MetronomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot behave as in LayoutInflater.inflate; with attachToRoot true the new
    // tree is added under root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MetronomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer is the raw layout resource id, and inflateInternal's generic result is returned
    // as MetronomeScreenBinding.
    return ViewDataBinding.inflateInternal(inflater, 2131558483, root, attachToRoot, component);
  }
}
