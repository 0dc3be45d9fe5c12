package com.sellaza.base.bean.pk;

/**
 * One anchor of the PK opponent list.
 */
public class PKListBean {

}
