/*
 * Holds one fixed colour string and a selected flag that starts false; keeping a single colour
 * selected is left to the caller.
 */
package pojo;

/** A colour of the group text colour picker, "#RRGGBB". */
public class ColorPojo {

    private final String color;
    private boolean selected;

    public ColorPojo(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
