/*
 * Qualifier that marks which binding of a type is the base URL.
 */
package com.fenvalix.zhuzhi.material.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseUrl {
}
