/*
 * Abstract base class with only a protected no-argument constructor, so it can be created only
 * through a subclass.
 */
package app.ads;

public abstract class AdHolder {
  protected AdHolder() {}
}
