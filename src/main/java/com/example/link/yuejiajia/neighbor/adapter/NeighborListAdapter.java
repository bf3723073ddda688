/*
 * Binds each neighbor post row: author avatar and nickname, a price or time layout chosen by post
 * type, content text, like state and counts, and an optional image grid. convert delegates to
 * bindView, which sets every view's visibility on each bind so recycled holders show no stale
 * state. Tapping a grid image opens an XPopup image viewer whose pages load through
 * GlideImageLoader. Taps on the praise icon go to the host's item-child click listener.
 */
package com.example.link.yuejiajia.neighbor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;
import com.example.link.yuejiajia.widget.NineGridView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NeighborListAdapter extends BaseQuickAdapter<NeighborListBean.ListBean,BaseViewHolder> {

    /**
     * Reassigned on each bindView call, so these fields refer to the most recently bound row, not
     * to a particular item.
     */
    private NineGridView gridView;
    private NineGridView.ImageAdapter imageAdapter;

    public NeighborListAdapter(@Nullable List data){
        super(R.layout.item_neighbor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NeighborListBean.ListBean listBean) {
        bindView(holder,listBean);
    }

    protected void bindView(BaseViewHolder mBaseViewHolder,NeighborListBean.ListBean listBean){

        ImageView avatarView = mBaseViewHolder.getView(R.id.image);
        View emptyView = mBaseViewHolder.getView(R.id.empty);
        TextView nameTetx = mBaseViewHolder.getView(R.id.name);
        TextView priceTetx = mBaseViewHolder.getView(R.id.price);
        TextView timeTetx = mBaseViewHolder.getView(R.id.time);
        TextView time1View = mBaseViewHolder.getView(R.id.time1);
        TextView detailsView = mBaseViewHolder.getView(R.id.details);
        gridView = mBaseViewHolder.getView(R.id.nine_grid);
        ImageView praiseView = mBaseViewHolder.getView(R.id.praise);
        ImageView commentView = mBaseViewHolder.getView(R.id.comment);
        TextView praiseNumView = mBaseViewHolder.getView(R.id.praise_num);
        TextView commentNumView = mBaseViewHolder.getView(R.id.comment_num);


        ToastUtils.loadImage(mContext,avatarView, "http://server.example/"+listBean.user.avatar);

        // Type 1 shows a ¥-prefixed price and puts the time in time1. Any other type hides the
        // price and uses time instead. Both time views get the same text below, so whichever one
        // is visible displays it.
        if(listBean.type == 1){
            priceTetx.setVisibility(View.VISIBLE);
            priceTetx.setText("¥"+listBean.neighbor_price);
            timeTetx.setVisibility(View.GONE);
            time1View.setVisibility(View.VISIBLE);
        }else{
            priceTetx.setVisibility(View.GONE);
            timeTetx.setVisibility(View.VISIBLE);
            time1View.setVisibility(View.GONE);
        }
        nameTetx.setText(listBean.user.nickname);
        timeTetx.setText(listBean.create_time_text+"前");
        time1View.setText(listBean.create_time_text+"前");
        detailsView.setText(listBean.neighbor_content);
        // Only the row at layout position 0 shows the empty view. Every other row hides it, which
        // also resets recycled holders.
        if(mBaseViewHolder.getLayoutPosition() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }

        // is_star equal to 0 selects praise_nor; any other value selects praise_select.
        if(listBean.is_star == 0){
            praiseView.setImageResource(R.mipmap.praise_nor);
        }else{
            praiseView.setImageResource(R.mipmap.praise_select);
        }
        // Concatenating with "" hands setText a String. TextView.setText(int) would instead treat
        // a number as a string resource id.
        praiseNumView.setText(listBean.praise_number+"");
        commentNumView.setText(listBean.comment_count+"");

        // TextUtils.isEmpty treats both null and "" as empty, so posts without images hide the
        // grid. Otherwise a value such as "a.jpg,b.jpg" splits into two relative paths for the
        // grid.
        if(!TextUtils.isEmpty(listBean.neighbor_images)){
            String[] array = listBean.neighbor_images.split(",");
            List list = Arrays.asList(array);
            gridView.setVisibility(View.VISIBLE);
            imageAdapter = new NineGridView.ImageAdapter(mContext,list);
            gridView.setAdapter(imageAdapter);
            gridView.setGridSpacing(ToastUtils.getDimension(R.dimen.size_18px));
            gridView.setSingleImageRatio(1.96f);
            gridView.setSingleImageSize(BaseApplication.dp2px(mContext,294f));
        }else{
            gridView.setVisibility(View.GONE);
        }

        gridView.setOnItemClickListener(new NineGridView.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(Context context, NineGridView grid, int index, List<String> urlList, ImageView thumbnailView) {
                // Copies the urls into a List<Object>, the element type the viewer takes. The
                // callback passes the grid's thumbnail for the page being shown, so the viewer's
                // source view follows paging.
                List<Object> list = new ArrayList<>();
                list.addAll(urlList);
                new XPopup.Builder(mContext)
                        .asImageViewer(thumbnailView,index,list,
                                (popupView, position) -> popupView.updateSrcView(grid.getImageView(position)),
                                new GlideImageLoader())
                        .show(); //显示
            }
        });

        // Lets BaseQuickAdapter report praise-icon taps through its OnItemChildClickListener
        // rather than as a row click.
        mBaseViewHolder.addOnClickListener(R.id.praise);

    }

    /**
     * Builds each viewer image URL by prefixing the server host to the relative path, the same
     * prefix the row uses for avatars.
     */
    class GlideImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // SIZE_ORIGINAL asks Glide for the full-resolution image instead of one scaled to the
            // ImageView.
            Glide.with(imageView)
                    .load("http://server.example/"+uri)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // submit().get() blocks until the download finishes, so this must run off the main
            // thread. Any failure prints the stack trace and returns null.
            try {
                return Glide.with(context).downloadOnly().load("http://server.example/"+uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
