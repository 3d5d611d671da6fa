/*
 * Reports a row event from a view holder, with its position and tap type.
 */
package com.raldatro.forsatti;

import android.view.View;

public interface wasfa_click {
    void OnClick(View view, int position, boolean isClick) ;
}
