/*
 * Abstract binding for a coordinator layout with a divider, a ConstraintLayout Guideline, an
 * ImageButton and a toolbar, plus a nested TextInputEditBinding for an included layout. It has no
 * inflate methods; a concrete subclass such as ToolbarGuidelineIncludeBinding builds the views and
 * the nested binding and passes them to this constructor in its parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarGuidelineBinding extends ViewDataBinding {

  /**
   * dialogBinding is a whole binding, not a view; the subclass obtains it from the include slot
   * and links it to this binding.
   */
  protected ToolbarGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, CoordinatorLayout coordinator, Guideline guideline, ImageButton backButton,
      TextInputEditBinding dialogBinding, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.coordinator = coordinator;
    this.guideline = guideline;
    this.backButton = backButton;
    this.dialogBinding = dialogBinding;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View divider;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton backButton;

  /**
   * Gives direct access to the included layout's views through that binding's own fields.
   */
  @NonNull
  public final TextInputEditBinding dialogBinding;

  @NonNull
  public final MaterialToolbar toolbar;
}
