// Working replacement for the xBus event bus library (com.mcxiaoke.bus), written from the app's calls:
// marks a public one-argument method as a receiver of posted events of its parameter type.
package com.mcxiaoke.bus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BusReceiver {
}
