/*
 * Shows one photo. newInstance stores the address and a local-file flag in the arguments.
 * onCreateView reuses the photo activity's layout, hides its pager, and loads the address into the
 * PhotoView through the shared image loader. Tapping the photo finishes the host activity.
 */
package lansabex.com.bigteaapp.modules.net.imageloader;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lansabex.com.bigteaapp.R;

import com.bm.library.PhotoView;

import java.io.File;

/**
 * 照片fragment
 */

public class PhotoFragment extends Fragment{
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_FILE = "extra_file";

    private PhotoView photoView;

    /**
     * 照片地址
     */
    public static PhotoFragment newInstance(String url) {
        // Without the flag, onCreateView always treats the address as a URL.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     *照片地址&是否为本地文件
     */
    public static PhotoFragment newInstance(String url,boolean isFile) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putBoolean(EXTRA_FILE, isFile);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not applied, and the
        // fragment's container sizes the view.
        View v = inflater.inflate(R.layout.acticity_photo, null) ;
        photoView = (PhotoView) v.findViewById(R.id.photo_view);
        String url = getArguments().getString(EXTRA_URL);
        // The shared layout also holds a ViewPager, which is hidden here so that only the photo
        // shows.
        v.findViewById(R.id.photo_pager).setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        photoView.enable();


        // A true flag makes the address a file path loaded through the File overload; otherwise it
        // goes to the URL overload, which cross-fades.
        if (getArguments().getBoolean(EXTRA_FILE,false)){
            ImageLoaderProvider.get().load(getActivity(), photoView, new File(url));
        }
        else
            ImageLoaderProvider.get().load(getActivity(), photoView, url);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the whole viewer, not just this page.
               getActivity().finish();
            }
        });
        return v;
    }
}
