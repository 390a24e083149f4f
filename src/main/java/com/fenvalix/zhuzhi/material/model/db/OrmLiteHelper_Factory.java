/*
 * Dagger factory kept as a single enum constant; get builds a new OrmLiteHelper on every call.
 */
package com.fenvalix.zhuzhi.material.model.db;

import dagger.internal.Factory;

public enum OrmLiteHelper_Factory implements Factory<OrmLiteHelper> {
  INSTANCE;

  @Override
  public OrmLiteHelper get() {
    return new OrmLiteHelper();
  }

  public static Factory<OrmLiteHelper> create() {
    return INSTANCE;
  }
}
