/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: the
 * members of ViewDataBinding that the project's binding classes call. Views are found as the
 * data binding compiler lays them out: the root tagged "layout/<name>_0" in slot 0, views tagged
 * "binding_<n>" in slot n, views with ids through the binding's id table, and included layouts
 * bound through DataBindingUtil.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {

  private final View mRoot;
  private LifecycleOwner mLifecycleOwner;
  private boolean mRebindPosted;

  /**
   * The component and localFieldCount are ignored here; the library keeps them for its field
   * observers.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }

  protected abstract void executeBindings();

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  public void executePendingBindings() {
    mRebindPosted = false;
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /**
   * Posts straight to the root view; the library schedules on the next frame and skips while the
   * lifecycle owner is not started.
   */
  protected void requestRebind() {
    if (!mRebindPosted) {
      mRebindPosted = true;
      mRoot.post(this::executePendingBindings);
    }
  }

  /**
   * Only stores the owner; the library also observes its lifecycle so that rebinds wait until it
   * is started.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    mLifecycleOwner = lifecycleOwner;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  /**
   * Tells the binding's property observers that a variable changed. The app registers no property
   * observers on its bindings, so there is no one to tell.
   */
  public void notifyPropertyChanged(int fieldId) {
  }

  protected void setRootTag(View view) {
    view.setTag(this);
  }

  /**
   * Copies only the owner; the library also records this binding as the container, so the inner
   * binding's rebinds go through it.
   */
  protected void setContainedBinding(ViewDataBinding binding) {
    if (binding != null) {
      binding.mLifecycleOwner = mLifecycleOwner;
    }
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    other.executePendingBindings();
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  @SuppressWarnings("unchecked")
  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent bindingComponent, View view,
      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (view.getTag() instanceof ViewDataBinding) {
      return;
    }
    String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
    int index = -1;
    if (isRoot && tag != null && tag.startsWith("layout")) {
      index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
    } else if (tag != null && tag.startsWith("binding_")) {
      index = Integer.parseInt(tag.substring("binding_".length()));
    } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    boolean hasIncludes = includes != null && tag != null && index >= 0
        && includes.layouts[index] != null;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      int include = hasIncludes ? findInclude(child, includes.layouts[index]) : -1;
      if (include >= 0) {
        bindings[includes.indexes[index][include]] = DataBindingUtil.bind(bindingComponent, child,
            includes.layoutIds[index][include]);
      } else {
        mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
      }
    }
  }

  private static int findInclude(View child, String[] layouts) {
    if (!(child.getTag() instanceof String)) {
      return -1;
    }
    String tag = (String) child.getTag();
    if (!tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return -1;
    }
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    for (int i = 0; i < layouts.length; i++) {
      if (name.equals(layouts[i])) {
        return i;
      }
    }
    return -1;
  }

  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
