/*
 * Shows the pictures picked for a complaint as square tiles, four to a screen row. A null entry at
 * the end of the data acts as the "add picture" tile. The constructor and refresh keep at most one
 * such tile, and only while the picture count is below maxCount. Deleting a tile removes it and
 * then calls refresh. Tapping a picture builds a list of all picture paths for the listener;
 * tapping the add tile reports its position.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lansabex.com.bigteaapp.R;
import lansabex.com.bigteaapp.utils.ImageLoader;
import lansabex.com.bigteaapp.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedPicAdapter extends BaseQuickAdapter<ImageItem ,BaseViewHolder> {

    /**
     * Upper bound on tiles, counting the add tile: with maxCount 3, two pictures give three items
     * (two plus add), while three pictures give three items and no add tile.
     */
    private int maxCount;
    private OnPicActionListener listener;
    private List<ImageItem> pics;


    public SelectedPicAdapter(int maxCount,@Nullable List<ImageItem> data) {
        super(R.layout.item_complain_pic,data);
        this.maxCount = maxCount;
        this.pics = data;

        // List.remove(null) drops only the first null, so an add tile left in a reused list is
        // removed before the count check below appends a fresh one.
        mData.remove(null);

        //不足最大数量时在末尾放一个添加按钮
        if (getItemCount()<maxCount){
            addData((ImageItem) null);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ImageItem item) {
        ViewGroup.LayoutParams params;
        // The 20dp reserved width is taken from the screen before dividing by four. For example, a
        // 1080px screen at density 3 reserves 60px, giving (1080 - 60) / 4 = 255px square tiles.
        float ver_space = com.wuhenzhizao.sku.utils.ScreenUtils.dp2Px(mContext,20.0F);
        int width = (int)((com.wuhenzhizao.sku.utils.ScreenUtils.getScreenWidth(mContext)-ver_space)/4f);
        params = new ViewGroup.LayoutParams(width,width);
        holder.itemView.setLayoutParams(params);

        final ImageView delete = holder.getView(R.id.compalin_det_pic);
        // The adapter position is read at click time so the right tile is removed after earlier
        // deletes; refresh then restores the add tile if the count dropped below maxCount.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除当前位置的图片
                remove(holder.getAdapterPosition());
                //更新数据
                refresh();
            }
        });

        ImageView imageView = holder.getView(R.id.compalin_show_pic);
        //设置item中的数据
         if (item!=null && !StringUtils.isEmpty(item.path)){
             //有照片则显示删除按钮
              delete.setVisibility(View.VISIBLE);
              ImageLoader.loadImage(mContext, item.path,imageView);
              imageView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The order matters here. removeDuplicates first strips the null add tile,
                      // so every remaining entry has a path to read. refresh runs only after
                      // pathList is built, so the restored add tile never enters the list.
                      List<String> pathList = new ArrayList<>();
                      //去重
                      removeDuplicates(mData);
                      for (int i=0;i<mData.size();i++){
                          String p = mData.get(i).path;
                          pathList.add(p);
                      }
                      //恢复添加按钮并更新数据
                      refresh();
                      // pathList holds every remaining picture path in display order, and the
                      // position lets the receiver find the tapped one within it.
                      listener.onPicClick(item.path,pathList,holder.getLayoutPosition());
                  }
              });
         }else {
             //没有照片则隐藏删除按钮
             delete.setVisibility(View.GONE);
             // A null item, or one whose path is empty, is drawn as the add tile.
             imageView.setImageResource(R.mipmap.icon_add_pic_default);
             imageView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     listener.onAddClick(holder.getLayoutPosition());
                 }
             });
         }
    }

    public void setListener(OnPicActionListener listener){
        this.listener = listener;
    }


    /**
     * Called after any change to mData so that exactly one add tile sits at the end whenever there
     * is room, then redraws every tile.
     */
    public void refresh(){

        mData.remove(null);

        if (getItemCount()<maxCount){
            addData((ImageItem) null);
        }
        //更新数据
        notifyDataSetChanged();
    }

    /**
     * Two entries count as duplicates when their paths match ignoring case and their addTime
     * values are equal. The first occurrence is kept and later ones are marked with the path
     * "null". For example, [A@t1, a@t1, B@t2] becomes [A, B].
     */
    public static void removeDuplicates(List<ImageItem> list) {
        // Drops only the first null, meaning the single add tile, so every entry reached below has
        // a path to compare.
        list.remove(null);

        for (int i=0; i<list.size(); i++) {
            for (int j=0; j<list.size(); j++) {
                if (i!=j &&list.get(i).path.equalsIgnoreCase(list.get(j).path) &&
                        list.get(i).addTime==list.get(j).addTime) {
                   // Once marked, an entry no longer matches any real path, so when the outer loop
                   // reaches it, it marks nothing further.
                   list.get(j).path ="null";
                }
            }
        }

        // Walking backwards lets each removal shift only indexes that have already been checked.
        for (int i=list.size()-1;i>=0;i--){
            if (list.get(i).path.equals("null")){
                list.remove(i);
            }
        }

    }

    public interface OnPicActionListener{
        void onAddClick(int position);

        void onPicClick(String path,List<String> pathList,int position);
    }
}
