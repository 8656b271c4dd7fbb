package pl.droidsonroids.gif;

/**
 * Attribute indices and ids of the styleables used by the GIF views.
 */
public final class Styleable {

    /**
     * Each index must equal its attribute's position in the array below; reorder both together.
     */
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int[] GifTextureView = {
            R.attr.gifSource, R.attr.isOpaque
    };


    /**
     * Same rule: indices match positions in GifView.
     */
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;
    public static final int[] GifView = {
            R.attr.freezesAnimation, R.attr.loopCount
    };
}
