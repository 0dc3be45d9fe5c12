package com.sellaza.base.bean.pk;

/**
 * IM push of a received PK request, handed to the PK link view.
 */
public class PKReceiveRequestBean {

}
