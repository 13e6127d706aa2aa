/*
 * Shows a list of image URLs with a checkbox on each item and keeps the selection in the parallel
 * status list. convert draws each row from status, while setStatus, selectAll and isUnselect
 * change or read that list; each change redraws every row.
 */
package com.melvozo.zl.details;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;

import java.util.ArrayList;
import java.util.List;

public class ShareImgItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds one flag per image, indexed like the data list and filled with 0s by the constructor.
     */
    public List<Integer> status = new ArrayList<>(); // 0未选中  1选中

    public ShareImgItemAdapter(List<String> imgs) {
        super(R.layout.shareimage_item, imgs);
        for (int i = 0; i < imgs.size(); i++) {
            status.add(0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView itemImg = helper.getView(R.id.item_img);
        CheckBox itemCheck = helper.getView(R.id.item_check);
        // Routes checkbox taps to the adapter's item-child click callback.
        helper.addOnClickListener(R.id.item_check);

        Glide.with(App.content).load(item)
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into(itemImg);
        // Reads the flag by layout position, so status must have an entry for every shown row.
        itemCheck.setChecked(status.get(helper.getLayoutPosition()) != 0);
    }

    public void setStatus(int position) {
        // Toggles one flag; for example, status [0,1,0] with position 1 becomes [0,0,0].
        status.set(position, status.get(position) == 0 ? 1 : 0);
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < status.size(); i++) {
            status.set(i, 1);
        }
        notifyDataSetChanged();
    }

    public boolean isUnselect() {
        for (int i = 0; i < status.size(); i++) {
            if (status.get(i) == 1) {
                return false;
            }
        }
        // Also true for an empty list, since no flag is 1.
        return true;
    }

}
