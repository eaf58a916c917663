/*
 * Builds and shows confirm-style and list dialogs from a context given at construction. A
 * confirm-style method rebuilds the shared dialog only when none is on screen. A call made while
 * one is showing therefore neither changes nor re-shows it, and that call's text and listener are
 * dropped. The list methods create a new dialog on every call and reuse the two animations loaded
 * once in the constructor.
 */
package com.cyveria.org.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.evlaza.library_cocodialog.dialogs.NormalCocoDialog;
import com.evlaza.library_cocodialog.dialogs.NormalListCocoDialog;
import com.cyveria.org.R;

import java.util.List;

/**
 * Builds and shows the app's dialogs. The confirm-style dialogs share one NormalCocoDialog field,
 * built anew with each call's content unless one is still on screen; list dialogs are built fresh
 * on every call.
 */
public class MyDialog {
   /**
    * Used to build every dialog and to resolve color resources, for as long as this object lives.
    */
   private Context ctx;
   /**
    * Shared by every show* method except the list dialogs. Each call that finds no dialog on screen
    * builds it with that call's title, message and listener.
    */
   private NormalCocoDialog mExitDialog=null;
   /**
    * Loaded once and handed to every list dialog, so all list dialogs share the same two animation
    * objects.
    */
   AnimationSet inAnima;
	AnimationSet outAnima;
   public MyDialog(Context context){
	   this.ctx=context;
	   // The cast requires modal_in and modal_out to have a set as their root element; any other
	   // root makes the constructor throw ClassCastException.
	   inAnima = (AnimationSet) AnimationUtils.loadAnimation(ctx,
				R.anim.modal_in);
	   outAnima = (AnimationSet) AnimationUtils.loadAnimation(ctx,
				R.anim.modal_out);
   }
public void showExitDialog(DialogInterface.OnClickListener posiListener){
	// A second call made while this dialog is still up skips the rebuild and keeps the first
	// call's text and listener.
	if (mExitDialog == null || !mExitDialog.isShowing()) {
		mExitDialog = new NormalCocoDialog(ctx);
		// The negative button gets a null listener, so the positive button is the only one that
		// runs caller code.
		mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
				.setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
				.setCornerRadius(5)
				.setTitleStr("退出应用")
				.setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
				.setMessage("确定要离开工作管理吗?")
				.setNegativeButton("取消", Color.parseColor("#0064ff"), null)
				.setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), posiListener);
	}
	// This is true only when the block above has just built a fresh dialog, so a dialog already on
	// screen is never shown twice.
	if (!mExitDialog.isShowing()) {
		mExitDialog.show();
	}
}
/**
 * Shows the sign-in confirmation with the given content text.
 */
public void showIsWorkDialog(String content,DialogInterface.OnClickListener posiListener){
	// Same check-then-build-then-show flow as showExitDialog, with the caller's content as the
	// message.
	if (mExitDialog == null || !mExitDialog.isShowing()) {
		mExitDialog = new NormalCocoDialog(ctx);
		mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
				.setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
				.setCornerRadius(5)
				.setTitleStr("签到")
				.setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
				.setMessage(content)
				.setNegativeButton("取消", Color.parseColor("#0064ff"), null)
				.setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), posiListener);
	}
	if (!mExitDialog.isShowing()) {
		mExitDialog.show();
	}
}

public void showChooseListDialog(List<String> itemLists,DialogInterface.OnClickListener listener){
	String items[] = null;
	// Sizing the array to the list lets toArray fill it in place; an empty list gives a dialog
	// with zero items.
	items=new String[itemLists.size()];
	items = itemLists.toArray(items);
	NormalListCocoDialog mMenuDialog = new NormalListCocoDialog(ctx);
	mMenuDialog.setTitle("请选择")
			.setItems(items, listener)
			.setItemTextSize(16)
			.setCornerRadius(5);
	// List dialogs have no on-screen check, so each call opens another dialog even if one is
	// already showing.
	mMenuDialog.setAnimation(inAnima, outAnima);
	mMenuDialog.show();
}
//折叠选择字符串数据。
public void showChooseListDialog(String itemsSigns[],DialogInterface.OnClickListener listener){
	// Same as the List overload without the conversion step; the caller's array goes straight to
	// setItems.
	NormalListCocoDialog mMenuDialog = new NormalListCocoDialog(ctx);
	mMenuDialog.setTitle("请选择")
			.setItems(itemsSigns, listener)
			.setItemTextSize(16)
			.setCornerRadius(5);
	mMenuDialog.setAnimation(inAnima, outAnima);
	mMenuDialog.show();
}
/**
 * Shows the delete prompt; confirming runs the given listener.
 */
public void showIsDeletePhoto(DialogInterface.OnClickListener posiListener){
	// Same shared-field flow as showExitDialog, with a fixed title and message.
	if (mExitDialog == null || !mExitDialog.isShowing()) {
		mExitDialog = new NormalCocoDialog(ctx);
		mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
				.setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
				.setCornerRadius(5)
				.setTitleStr("删除图片")
				.setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
				.setMessage("确定要删除该图片吗?")
				.setNegativeButton("取消", Color.parseColor("#0064ff"), null)
				.setPositiveButton("确定", ctx.getResources().getColor(R.color.colorDarkSecondaryText), posiListener);
	}
	if (!mExitDialog.isShowing()) {
		mExitDialog.show();
	}
}

/**
 * Shows the given title and message; confirming runs the given listener.
 */
public void showCommonDialog(String title,String message,DialogInterface.OnClickListener posiListener){
	if (mExitDialog == null || !mExitDialog.isShowing()) {
		mExitDialog = new NormalCocoDialog(ctx);
		// Unlike the other confirm dialogs, the positive button here uses the same blue as the
		// negative one.
		mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
				.setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
				.setCornerRadius(5)
				.setTitleStr(title)
				.setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
				.setMessage(message)
				.setNegativeButton("取消", Color.parseColor("#0064ff"), null)
				.setPositiveButton("确定", Color.parseColor("#0064ff"), posiListener);
	}
	if (!mExitDialog.isShowing()) {
		mExitDialog.show();
	}
}

public void showPayTipDialog(String title,String message){
	// Only one neutral button, with a null listener and a left-aligned message, so the caller gets
	// no click callback.
	if (mExitDialog == null || !mExitDialog.isShowing()) {
		mExitDialog = new NormalCocoDialog(ctx);
		mExitDialog.setDialogBgColor(Color.parseColor("#ffffff"))
				.setDividerColor(ctx.getResources().getColor(R.color.colorDividerOuter))
				.setCornerRadius(5)
				.setTitleStr(title)
				.setMessageGravity(Gravity.LEFT)
				.setMessage(message)
				.setNeutralButton("知道了", ctx.getResources().getColor(R.color.colorDarkSecondaryText), null);
	}
	if (!mExitDialog.isShowing()) {
		mExitDialog.show();
	}
}
}
