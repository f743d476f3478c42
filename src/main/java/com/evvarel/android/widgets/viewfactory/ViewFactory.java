package com.evvarel.android.widgets.viewfactory;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view factory whose responsibility is to create and bind the underlying ui
 * for an element.
 *
 * Props may be passed in to help set up the ui.
 */
public interface ViewFactory {

  /**
   * This method is similar to {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}
   *
   * @param parent the parent view
   * @param viewType the typeId of desired view
   *
   * @return a new View holder
   */
  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

  /**
   * This method is similar to {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
   *
   * @param holder the view holder
   * @param position the position of the item
   * @param props optional props
   */
  void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object props);
}
