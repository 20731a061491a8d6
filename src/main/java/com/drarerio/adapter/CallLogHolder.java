/*
 * Caches the name, number, detail and button views of one call-log row.
 */
package com.drarerio.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class CallLogHolder
{
	protected TextView nameView;
	protected TextView numberView;
	protected TextView detailView;
	protected ImageButton blockButton;
}
