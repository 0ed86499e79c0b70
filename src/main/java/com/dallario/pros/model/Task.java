/*
 * Supplies the fixed set of tasks a sign-up screen offers, as Task objects that each carry an id,
 * a name and a selected flag the screen can toggle. getStaticTask builds new objects from TASKS on
 * every call.
 */
package com.dallario.pros.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One preferred task a cleaning professional can pick at sign-up.
 */
public class Task {

    /**
     * Each task's id is its index here plus one, so the order matters: inserting a name in the
     * middle renumbers every task after it.
     */
    private static final String[] TASKS = {"Standard Cleaning", "Deep Cleaning", "Move In/Move Out",
            "Office Cleaning", "Laundry", "Window Washing"};

    private long id;
    private String task;
    private boolean isSelected;

    public Task(long id, String task) {
        this.id = id;
        this.task = task;
    }

    /**
     * A new list on every call, so a selection made in one list does not show in another.
     */
    public static List<Task> getStaticTask() {
        List<Task> tasks = new ArrayList<>();
        for (int i = 0; i < TASKS.length; i++) {
            // The ids start at 1. For example, "Standard Cleaning" gets 1 and "Window Washing"
            // gets 6.
            tasks.add(new Task(i + 1, TASKS[i]));
        }
        return tasks;
    }

    public long getId() {
        return id;
    }

    public String getTask() {
        return task;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
