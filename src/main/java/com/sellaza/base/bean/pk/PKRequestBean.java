package com.sellaza.base.bean.pk;

/**
 * Answer to a sent PK request, handed to the PK link view.
 */
public class PKRequestBean {

}
