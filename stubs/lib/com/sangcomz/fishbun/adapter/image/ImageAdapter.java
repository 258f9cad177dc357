// Stand-in for FishBun's ImageAdapter (com.sangcomz.fishbun.adapter.image), not the real library.
package com.sangcomz.fishbun.adapter.image;

/**
 * No methods here; FishBun's declares the image loading calls.
 */
public interface ImageAdapter {
}
