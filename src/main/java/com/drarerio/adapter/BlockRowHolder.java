/*
 * Caches the name, number and button views of one blocked-list row.
 */
package com.drarerio.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class BlockRowHolder
{
	protected TextView nameView;
	protected TextView numberView;
	protected ImageButton blockButton;
}
