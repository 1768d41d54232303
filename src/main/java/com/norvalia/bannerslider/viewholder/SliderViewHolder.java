/*
 * Holds one banner slide's ImageView and loads a remote image into it with Picasso, with
 * NetworkPolicy.NO_CACHE, the given placeholder while loading, the error drawable on failure, and
 * scaling to fit. The constructor leaves imageView null, so it must be assigned before loadImage
 * runs.
 */
package com.norvalia.bannerslider.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public final class SliderViewHolder extends RecyclerView.ViewHolder {

  public ImageView imageView;

  public SliderViewHolder(View itemView) {
    super(itemView);
  }

  public final void loadImage(String remoteFileUrl,int placeholderresource,int errorresource) {
    Picasso.get()
        .load(remoteFileUrl)
        .networkPolicy(NetworkPolicy.NO_CACHE)
        .placeholder(placeholderresource)
        .error(errorresource)
        .fit()
        .into(imageView);
  }
}
