package com.sellaza.app.room.dialog;

import com.sellaza.base.dialog.BaseWebDialog2;

/** The rooms' web dialog base: the same dialog as BaseWebDialog2. */
public abstract class BaseWebDialog extends BaseWebDialog2 {
}
