/*
 * Caches the name, number and count views of one call-count row.
 */
package com.drarerio.adapter;

import android.widget.TextView;

class CallCountHolder
{
	protected TextView nameView;
	protected TextView numberView;
	protected TextView countView;
}
