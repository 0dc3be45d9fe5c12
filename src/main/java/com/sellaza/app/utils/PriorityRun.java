/*
 * Runnable base that forwards run() to the subclass's doSth() and carries a fixed, non-negative
 * priority used for ordering.
 */
package com.sellaza.app.utils;

public abstract class PriorityRun implements Runnable, Comparable<PriorityRun> {
    private int priority;

    public PriorityRun(int priority) {
        if (priority < 0) {
            throw new IllegalArgumentException();
        }
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public abstract void doSth();

    @Override
    public void run() {
        doSth();
    }

    @Override
    public int compareTo(PriorityRun other) {
        int my = this.getPriority();
        int others = other.getPriority();

        // Reversed order: priority 5 compares below priority 2, so higher priorities come first in
        // a sorted collection or PriorityQueue.
        return my < others ? 1 : my > others ? -1 : 0;
    }
}
