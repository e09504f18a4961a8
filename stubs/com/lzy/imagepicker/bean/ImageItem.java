// Stand-in for lzy ImagePicker ImageItem (not served by any registry): written from this app's calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public long addTime;
}
