/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: the
 * component that bindings are handed; the app's layouts use no binding adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
