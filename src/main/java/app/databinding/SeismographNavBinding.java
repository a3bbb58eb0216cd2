/*
 * Exposes the views of a layout whose views include a SeismoGraphView, a DrawerLayout, a
 * NavigationView, a toolbar, eight ImageViews named imageA to imageH, icons, indicators, dividers
 * and several buttons, each as a public final field. A subclass passes all thirty-one views
 * through the protected constructor in its parameter order. The static inflate methods are the
 * entry points: the three-argument one forwards a null component to the four-argument one, which
 * has the data binding library inflate a fixed layout and return it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.zalneren.SeismoGraphView;

public abstract class SeismographNavBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final View topDivider;

  public final Button actionButton;

  public final View separator;

  public final CoordinatorLayout rootLayout;

  public final Button firstButton;

  public final View bottomDivider;

  public final ImageButton closeButton;

  public final ImageView iconTwo;

  public final ImageView indicatorTwo;

  public final Guideline guideline;

  /**
   * imageA to imageH are passed to the constructor consecutively, in letter order, between
   * guideline and drawerLayout.
   */
  public final ImageView imageA;

  public final ImageView imageB;

  public final ImageView imageC;

  public final ImageView imageD;

  public final ImageView imageE;

  public final ImageView imageF;

  public final ImageView imageG;

  public final ImageView imageH;

  public final DrawerLayout drawerLayout;

  public final Button secondButton;

  public final ImageView iconOne;

  public final ImageView indicatorOne;

  public final SeismoGraphView seismoGraphView;

  public final NavigationView navigationView;

  public final View middleDivider;

  public final MaterialToolbar toolbar;

  public final Button thirdButton;

  public final View overlay;

  public final ImageButton helpButton;

  public final ImageButton startButton;

  /**
   * The parameter order, not the field order, is the contract: a subclass must pass thirty-one
   * views in exactly these positions; e.g. drawerLayout is twentieth, and the Buttons firstButton,
   * secondButton and thirdButton come last. Each view is stored unchanged, null included.
   */
  protected SeismographNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, View topDivider,
      View bottomDivider, Button actionButton, View separator,
      CoordinatorLayout rootLayout, ImageButton closeButton, ImageView iconOne, ImageView iconTwo,
      View overlay,
      Guideline guideline, ImageView imageA, ImageView imageB, ImageView imageC, ImageView imageD,
      ImageView imageE, ImageView imageF, ImageView imageG, ImageView imageH,
      DrawerLayout drawerLayout, NavigationView navigationView,
      View middleDivider, ImageButton helpButton, ImageView indicatorOne, ImageView indicatorTwo,
      SeismoGraphView seismoGraphView, ImageButton startButton,
      MaterialToolbar toolbar, Button firstButton, Button secondButton, Button thirdButton) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.topDivider = topDivider;
    this.actionButton = actionButton;
    this.separator = separator;
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.bottomDivider = bottomDivider;
    this.closeButton = closeButton;
    this.iconTwo = iconTwo;
    this.indicatorTwo = indicatorTwo;
    this.guideline = guideline;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageE = imageE;
    this.imageF = imageF;
    this.imageG = imageG;
    this.imageH = imageH;
    this.drawerLayout = drawerLayout;
    this.secondButton = secondButton;
    this.iconOne = iconOne;
    this.indicatorOne = indicatorOne;
    this.seismoGraphView = seismoGraphView;
    this.navigationView = navigationView;
    this.middleDivider = middleDivider;
    this.toolbar = toolbar;
    this.thirdButton = thirdButton;
    this.overlay = overlay;
    this.helpButton = helpButton;
    this.startButton = startButton;
  }

  @NonNull
  public static SeismographNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up, but no component is handed on
    DataBindingUtil.getDefaultComponent();
    // Same as the four-argument form with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SeismographNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; when false, a non-null root only supplies
    // layout parameters. The result gets this class's type from inflateInternal's generic return.
    return ViewDataBinding.inflateInternal(inflater, 2131558494, root, attachToRoot, component);
  }
}
