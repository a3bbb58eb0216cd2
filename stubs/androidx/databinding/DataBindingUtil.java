/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: inflates
 * and binds layouts through the project's com.solvevia.toolbox.DataBinderMapperImpl, as the
 * mapper that the data binding compiler writes would.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {

  private static DataBindingComponent sDefaultComponent;
  private static List<DataBinderMapper> sMappers;

  private DataBindingUtil() {
  }

  public static DataBindingComponent getDefaultComponent() {
    return sDefaultComponent;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    int before = attachToParent && parent != null ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // Binds only one added root; the library binds every view a merge layout adds, through the
    // View[] call.
    if (attachToParent && parent != null) {
      view = parent.getChildAt(before);
    }
    return bind(bindingComponent, view, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bind(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
      int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    throw new IllegalArgumentException("No binding for layout " + layoutId);
  }

  private static synchronized List<DataBinderMapper> mappers() {
    if (sMappers == null) {
      sMappers = new ArrayList<>();
      try {
        // The library uses its generated androidx.databinding.DataBinderMapperImpl; this stub
        // loads the app's mapper by name instead.
        add((DataBinderMapper) Class.forName("com.solvevia.toolbox.DataBinderMapperImpl")
            .getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("The app's DataBinderMapperImpl is missing", e);
      }
    }
    return sMappers;
  }

  private static void add(DataBinderMapper mapper) {
    sMappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(dependency);
    }
  }
}
