package com.renralio.wrisound.other;

/**
 * A row of a single-choice list: its text and whether it is the chosen one.
 */
public class SelectableItem {
    private final String name;
    private boolean selected;

    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
