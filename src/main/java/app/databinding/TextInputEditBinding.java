/*
 * Abstract binding for a layout with a TextInputEditText and three TextViews, held as final
 * fields. It is created either by its static inflate methods, which inflate the layout resource
 * through ViewDataBinding.inflateInternal, or as an included binding inside a parent layout, as in
 * ToolbarGuidelineIncludeBinding. In both cases the concrete subclass, such as
 * TextInputLinearBinding, supplies the views in this constructor's parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputEditBinding extends ViewDataBinding {

  /**
   * Three TextViews share a type, so their argument order in a subclass decides which one each
   * field refers to.
   */
  protected TextInputEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputEdit, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static TextInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Gets the default component, then delegates to the overload below with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static TextInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching, so the returned tree is detached and
    // gets no parent layout params; the caller places it, for instance into a dialog.
    return ViewDataBinding.inflateInternal(inflater, 2131558458, null, false, component);
  }

  /**
   * A Material text field; callers read the entered text from this view.
   */
  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;
}
