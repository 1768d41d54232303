// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide, not served); Picasso keeps its own cache.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    RESOURCE
}
