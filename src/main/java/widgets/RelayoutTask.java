/*
 * Wraps a static MenuWheelView.relayout call on one view as a Runnable, so it can be posted and
 * run later.
 */
package widgets;

import com.solvevia.toolbox.menu.views.MenuWheelView;

/**
 * Lays the menu wheel out again once its final size is known.
 */
public class RelayoutTask implements Runnable {
    private final MenuWheelView view;

    public RelayoutTask(MenuWheelView view) {
        this.view = view;
    }

    @Override
    public void run() {
        MenuWheelView.relayout(view);
    }
}
