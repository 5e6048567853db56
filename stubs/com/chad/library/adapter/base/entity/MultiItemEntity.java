// Stand-in for the BaseRecyclerViewAdapterHelper library (multi-type row contract).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
