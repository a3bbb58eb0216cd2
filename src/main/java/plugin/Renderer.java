/*
 * Plugin contract: a renderer takes float sample blocks with their sample rate, a display resource
 * id and a size, and can copy or destroy itself.
 */
package plugin;

public abstract interface Renderer {
    public abstract String getName();

    public abstract String getDescription();

    public abstract void processSamples(long inputSampleRate, float[] samples);

    public abstract void setLevel(int displayResId);

    public abstract void setSize(int width, int height);

    public abstract void onDestroy();

    public abstract Renderer copy();
}
