/*
 * Runtime-retained method marker listing the permission strings a method needs in value.
 */
package com.renralio.wrisound.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Permissions {
    String[] value();
}
