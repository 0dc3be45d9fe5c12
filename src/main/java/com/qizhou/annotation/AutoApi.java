package com.qizhou.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method as an API call. filterCommonParseModel = false: the method is declared with the
 * whole envelope, which the caller checks itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AutoApi {
    boolean filterCommonParseModel() default true;
}
