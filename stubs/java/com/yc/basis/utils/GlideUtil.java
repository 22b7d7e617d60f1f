// Stand-in for the maker's base library (not published): shows a user's photo from a local uri,
// or the default picture when there is none.
package com.yc.basis.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.yc.basis.R;

public class GlideUtil {
    public static void userPhoto(String photo, ImageView view) {
        if (DataUtils.isEmpty(photo)) {
            view.setImageResource(R.drawable.user_default);
        } else {
            view.setImageURI(Uri.parse(photo));
        }
    }
}
