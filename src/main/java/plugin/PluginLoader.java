/*
 * Creates the Renderer named by the pluginClass attribute through reflection, so getPlugin never
 * returns null.
 */
package plugin;

import resources.Styleable;

import android.content.res.TypedArray;

public class PluginLoader {
    private Renderer plugin = null;

    public PluginLoader(TypedArray attrs) {
        String className = attrs.getString(Styleable.pluginClass);
        try {
            plugin = (Renderer) Class.forName(className).newInstance();
        }
        catch(Exception e) {
            plugin = new DefaultPlugin();
        }
    }

    public Renderer getPlugin() {
        return plugin;
    }
}
