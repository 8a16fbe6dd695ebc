/*
 * Base for lists where each row is a single text view, filled with the text a subclass makes from
 * its item. Before each holder's entity is set, the adapter hands itself to the holder, and the
 * holder calls textOf and records the row position.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * A list whose rows each show one text made from the item.
 */
public abstract class TextListAdapter<T> extends DTCommonAdapter<T, TextListAdapter.TextHolder<T>> {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TextListAdapter(Context context) {
		// A generic class literal can't be written, so the raw holder class is cast to fit the
		// base constructor.
		super(context, R.layout.text_list_item, (Class) TextHolder.class);
	}

	protected abstract CharSequence textOf(T item);

	@Override
	protected void onBeforeHolderEntitySetted(TextHolder<T> holder) {
		// The holder keeps no adapter of its own until this runs, and onEntitySetted needs it to
		// call textOf.
		holder.adapter = this;
	}

	public static class TextHolder<T> extends DTCommonHolder<T> {

		@AutoInjecter.ViewInject(R.id.txt_name)
		TextView txt_name;

		private TextListAdapter<T> adapter;

		/**
		 * Kept for subclasses that style a row by where it sits.
		 */
		int position;

		public TextHolder(View listitem) {
			super(listitem);
		}

		@Override
		protected void onEntitySetted(int position) {
			this.position = position;
			txt_name.setText(adapter.textOf(entity));
		}
	}
}
