/*
 * Describes a current level standing: the level number, points held, points needed for the next
 * level, an avatar, and a list of per-level entries that each pair a level with an integer status.
 */
package com.sellaza.base.bean;

import java.util.List;

public class LevelMyModel {

    private int current_level;
    private int current_point;
    private int next_point;
    private String avatar;
    private List<ProcessBean> process;

    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public int getCurrent_point() {
        return current_point;
    }

    public void setCurrent_point(int current_point) {
        this.current_point = current_point;
    }

    public int getNext_point() {
        return next_point;
    }

    public void setNext_point(int next_point) {
        this.next_point = next_point;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes are visible through
     * this object. It is null until set.
     */
    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    /**
     * Declared as a static nested class, so it can be created without an outer LevelMyModel
     * instance.
     */
    public static class ProcessBean {

        private int level;
        private int status;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
