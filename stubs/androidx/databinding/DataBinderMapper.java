/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: the
 * mapper from layout ids to binding classes that DataBindingUtil asks.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId);

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
