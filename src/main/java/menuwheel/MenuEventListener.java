package menuwheel;

/**
 * What the tool menu wheel (MenuWheelView) tells its screen.
 */
public interface MenuEventListener {
    /** The wheel has turned to another tool. */
    void onCurrentItemChanged();

    /** The centre button has picked the tool under the pointer. */
    void onItemSelected();
}
