/*
 * Abstract binding that exposes three views of a fragment host layout as final fields; a subclass
 * looks the views up and hands them to the constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinatorRoot;

  public final FragmentContainerView fragmentContainer;

  public final RelativeLayout contentLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because it
   * observes nothing.
   */
  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorRoot, FragmentContainerView fragmentContainer,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorRoot = coordinatorRoot;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
  }
}
