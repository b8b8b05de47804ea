/*
 * Holds one drawable resource id that SlideAdapter shows as a slide image.
 */
package app.core;

public final class SlideItem {
    public final int imageRes;

    public SlideItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
