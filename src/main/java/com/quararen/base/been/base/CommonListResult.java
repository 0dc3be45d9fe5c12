package com.quararen.base.been.base;

import java.util.List;

/**
 * Envelope of the voice-room services whose payload is a list.
 */
public class CommonListResult<T> {

    public int code;

    public String message;

    public List<T> data;
}
