/*
 * Concrete BaseRenderer that reports getDefaultName() as its name; PluginLoader's fallback.
 */
package plugin;

public final class DefaultPlugin extends BaseRenderer {

    @Override
    public String getName() {
        return getDefaultName();
    }

}
