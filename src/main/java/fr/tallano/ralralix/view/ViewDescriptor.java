/*
 * Holds a view's label with either an int position, float offsets or a size, plus tappable and
 * draggable flags that default to true. The constructor chosen sets the flags. The float-offset
 * form is tappable but not draggable, the label-and-size form is draggable but not tappable, and
 * the two int-position forms leave both true. Fields a constructor does not set stay 0 or null,
 * and only the label can change afterwards.
 */
package fr.tallano.ralralix.view;

public class ViewDescriptor {

    private int y;
    private float offsetX;
    private float offsetY;
    private int x;
    private String label;
    private int size;
    private boolean tappable = true;
    private boolean draggable = true;

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public int getX() {
        return x;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public boolean isTappable() {
        return tappable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public ViewDescriptor(String label, int x, int y) {
        this.label = label;
        this.x = x;
        this.y = y;
    }

    public ViewDescriptor(String label, float offsetX, float offsetY) {
        this.tappable = true;
        this.draggable = false;
        this.label = label;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public ViewDescriptor(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public ViewDescriptor(String label, int size) {
        this.tappable = false;
        this.draggable = true;
        this.label = label;
        this.size = size;
    }
}
