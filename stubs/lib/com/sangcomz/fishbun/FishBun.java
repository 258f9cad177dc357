// Stand-in for FishBun (com.sangcomz.fishbun.FishBun), not the real library: uses the system image picker.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * startAlbum() opens ACTION_GET_CONTENT (image/*) for result with Define.ALBUM_REQUEST_CODE from a
 * UI-less fragment; the picker's answer (data Uri or ClipData) is handed to the activity's
 * onActivityResult as FishBun's: an Intent whose Define.INTENT_PATH extra is an ArrayList<Uri>.
 * A result that already carries that extra is passed on as it is.
 */
public final class FishBun {
    private final Activity activity;
    private int maxCount = 1;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBun setImageAdapter(ImageAdapter imageAdapter) {
        return this;
    }

    public FishBun setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    /**
     * Ignored: the system picker has no minimum, while FishBun's album will not finish with fewer
     * picks.
     */
    public FishBun setMinCount(int count) {
        return this;
    }

    public FishBun setActionBarColor(int actionBarColor, int statusBarColor, boolean isStatusBarLight) {
        return this;
    }

    public FishBun setActionBarTitleColor(int color) {
        return this;
    }

    public FishBun setOkButtonDrawable(Drawable drawable) {
        return this;
    }

    public void startAlbum() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // This only switches multi-select on; the system picker does not stop at maxCount, while
        // FishBun's album does.
        if (maxCount > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        PickerFragment fragment = new PickerFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "fishbun_picker").commitNowAllowingStateLoss();
        fragment.startActivityForResult(pick, Define.ALBUM_REQUEST_CODE);
    }

    /** Receives the picker's result and passes it on to its activity. */
    public static class PickerFragment extends Fragment {
        public PickerFragment() {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            Intent result = data;
            if (data != null && data.getParcelableArrayListExtra(Define.INTENT_PATH) == null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                result = new Intent().putParcelableArrayListExtra(Define.INTENT_PATH, uris);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, result);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
