/*
 * Exposes the icon, radio button and container views of a radio-choice row and creates the binding
 * by inflating its layout resource. It holds only view references and has no bound variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {

  public final ImageView icon;

  public final RadioButton radioButton;

  public final LinearLayout container;

  /**
   * Parameters come as icon, container, radioButton, which differs from the field order, and
   * callers must pass views in this order.
   */
  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.radioButton = radioButton;
  }

  public static RadioItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The value returned here is discarded; the call then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static RadioItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558528, root, attachToRoot, component);
  }
}
