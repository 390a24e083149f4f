/*
 * Dagger scope: one instance per component annotated with ActivityScope.
 */
package com.fenvalix.zhuzhi.material.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ActivityScope {
}
