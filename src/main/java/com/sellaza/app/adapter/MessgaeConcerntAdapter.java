/*
 * Holds CpncernModel items for a RecyclerView and inflates the given layout per row. convert sets
 * nothing, so rows show the layout as inflated.
 */
package com.sellaza.app.adapter;

import android.content.Context;

import com.sellaza.base.bean.CpncernModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessgaeConcerntAdapter extends CommonAdapter<CpncernModel> {

    public MessgaeConcerntAdapter(Context context, int layoutId, List<CpncernModel> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder viewHolder, CpncernModel item, int position) {
    }


}
