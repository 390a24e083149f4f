package com.fenvalix.zhuzhi.material.model.bean;

/**
 * 清单/定额相关接口的返回类型，暂无界面读取其字段
 */
public class QuotaMaterialListBean {
}
