/*
 * Shows picked image files in a RecyclerView and, while fewer than maxCount are picked, appends a
 * placeholder entry that renders as an add button. setFiles rebuilds the adapter's own copy of the
 * list and decides whether the placeholder is needed, and getFiles hands back the real files
 * without it. Clicks go to one listener, which gets the position of a picture or -1 for the add
 * button, so the caller tells the two apart by that value.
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

public class FuncAddImageViewAdapter extends RecyclerView.Adapter {
    /**
     * True exactly when the last entry of files is the placeholder rather than a real picture.
     */
    private boolean hasAddButton;
    private List<File> files;
    private LayoutInflater inflater;
    private Context context;
    private int maxCount;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView picView;
        private ImageView deleteView;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.item_iv_img_func);
            deleteView = (ImageView) itemView.findViewById(R.id.imageView_delete_func);
        }

        @SuppressWarnings("all")
        public void bind(int position){
            //条目的点击监听
            itemView.setOnClickListener(this);
            File file = files.get(position);
            // The last slot is the add button only while the placeholder exists; e.g. maxCount 3
            // and two files give three slots, and slot 2 shows the add icon and reports -1.
            if(hasAddButton && position == getItemCount() -1){
                picView.setImageResource(R.mipmap.icon_add_pic);
                this.position = -1;
                deleteView.setVisibility(View.GONE);
            } else {
                //图片加载
                ImageLoader loader = new ImageLoader();
                loader.loadImage(context, file, picView);
                deleteView.setVisibility(View.VISIBLE);
                this.position = position;
            }

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFiles(List<File> files){
        // Copies the caller's list so appending the placeholder never changes it; at this point
        // getItemCount counts only the real files.
        this.files = new ArrayList<File>(files);
        if(getItemCount() < this.maxCount){
            this.files.add(new File(""));
            hasAddButton = true;
        }else{
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public List<File> getFiles(){
        if(hasAddButton){
            // Drops the trailing placeholder and returns a new list; without a placeholder the
            // internal list itself is returned, so edits to it reach the adapter.
            return new ArrayList<File>(files.subList(0, files.size() - 1));
        }else{
            return files;
        }
    }

    private String label;
    public FuncAddImageViewAdapter(Context c, List<File> files, int maxCount, String label){
        this.context = c;
        // maxCount must be assigned before setFiles runs, because setFiles compares the file count
        // against it.
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(c);
        this.label = label;
        setFiles(files);
    }

    public SelectedPicViewHolder createPicViewHolder(ViewGroup parent, int viewType){
        View itemView = inflater.inflate(R.layout.item_recyclerview_func, parent, false);
        return new SelectedPicViewHolder(itemView);
    }

    public void bindPicViewHolder(SelectedPicViewHolder holder, int position){
        holder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPicViewHolder((SelectedPicViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
