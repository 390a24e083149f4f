/*
 * Read-only code and name pair. It is Serializable, so it can be written with Java serialization,
 * for example into a Bundle.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import java.io.Serializable;

public class MaterialListBean implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
