// Stand-in for FishBun's PicassoAdapter (com.sangcomz.fishbun.adapter.image.impl), not the real library.
package com.sangcomz.fishbun.adapter.image.impl;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

/**
 * Loads nothing; FishBun's version loads images through Picasso.
 */
public class PicassoAdapter implements ImageAdapter {
    public PicassoAdapter() {
    }
}
