/*
 * Declares the twenty-two views of a drawer-based layout as public final fields. These include a
 * DrawerLayout, a NavigationView, a CoordinatorLayout, a toolbar, and several panels, icons, texts
 * and buttons. The protected constructor is the only place the fields are set;
 * DrawerContentBinding calls it with views taken from its mapBindings array. Callers normally
 * start from a static inflate method, which inflates the fixed layout id through
 * ViewDataBinding.inflateInternal and returns the result typed as DrawerHomeBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

public abstract class DrawerHomeBinding extends ViewDataBinding
{
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final CoordinatorLayout coordinatorLayout;
    public final RelativeLayout contentContainer;
    public final Guideline guideline;
    public final ImageView bannerIcon;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;
    public final ImageView avatarIcon;
    /**
     * In DrawerContentBinding this is the root of the inflated tree, whose tag is cleared after
     * mapping.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final ImageView menuIcon;
    public final MaterialToolbar toolbar;
    public final LinearLayout footerPanel;
    public final TextView titleText;
    public final Button actionButton;
    public final TextView subtitleText;
    public final LinearLayout listPanel;
    public final TextView captionText;
    public final Button confirmButton;
    public final TextView messageText;
    
    /**
     * Parameters are stored as given, without null checks. Six ImageViews, four LinearLayouts and
     * several TextViews and Buttons share types, so the compiler checks a subclass's argument
     * order only by type.
     */
    protected DrawerHomeBinding(final Object bindingComponent, final View view, final int n, final ImageView leftIcon, final ImageView centerIcon, final ImageView rightIcon, final CoordinatorLayout coordinatorLayout, final RelativeLayout contentContainer, final Guideline guideline, final ImageView bannerIcon, final LinearLayout topPanel, final LinearLayout bottomPanel, final ImageView avatarIcon, final DrawerLayout drawerLayout, final NavigationView navigationView, final ImageView menuIcon, final MaterialToolbar toolbar, final LinearLayout footerPanel, final TextView titleText, final Button actionButton, final TextView subtitleText, final LinearLayout listPanel, final TextView captionText, final Button confirmButton, final TextView messageText) {
        super(bindingComponent, view, n);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.guideline = guideline;
        this.bannerIcon = bannerIcon;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.avatarIcon = avatarIcon;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.menuIcon = menuIcon;
        this.toolbar = toolbar;
        this.footerPanel = footerPanel;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.listPanel = listPanel;
        this.captionText = captionText;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }
    
    /**
     * Hands null as the binding component to the four-argument overload.
     */
    public static DrawerHomeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }
    
    public static DrawerHomeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // The cast from inflateInternal's generic result happens on return. With attachToParent
        // false, the caller adds the returned root to a parent itself.
        return ViewDataBinding.inflateInternal(layoutInflater, 2131558516, viewGroup, attachToParent, bindingComponent);
    }
}
