/*
 * Holds the rows for one device list in memory. Device rows carry a name and an address;
 * placeholder rows carry only a name. getItem returns the row's address, or null for a
 * placeholder, and the activity uses that to decide whether a tap selects a device. Each row view
 * is built in code by an inner holder, which stores itself in the view's tag so getView can rebind
 * recycled views without rebuilding them.
 */
package com.ellevio.lib.device.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter 
{
	/*
	 * variables
	 */
	private static final String TAG = "DeviceListAdapter";
	private ArrayList<DeviceListItem> mList;

	/*
	 * methods
	 */
	public DeviceListAdapter()
	{
		mList = new ArrayList<DeviceListItem>();
	}

	/**
	 * Does nothing if a row with the same name and address already exists. For example, two
	 * broadcasts for one device add one row; the list is refreshed only when a row is actually
	 * added.
	 */
	public void addItem( String name, String address )
	{
		DeviceListItem item = findItem(name, address);
		if ( item != null ) return;			
			item = new DeviceListItem(name, address);
			mList.add(item);
			notifyDataSetChanged();
	}

	/**
	 * Placeholder row with a null address. It has no duplicate check; callers add it only when the
	 * list is empty.
	 */
	public void addItem( String name )
	{
		DeviceListItem item = new DeviceListItem(name);
		mList.add(item);
		notifyDataSetChanged();
	}

	private DeviceListItem findItem( String name, String address )
	{
		for ( DeviceListItem item : mList )
		{
			if ( item.getName().equals(name) &&
					item.getAddress().equals(address) )
				return item;
		}
		return null;
	}

	/**
	 * The position must be in range; ArrayList.remove throws otherwise.
	 */
	public void removeItem( int position )
	{
		mList.remove(position);
		notifyDataSetChanged();
	}

	public void clear()
	{
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public String getItem( int position )
	{
		// Returns the address instead of the row object, so the click handler can use the value
		// directly.
		return mList.get(position).getAddress();
	}

	@Override
	public long getItemId( int position )
	{
		// Positions act as ids, so ids shift after a removal.
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		DeviceListViewHolder holder;
		View view;            

		// A new holder builds the row view; a recycled view gets its holder back from the tag set
		// in the holder's constructor.
		if ( convertView == null )
		{
			holder = new DeviceListViewHolder(parent);
			view = holder.getView();
		}
		else 
		{
			view = convertView;
			holder = (DeviceListViewHolder) view.getTag();
		}

		DeviceListItem item = mList.get(position);
		holder.setItem(item);

		return view;
	}

	private class DeviceListItem
	{
		private String mName;
		private String mAddress;

		protected DeviceListItem( String name, String address )
		{
			mName = name;
			mAddress = address;
		}

		protected DeviceListItem( String name )
		{
			mName = name;
			mAddress = null;
		}

		protected String getName()
		{
			return mName;
		}

		protected String getAddress()
		{
			return mAddress;
		}
	}

	private class DeviceListViewHolder
	{
		/**
		 * Padding is in dp; the name and address sizes are in sp.
		 */
		private static final int PADDING_SIZE = 5;
		private static final int NAME_SIZE = 18;
		private static final int ADDRESS_SIZE = 16;
		private LinearLayout layoutItem;
		private TextView txtName;
		private TextView txtAddress;

		protected DeviceListViewHolder( ViewGroup viewGroup )
		{
			Context context = viewGroup.getContext();
			int pading = getDp2Pixel(context, PADDING_SIZE);

			layoutItem = new LinearLayout(context);
			layoutItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			layoutItem.setOrientation(LinearLayout.VERTICAL);
			layoutItem.setPadding(pading, pading, pading, pading);

			txtName = new TextView(context);
			txtName.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, NAME_SIZE);

			txtAddress = new TextView(context);
			txtAddress.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, ADDRESS_SIZE);
			txtAddress.setTextColor(Color.rgb(127, 127, 127));

			layoutItem.addView(txtName);
			layoutItem.addView(txtAddress);

			// This tag is what lets getView recover the holder from a recycled view.
			layoutItem.setTag(this);
		}

		public View getView()
		{
			return this.layoutItem; 
		}

		public void setItem( DeviceListItem item )
		{
			this.txtName.setText(item.getName());
			// A recycled view may have had its address hidden by a placeholder row, so visibility
			// is set in both cases rather than only hidden.
			if ( item.getAddress() != null )
			{
				this.txtAddress.setVisibility(View.VISIBLE);
				this.txtAddress.setText(item.getAddress());
			}
			else this.txtAddress.setVisibility(View.GONE);
		}

		/**
		 * Converts the pixelSize argument from dp to pixels using the display density, so at
		 * density 2.0, 5dp gives 10px; at 3.0 it gives 15px.
		 */
		private int getDp2Pixel(Context context, int pixelSize)
		{
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixelSize, metrics);
		}
	}
}
