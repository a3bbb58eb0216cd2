/*
 * Exposes the views of a camera layout as public final fields: a CameraView, a ProtractorView and
 * a LineView, a DrawerLayout and a NavigationView, a toolbar, linear panels, buttons and text
 * views. A subclass supplies every view through the protected constructor after mapping the
 * inflated tree. Callers get an instance from the static inflate methods, where the three-argument
 * form passes a null component to the four-argument form, which has the data binding library
 * inflate a fixed layout and bind it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.otaliastudios.cameraview.CameraView;
import com.solvevia.toolbox.custom_controls.LineView;
import com.solvevia.toolbox.protractor.views.ProtractorView;

public abstract class CameraProtractorBinding extends ViewDataBinding {
  public final Button captureButton;

  public final TextView valueText;

  public final CameraView cameraView;

  public final LineView lineView;

  public final LinearLayout controlsLayout;

  public final Button resetButton;

  public final DrawerLayout drawerLayout;

  public final CoordinatorLayout rootLayout;

  public final ImageView menuImage;

  public final LinearLayout bottomPanel;

  public final TextView angleText;

  public final LinearLayout leftPanel;

  public final NavigationView navigationView;

  public final LinearLayout rightPanel;

  public final ProtractorView protractorView;

  public final MaterialToolbar toolbar;

  /**
   * Sixteen views follow the base arguments, and a subclass must pass them in this order, which
   * differs from the field order; e.g. drawerLayout comes sixth here and toolbar last. Each one is
   * stored unchanged, null included, in the field of the same name.
   */
  protected CameraProtractorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, CoordinatorLayout rootLayout, LineView lineView,
      LinearLayout leftPanel,
      LinearLayout rightPanel, DrawerLayout drawerLayout, NavigationView navigationView,
      ImageView menuImage,
      LinearLayout bottomPanel, Button captureButton, TextView valueText,
      ProtractorView protractorView,
      LinearLayout controlsLayout, Button resetButton, TextView angleText, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureButton = captureButton;
    this.valueText = valueText;
    this.cameraView = cameraView;
    this.lineView = lineView;
    this.controlsLayout = controlsLayout;
    this.resetButton = resetButton;
    this.drawerLayout = drawerLayout;
    this.rootLayout = rootLayout;
    this.menuImage = menuImage;
    this.bottomPanel = bottomPanel;
    this.angleText = angleText;
    this.leftPanel = leftPanel;
    this.navigationView = navigationView;
    this.rightPanel = rightPanel;
    this.protractorView = protractorView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CameraProtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up, but no component is handed on
    DataBindingUtil.getDefaultComponent();
    // Behaves like the four-argument form called with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CameraProtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result gets this class's type from inflateInternal's generic return; component may be
    // null, as the shorter overload shows. With attachToRoot false, a non-null root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131558493, root, attachToRoot, component);
  }
}
