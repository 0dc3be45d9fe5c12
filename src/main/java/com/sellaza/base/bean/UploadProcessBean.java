/*
 * Tracks one upload's progress value, done flag, cover string and error text.
 */
package com.sellaza.base.bean;

public class UploadProcessBean {

    /**
     * The fields are package-private, so classes in this package can change them without the
     * setters.
     */
    int currentProcess;
    boolean isDone;
    String cover;
    /**
     * Starts as an empty string rather than null, so getErrorMsg() returns non-null until null is
     * set.
     */
    String errorMsg = "";

    public int getCurrentProcess() {
        return currentProcess;
    }

    public void setCurrentProcess(int currentProcess) {
        this.currentProcess = currentProcess;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
