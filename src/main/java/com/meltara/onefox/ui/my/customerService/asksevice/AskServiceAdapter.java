/*
 * Shows the service chat in a RecyclerView. Every message uses one row layout that holds a time
 * line and two text views, and each bind shows one of the two views and hides the other according
 * to the message type. Messages keep the order in which setData received them. setData replaces or
 * extends the list and then redraws every row.
 */
package com.meltara.onefox.ui.my.customerService.asksevice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The service chat, oldest message first: the user's questions (type 0) on the right, the
 * service's replies on the left, each under its time.
 */
public class AskServiceAdapter extends RecyclerView.Adapter {
    private List<AskChat> data = new ArrayList<>();
    private Context context;

    public AskServiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cls_item_ask_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Messages whose time or text StringUtils.isEmpty reports as empty are shown with an empty
        // string.
        AskChat chat = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Set on every bind, because a recycled row would otherwise keep the previous message's
        // time.
        viewHolder.time.setText(StringUtils.isEmpty(chat.getCreate_time()) ? "" : chat.getCreate_time());
        String message = StringUtils.isEmpty(chat.getMessage()) ? "" : chat.getMessage();
        // Only type 0 is drawn as the user's question; any other value, not just 1, is drawn as a
        // reply. Both branches set the visibility of both views, because a recycled row may have
        // shown the other kind.
        if (chat.getType() == 0) {
            viewHolder.askText.setVisibility(View.VISIBLE);
            viewHolder.askText.setText(message);
            viewHolder.replyText.setVisibility(View.GONE);
        } else {
            viewHolder.replyText.setVisibility(View.VISIBLE);
            viewHolder.replyText.setText(message);
            viewHolder.askText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list when isAppend is false and appends when it is true.
     */
    public void setData(List<AskChat> list, boolean isAppend) {
        if (!isAppend) {
            data.clear();
        }
        // The list must not be null, because addAll throws on null. Appending adds the new
        // messages after the ones already shown.
        data.addAll(list);
        // Redraws every row because no finer change notice is sent.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.replyText)
        TextView replyText;
        @BindView(R.id.askText)
        TextView askText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
