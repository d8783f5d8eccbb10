/*
 * The constructor checks that the managed type is an interface and the default is an instance of
 * it; build then always returns that default.
 */
package com.lz.lswbuyer.Rqcode.executor;

/**
 * Holds the interface a subclass manages and the implementation to use for it.
 */
public abstract class PlatformSupportManager<T> {

  private final Class<T> managedInterface;
  private final T defaultImplementation;

  protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
    // Both checks throw IllegalArgumentException with no message, and a null default fails the
    // isInstance check.
    if (!managedInterface.isInterface()) {
      throw new IllegalArgumentException();
    }
    if (!managedInterface.isInstance(defaultImplementation)) {
      throw new IllegalArgumentException();
    }
    this.managedInterface = managedInterface;
    this.defaultImplementation = defaultImplementation;
  }

  public T build() {
    return defaultImplementation;
  }

}
