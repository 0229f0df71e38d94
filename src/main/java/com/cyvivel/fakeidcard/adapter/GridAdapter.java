/*
 * Fills grid cells, each pairing a caption from a string array with a drawable resource id from an
 * integer list. getView reuses a recycled cell or inflates frame_item, sets the caption by
 * position and has Glide load the image asynchronously. The cell count comes from the integer
 * list, so the caption array must be at least that long.
 */
package com.cyvivel.fakeidcard.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvivel.fakeidcard.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

	Context context;
	ImageView img_editing;
	ArrayList<Integer> collage;
	private int width, height;
	private String[] cardlist;
	private LayoutInflater inflater;

	public GridAdapter(Context context, String[] cardlist,
			ArrayList<Integer> stickers) {

		this.context = context;
		this.collage = stickers;
		this.cardlist = cardlist;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// The count follows the sticker list alone, so a shorter cardlist makes getView throw
		// ArrayIndexOutOfBoundsException for the extra positions.
		return collage.size();
	}

	@Override
	public Object getItem(int position) {
		return collage.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only when no recycled view is passed in; a recycled cell keeps its
		// views and gets both its caption and image replaced below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frame_item, null);

		}
		// This field is overwritten on every call, so it only holds the image view of the cell
		// bound most recently.
		img_editing = (ImageView) convertView.findViewById(R.id.img_editing);

		TextView textView = (TextView) convertView
				.findViewById(R.id.textview);

		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;

		textView.setText(cardlist[position]);

		// An Integer model makes Glide load the drawable resource with that id.
		Glide.with(context).load(collage.get(position)).into(img_editing);
		System.gc();

		return convertView;
	}

}
