// Stand-in for the image library's display style: the drawables shown while an image loads and when it fails.
package cn.glide.zhiyue;

public class ImageStyle {

    public final int loadingImageId;
    public final int errorImageId;

    public ImageStyle(int loadingImageId, int errorImageId) {
        this.loadingImageId = loadingImageId;
        this.errorImageId = errorImageId;
    }
}
