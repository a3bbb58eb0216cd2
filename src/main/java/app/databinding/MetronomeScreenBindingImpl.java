/*
 * Builds a MetronomeScreenBinding from an inflated tree. mapBindings walks the tree with the id
 * table and fills a 25-entry array whose slot 0 is the drawer layout root, and the private
 * constructor casts every slot into the superclass fields. The layout has no expressions, so
 * executeBindings only clears the dirty flags. The binding exists to give typed access to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.R;
import com.solvevia.toolbox.metronome.views.BeatsView;
import com.solvevia.toolbox.metronome.views.TempoWheelView;

public class MetronomeScreenBindingImpl extends MetronomeScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinator_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.content_view, 4);
    sViewsWithIds.put(R.id.right_icon, 5);
    sViewsWithIds.put(R.id.bottom_divider, 6);
    sViewsWithIds.put(R.id.middle_divider, 7);
    sViewsWithIds.put(R.id.reset_button, 8);
    sViewsWithIds.put(R.id.beats_view_primary, 9);
    sViewsWithIds.put(R.id.decrement_button, 10);
    sViewsWithIds.put(R.id.beats_view_secondary, 11);
    sViewsWithIds.put(R.id.tempo_wheel_view, 12);
    sViewsWithIds.put(R.id.control_row, 13);
    sViewsWithIds.put(R.id.metronome_title, 14);
    sViewsWithIds.put(R.id.increment_button, 15);
    sViewsWithIds.put(R.id.menu_button, 16);
    sViewsWithIds.put(R.id.volume_icon, 17);
    sViewsWithIds.put(R.id.sound_icon, 18);
    sViewsWithIds.put(R.id.play_button, 19);
    sViewsWithIds.put(R.id.left_icon, 20);
    sViewsWithIds.put(R.id.tap_icon, 21);
    sViewsWithIds.put(R.id.done, 22);
    sViewsWithIds.put(R.id.top_divider, 23);
    // Ids take slots 1 to 24 and the root takes slot 0, so adding a view needs a new slot here, a
    // larger count below and a new cast.
    sViewsWithIds.put(R.id.nav_view, 24);
  }

  /**
   * Replaced by 1 once the constructor calls invalidateAll; any nonzero value keeps
   * hasPendingBindings true.
   */
  private long mDirtyFlags = -1L;

  public MetronomeScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the 24 mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private MetronomeScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order. For example, contentView is
    // slot 4, titleText slot 14, coordinatorLayout slot 1 and toolbar slot 2, each matching the id
    // mapped to that slot above.
    super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[14],
        (CoordinatorLayout) bindings[1], (View) bindings[23], (Guideline) bindings[3],
        (View) bindings[6], (View) bindings[7], (ImageButton) bindings[19],
        (ImageView) bindings[21], (ImageView) bindings[20], (ImageView) bindings[5],
        (BeatsView) bindings[9], (DrawerLayout) bindings[0], (NavigationView) bindings[24],
        (ImageButton) bindings[16], (ImageView) bindings[18], (ImageView) bindings[17],
        (ImageButton) bindings[22], (BeatsView) bindings[11], (Button) bindings[10],
        (Button) bindings[15], (LinearLayout) bindings[13], (TempoWheelView) bindings[12],
        (Button) bindings[8], (MaterialToolbar) bindings[2]);
    // Clears the root drawer layout's plain tag; setRootTag then records this binding on the root
    // view.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (MetronomeScreenBindingImpl.this) {
      // No view depends on data, so clearing the flags is the only effect of a pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
