/*
 * Carries a photo viewer's address list and starting index as one Serializable object; the index
 * is not checked against the list size.
 */
package lansabex.com.bigteaapp.modules.net.imageloader;

import java.io.Serializable;
import java.util.List;

/**
 * 照片浏览的数据: 地址列表和起始位置
 */
public class PhotoInfo implements Serializable {
    private List<String> photos;
    private int index;

    public PhotoInfo(List<String> photos, int index) {
        this.photos = photos;
        this.index = index;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public int getIndex() {
        return index;
    }
}
