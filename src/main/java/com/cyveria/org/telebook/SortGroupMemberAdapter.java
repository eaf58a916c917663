/*
 * RecyclerView adapter that lists GroupMemberBean entries by name. Tapping a row opens
 * PhoneDetailsActivity with that entry's name, phone and contact id as extras. The list is held by
 * reference and getItemCount treats null as empty. setDatas replaces the list without notifying,
 * so callers must trigger a refresh themselves.
 */
package com.cyveria.org.telebook;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.activity.PhoneDetailsActivity;
import com.cyveria.org.telebook.recycle.contacts_recycle.ColorGenerator;
import com.cyveria.org.telebook.recycle.contacts_recycle.TextDrawable;

import java.util.List;

public class SortGroupMemberAdapter extends RecyclerView.Adapter<SortGroupMemberAdapter.ViewHolder>  {
    private List<GroupMemberBean> mDatas = null;
    private Context mContext;
    protected LayoutInflater mInflater;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();

    /**
     * The list passed in is kept as it is, so later changes by the caller show up on the next
     * bind.
     */
    public SortGroupMemberAdapter(Context mContext, List<GroupMemberBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<GroupMemberBean> getDatas() {
        return mDatas;
    }

    /**
     * Returns this so a call can chain, as in setDatas(list).notifyDataSetChanged().
     */
    public SortGroupMemberAdapter setDatas(List<GroupMemberBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return new ViewHolder(mInflater.inflate(R.layout.frag_group_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(this.mDatas.get(position).getName());
        // A new listener is attached on every bind, replacing the one a recycled holder carried;
        // it reads mDatas at click time for the bound position.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three extra keys must match what PhoneDetailsActivity reads.
                Intent intent = new Intent(mContext, PhoneDetailsActivity.class);
                intent.putExtra("phone_name", mDatas.get(position).getName());
                intent.putExtra("phone_number", mDatas.get(position).getPhone());
                intent.putExtra("contact_id", mDatas.get(position).getContact_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before or after setDatas(null), shows zero rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvLetter, phone;
        LinearLayout content;
        ImageView iv_img;

        public ViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder, so each later bind reuses these
            // references.
            tvTitle = (TextView) view.findViewById(R.id.title);
            content = (LinearLayout) view.findViewById(R.id.content);
        }
    }
}
