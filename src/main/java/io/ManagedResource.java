/*
 * Abstract with no members, adding nothing to ResourceBase; only subclasses can be instantiated.
 */
package io;

public abstract class ManagedResource extends ResourceBase {}
