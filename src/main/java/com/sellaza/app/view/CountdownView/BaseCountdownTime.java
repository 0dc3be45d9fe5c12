/*
 * Abstract base holding hour, minute and second fields, with subclasses supplying getTimeText.
 */
package com.sellaza.app.view.CountdownView;

public abstract class BaseCountdownTime {
    protected long hour;
    protected long minute;
    protected long second;

    abstract String getTimeText();
}
