/*
 * Spaces the items of a two-column grid evenly using the fixed gap passed to the constructor.
 */
package com.cyveria.org.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分割线，RecyclerView官只提供了DividerItemDecoration实现了分割线，但是更为复杂的分割线就需要我们自己来定义了。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
	int mSpace;
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// With mSpace 8, position 3 gets left 8, bottom 8, right 8 and top 0, while position 0
		// gets left 8, bottom 8 and top 8.
		outRect.left=mSpace;
		outRect.bottom=mSpace;
		//位置为奇数的条目（即2列中的右列）设置右边距
		if(parent.getChildLayoutPosition(view)%2!=0){
			outRect.right=mSpace;
		}
		
		//默认2列的情况下，设置上边距的 ，即行数小于2上。
		if(parent.getChildLayoutPosition(view)==0||parent.getChildLayoutPosition(view)==1){
			outRect.top=mSpace;
		}
	}
	public SpaceItemDecoration(int mSpace) {
		super();
		this.mSpace = mSpace;
	}

	
}
