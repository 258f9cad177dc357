// Stand-in for FishBun's Define (com.sangcomz.fishbun), not the real library: the request code and result extra.
package com.sangcomz.fishbun;

public final class Define {
    /** Request code the picker result comes back with. */
    public static final int ALBUM_REQUEST_CODE = 27;
    /** Result extra: ArrayList<Uri> of the picked images. */
    public static final String INTENT_PATH = "intent_path";

    private Define() {
    }
}
