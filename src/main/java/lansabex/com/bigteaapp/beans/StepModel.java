/*
 * Describes one step in a progress display: two colour ints, a centre image int, and status and
 * time strings. The constructor sets them once and only getters follow. The ints are passed
 * through unchanged, so whether they are colour values or resource ids is up to the caller.
 */
package lansabex.com.bigteaapp.beans;

public class StepModel {

    private int colorLeft;
    private int colorRight;
    private int imageCenter;
    private String status;
    private String time;

    public int getColorLeft() {
        return colorLeft;
    }

    public int getColorRight() {
        return colorRight;
    }

    public int getImageCenter() {
        return imageCenter;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public StepModel(int colorLeft, int colorRight, int imageCenter, String status, String time) {
        this.colorLeft = colorLeft;
        this.colorRight = colorRight;
        this.imageCenter = imageCenter;
        this.status = status;
        this.time = time;
    }
}
