/*
 * Binds one of six fixed banner images to a slider view holder, chosen by the item's position.
 * Positions 0 to 5 map in order to images 011 to 016 under the same remote slider folder. The
 * "image not available" drawable is passed as both the placeholder and the error image for every
 * banner.
 */
package com.elreto;

public final class BannerSliderAdapter extends com.norvalia.bannerslider.adapters.ItemBinder {
    @Override // com.norvalia.bannerslider.adapters.ItemBinder
    public final void bindItem(int position, com.norvalia.bannerslider.viewholder.SliderViewHolder sliderViewHolder) {
        // Each branch loads one image and then returns or ends, so each bind requests at most one
        // image; for example, position 3 loads 014 and checks nothing further.
        if (position == 0) {
            int placeholder = com.example.commonutils.DrawableIds.imagenotavailable;
            sliderViewHolder.loadImage("https://www.rechargeportal.example/Admin/Images/Front/slider/1/011.jpg", placeholder, placeholder);
            return;
        }
        if (position == 1) {
            int placeholder = com.example.commonutils.DrawableIds.imagenotavailable;
            sliderViewHolder.loadImage("https://www.rechargeportal.example/Admin/Images/Front/slider/1/012.jpg", placeholder, placeholder);
            return;
        }
        if (position == 2) {
            int placeholder = com.example.commonutils.DrawableIds.imagenotavailable;
            sliderViewHolder.loadImage("https://www.rechargeportal.example/Admin/Images/Front/slider/1/013.jpg", placeholder, placeholder);
            return;
        }
        if (position == 3) {
            int placeholder = com.example.commonutils.DrawableIds.imagenotavailable;
            sliderViewHolder.loadImage("https://www.rechargeportal.example/Admin/Images/Front/slider/1/014.jpg", placeholder, placeholder);
        } else if (position == 4) {
            int placeholder = com.example.commonutils.DrawableIds.imagenotavailable;
            sliderViewHolder.loadImage("https://www.rechargeportal.example/Admin/Images/Front/slider/1/015.jpg", placeholder, placeholder);
        } else {
            // Any position outside 0 to 5, including a negative one, returns here without calling
            // loadImage, so the holder is left as it was.
            if (position != 5) {
                return;
            }
            int placeholder = com.example.commonutils.DrawableIds.imagenotavailable;
            sliderViewHolder.loadImage("https://www.rechargeportal.example/Admin/Images/Front/slider/1/016.jpg", placeholder, placeholder);
        }
    }
}
