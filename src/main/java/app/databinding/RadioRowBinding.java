/*
 * Abstract binding for a radio row that exposes its root LinearLayout, an icon and a radio button
 * as final fields. The constructor only stores the views the implementation looked up, and inflate
 * creates that implementation through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RadioRowBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout radioRow;

  /**
   * The three arguments have distinct types, so the compiler checks each position.
   */
  protected RadioRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout radioRow, ImageView iconView, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioRow = radioRow;
    this.iconView = iconView;
    this.radioButton = radioButton;
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer is the raw layout resource id; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, 2131558536, root, attachToRoot, component);
  }
}
