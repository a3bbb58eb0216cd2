/*
 * Abstract binding for a histogram screen that holds a HistogramView, ten bin text views and eight
 * statistic labels as final fields set once by the constructor. The static inflate methods go
 * through ViewDataBinding.inflateInternal, which creates the implementation and returns it as this
 * type. Callers read the fields directly to fill in the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevia.toolbox.decibel.graphs.histogram.HistogramView;

public abstract class HistogramScreenBinding extends ViewDataBinding {

  @NonNull
  public final TextView binEightText;

  @NonNull
  public final TextView binFiveText;

  @NonNull
  public final TextView binFourText;

  @NonNull
  public final TextView binNineText;

  @NonNull
  public final TextView binOneText;

  @NonNull
  public final TextView binSevenText;

  @NonNull
  public final TextView binSixText;

  @NonNull
  public final TextView binTenText;

  @NonNull
  public final TextView binThreeText;

  @NonNull
  public final TextView binTwoText;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final HistogramView histogramView;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView meanLabel;

  @NonNull
  public final TextView medianLabel;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final TextView rangeLabel;

  @NonNull
  public final TextView stdDevLabel;

  /**
   * Eighteen parameters share the TextView type, so the compiler accepts any order among them; the
   * order must match the caller's casts exactly or fields end up wired to the wrong views.
   */
  protected HistogramScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView binEightText, TextView binFiveText, TextView binFourText, TextView binNineText,
      TextView binOneText, TextView binSevenText, TextView binSixText, TextView binTenText,
      HistogramView histogramView, TextView binThreeText, TextView binTwoText,
      TextView countLabel, TextView maxLabel, TextView meanLabel, TextView medianLabel,
      TextView minLabel, TextView modeLabel, TextView rangeLabel, TextView stdDevLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.binEightText = binEightText;
    this.binFiveText = binFiveText;
    this.binFourText = binFourText;
    this.binNineText = binNineText;
    this.binOneText = binOneText;
    this.binSevenText = binSevenText;
    this.binSixText = binSixText;
    this.binTenText = binTenText;
    this.histogramView = histogramView;
    this.binThreeText = binThreeText;
    this.binTwoText = binTwoText;
    this.countLabel = countLabel;
    this.maxLabel = maxLabel;
    this.meanLabel = meanLabel;
    this.medianLabel = medianLabel;
    this.minLabel = minLabel;
    this.modeLabel = modeLabel;
    this.rangeLabel = rangeLabel;
    this.stdDevLabel = stdDevLabel;
  }

  @NonNull
  public static HistogramScreenBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a container itself.
    return inflate(inflater, null);
  }

  @NonNull
  public static HistogramScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The integer is the raw layout resource id; with a null parent, LayoutInflater does not apply
    // the root's layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131558457, null, false, component);
  }
}
