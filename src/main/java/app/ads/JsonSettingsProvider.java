/*
 * Supplies settings as an untyped Object through its one method.
 */
package app.ads;

public interface JsonSettingsProvider {
    Object getSettingsJson();
}
