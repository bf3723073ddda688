/*
 * Binds each top-level comment row (avatar, nickname, relative time and text) and nests a reply
 * list under it when the comment has children. convert delegates to bindView, which builds a new
 * ReplyListAdapter for each row and registers this adapter as that reply adapter's item-click
 * listener. A tap on a reply becomes a CommentEvent posted on the default EventBus. Subscribers
 * there learn which comment and replier were chosen without holding a reference to this adapter.
 */
package com.example.link.yuejiajia.neighbor.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.CommentEvent;
import com.example.link.yuejiajia.neighbor.bean.NeighborCommentBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentListAdapter extends BaseQuickAdapter<NeighborCommentBean.ListBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{


    /**
     * Reassigned on every bindView call, so these fields hold the views of the most recently bound
     * row only.
     */
    private ImageView avatarImage;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private RecyclerView replyList;

    public CommentListAdapter(@Nullable List data){
        super(R.layout.item_commentlist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NeighborCommentBean.ListBean listBean) {
        bindView(holder,listBean);
    }

    protected void bindView(BaseViewHolder mBaseViewHolder,NeighborCommentBean.ListBean listBean){
        contentText = mBaseViewHolder.getView(R.id.content);
        nameText = mBaseViewHolder.getView(R.id.name);
        timeText = mBaseViewHolder.getView(R.id.time);
        avatarImage = mBaseViewHolder.getView(R.id.image);
        replyList = mBaseViewHolder.getView(R.id.rv);
        ToastUtils.loadImage(mContext,avatarImage,"http://server.example/"+listBean.user.avatar);
        nameText.setText(listBean.nickname);
        // Appends 前 ("ago") to the server's relative time text, so 5分钟 becomes 5分钟前.
        timeText.setText(listBean.create_time_text+"前");
        contentText.setText(listBean.content);
        // With no replies the list is set to GONE so it takes no space. A recycled row may have
        // shown replies before, so this reset is needed.
        if(listBean.children.size()==0){
            replyList.setVisibility(View.GONE);
        }else{
            replyList.setLayoutManager(new LinearLayoutManager(mContext));
            replyList.setVisibility(View.VISIBLE);
            ReplyListAdapter adapter = new ReplyListAdapter(listBean.children);
            replyList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter is the ReplyListAdapter registered in bindView. Its data is the row's children
        // list, and position indexes into it.
        List<NeighborCommentBean.ListBean.ChildrenBean> list = adapter.getData();
        CommentEvent event = new CommentEvent();
        event.commentId = list.get(position).comment_id;
        event.from_id = list.get(position).reply_id;
        event.from_name = list.get(position).reply_name;
        EventBus.getDefault().post(event);
    }
}
