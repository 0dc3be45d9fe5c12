package com.quararen.base.been;

/**
 * A mic hat and its image address.
 */
public class HatAddressBean {

}
