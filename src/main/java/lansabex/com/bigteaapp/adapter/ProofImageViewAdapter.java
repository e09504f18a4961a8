/*
 * Shows the picked proof images with a trailing add slot while fewer than maxCount are held, and
 * reports add, delete and preview taps to one OnPicActionListener. setPictures copies the list and
 * decides whether the add slot exists. bind reads that flag to tell the add slot apart from rows
 * that carry real files. getPictures removes the padding so callers see only real files. Listener
 * calls carry -1 for the add slot and the row index for a delete or a preview.
 */
package lansabex.com.bigteaapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProofImageViewAdapter extends RecyclerView.Adapter<ProofImageViewAdapter.SelectedPicViewHolder> {
    /**
     * Backing list; when hasAddButton is true, its last entry is a placeholder File rather than a
     * real picture.
     */
    private List<File> pictures;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set only by setPictures; bind and getPictures both rely on it to know whether the last entry
     * is the placeholder.
     */
    private boolean hasAddButton; //多多余一个添加图片按钮
    private String label; //标签
    /**
     * Upper bound on real pictures; once the list reaches it, the add slot is dropped.
     */
    private int maxCount; //最大数

    public ProofImageViewAdapter(Context context, List<File> pictures, int maxCount, String label) {
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        this.label = label;
        // Runs after maxCount is assigned, because setPictures compares the picture count against
        // it.
        setPictures(pictures);
    }

    public void setPictures(List<File> pics) {
        // Copies the caller's list so that adding the placeholder never changes it; getItemCount
        // reads this copy from here on.
        pictures = new ArrayList<>(pics);
        // With maxCount 3, two files give three rows (two images plus the add slot), while three
        // files give three rows and no add slot.
        if (getItemCount() < maxCount) {
            pictures.add(new File(""));
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list without the placeholder when the add slot exists; otherwise it returns
     * the internal list itself, so edits to it change the adapter's data without a refresh.
     */
    public List<File> getPictures() {
        if (hasAddButton) {
            return new ArrayList<>(pictures.subList(0, pictures.size() - 1));
        } else {
            return pictures;
        }

    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.item_recyclerview_func, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView, deleteView;
        /**
         * Reassigned on every bind, and the click handlers read it only when tapped, so they
         * report the row this holder shows now: -1 for the add slot, otherwise its index.
         */
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.item_iv_img_func);
            deleteView = (ImageView) itemView.findViewById(R.id.imageView_delete_func);
        }

        public void bind(final int index) {

            final File picUrl = pictures.get(index);
            // Only the last row, and only while the add slot exists, acts as the add button.
            if (hasAddButton && index == getItemCount() - 1) {
                picView.setImageResource(R.mipmap.icon_add_pic);
                position = -1;
                deleteView.setVisibility(View.GONE);
                picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the same callback as delete; the value -1 marks an add
                        // request.
                        picActionListener.onPicPositionClick(position);
                    }
                });
            } else {
                new ImageLoader();
                ImageLoader.loadImage(context, picUrl, picView);
                deleteView.setVisibility(View.VISIBLE);
                position = index;
                picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gathers the path of every entry, so while the add slot is shown this
                        // list also holds the placeholder's path.
                        List<String> strings = new ArrayList<>();
                        for (int i = 0; i < pictures.size(); i++) {
                            strings.add(pictures.get(i).getPath());
                        }
                        picActionListener.onPicClick(pictures.get(index).getPath(), strings, position);
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the real row index, which is how the listener tells a delete from
                        // an add (-1).
                        picActionListener.onPicPositionClick(position);
                    }
                });
            }

        }
    }

    private ProofImageViewAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(ProofImageViewAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Must be set before any row is tapped, because the handlers call the listener without a null
     * check.
     */
    public void setOnPicActionListener(OnPicActionListener listener) {
        this.picActionListener = listener;
    }

    private OnPicActionListener picActionListener;

    public interface OnPicActionListener {
        void onPicPositionClick(int position);

        void onPicClick(String url, List<String> lists, int position);
    }
}
