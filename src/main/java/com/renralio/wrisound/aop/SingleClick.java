/*
 * Runtime-retained method marker whose value sets the shortest allowed gap between two clicks,
 * 1000 ms unless given.
 */
package com.renralio.wrisound.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SingleClick {
    /**
     * 两次点击按钮之间的点击间隔不能少于多少毫秒
     */
    long value() default 1000;
}
