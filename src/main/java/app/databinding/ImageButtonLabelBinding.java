/*
 * Gives typed access to a small layout's two views, an ImageButton and a TextView, stored in final
 * fields by the protected constructor. Instances come from the static inflate methods, the
 * three-argument one passing a null component to the four-argument one, which has the data binding
 * library inflate a fixed layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonLabelBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final TextView titleText;

  /**
   * A subclass must pass the button first, then the text view.
   */
  protected ImageButtonLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ImageButtonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up, but no component is handed on
    DataBindingUtil.getDefaultComponent();
    // Same result as the four-argument form with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ImageButtonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic return of inflateInternal gives the result this class's type.
    return ViewDataBinding.inflateInternal(inflater, 2131558469, root, attachToRoot, component);
  }
}
