package menuwheel;

/**
 * Told when the shutter over the menu wheel's centre has finished opening or closing.
 */
public interface ShutterAnimationListener {
    void onShutterOpened();

    void onShutterClosed();
}
