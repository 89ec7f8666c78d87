/*
 * Marks a Retrofit service method whose response is unwrapped from an ApiResponse envelope; value
 * is the class instantiated when a success carries null data.
 */
package net.renleria.framework.data.repository.interceptor;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface DeEnveloping {
    @Nullable
    Class value();
}
